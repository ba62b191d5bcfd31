/* Stand-in for the proximity SDK's sighting processor thread (not in the checkout): stopped when the SDK's service
 * ends. No processing runs in this build, so stopping only marks it stopped. */
package lib.mobile.core.app;

public class Processor {
    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}

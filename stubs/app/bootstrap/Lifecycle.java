/* Stand-in for the proximity SDK's component life cycle (not in the checkout). */
package app.bootstrap;

public interface Lifecycle {
    void start();

    void stop();
}

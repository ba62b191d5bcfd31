/* Stand-in for the proximity SDK's blocking result (not in the checkout): await() waits until succeed or fail is called
 * (at most 30 s, as when nothing was started), and throws when it failed. */
package sdk.core.common.service.sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BlockingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String failure;

    public void succeed(Object result) {
        done.countDown();
    }

    public void fail(int statusCode, String message) {
        failure = statusCode + ": " + message;
        done.countDown();
    }

    public void await() throws Exception {
        done.await(30, TimeUnit.SECONDS);
        if (failure != null) {
            throw new Exception(failure);
        }
    }
}

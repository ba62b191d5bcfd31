/* Stand-in for the older proximity SDK's communication session (not in the checkout): each listener gets a handle and
 * completes it when done with the communications; awaitCompletion waits for every handle, for at most 30 seconds. */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.location.services.InternalPlaceEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CommunicationSession {
    private int open;

    public CommunicationSession(CommunicationRepository repository, List<InternalCommunication> communications,
                                InternalPlaceEvent placeEvent) {
    }

    public synchronized Handle newHandle() {
        open++;
        return new Handle();
    }

    public synchronized void awaitCompletion() throws InterruptedException, TimeoutException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (open > 0) {
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            if (left <= 0) throw new TimeoutException(open + " listeners did not complete");
            wait(left);
        }
    }

    public final class Handle {
        private boolean done;

        public void complete() {
            synchronized (CommunicationSession.this) {
                if (!done) {
                    done = true;
                    open--;
                    CommunicationSession.this.notifyAll();
                }
            }
        }
    }
}

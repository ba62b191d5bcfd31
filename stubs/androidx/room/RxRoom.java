/*
 * Stand-in for room-rxjava2's RxRoom (not served by Maven Central): the one member the app's DAOs
 * call. The Single runs the query when subscribed, as Room's does.
 */
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}

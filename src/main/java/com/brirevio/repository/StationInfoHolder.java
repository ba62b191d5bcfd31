/*
 * Thin wrapper over GraphQLManager that fetches show data for a station id. It returns either a
 * Single or a result through a coroutine continuation, passing false as the second argument both
 * times. Companion hands out one process-wide instance taken from the application's component.
 */
package com.brirevio.repository;

import android.app.Application;

import com.brirevio.BrirevioApplication;
import com.brirevio.ShowDetailsQuery;
import com.brirevio.manager.GraphQLManager;

import kotlin.coroutines.Continuation;

public final class StationInfoHolder {
    /**
     * Shared across getInstance calls; it is written both inside and outside the lock.
     */
    private static StationInfoHolder instance;
    public static final Companion Companion = new Companion();
    private final GraphQLManager graphQLManager;

    public StationInfoHolder(GraphQLManager graphQLManager) {
        this.graphQLManager = graphQLManager;
    }

    /** The one holder of the app, reachable from Kotlin as StationInfoHolder.getInstance. */
    public static StationInfoHolder getInstance(Application applicationContext) {
        return Companion.getInstance(applicationContext);
    }

    public final io.reactivex.Single<ShowDetailsQuery.Data> getStationInfoObservable(int stationId) {
        return graphQLManager.fetchShowId(stationId, false);
    }

    public final Object getStationInfo(int stationId, Continuation<? super ShowDetailsQuery.Data> continuation) {
        return graphQLManager.fetchShowIdQueryCoroutine(stationId, false, continuation);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The context must be a BrirevioApplication, or the cast throws ClassCastException. The
         * first check skips locking once instance is set, and the check inside the lock stops two
         * threads from both assigning it. If instance is still null afterwards, the later check
         * asks the component again and stores that result.
         */
        public final StationInfoHolder getInstance(Application applicationContext) {
            if (instance == null) {
                synchronized (StationInfoHolder.class) {
                    if (instance == null) {
                        instance = ((BrirevioApplication) applicationContext).getAppComponent().playlistRepository();
                    }
                }
            }
            StationInfoHolder holder = instance;
            if (holder == null) {
                holder = ((BrirevioApplication) applicationContext).getAppComponent().playlistRepository();
                instance = holder;
            }
            return holder;
        }
    }
}

/*
 * Station contract for saving favorites, loading stations by a list of ids with an optional page,
 * reading tags, and fetching one station. Each call finishes through the continuation with
 * ApiError or a payload. Defaults supplies the page argument when the caller leaves it out.
 */
package com.brirevio.repository;

import com.brirevio.api.response.StationsListPayload;
import com.brirevio.api.response.StationsPayload;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StationSource {
    Object saveFavoriteStations(List<Integer> stations,
            Continuation<? super d.b.a<ApiError, StationsListPayload>> continuation);

    /**
     * Page is a boxed Integer, so implementations may receive null as well as a number.
     */
    Object getStationsByIds(List<Integer> stations, Integer page,
            Continuation<? super d.b.a<ApiError, StationsListPayload>> continuation);

    Object getStationTags(int stationId,
            Continuation<? super d.b.a<ApiError, ? extends List<StationsPayload.Station>>> continuation);

    Object getStationById(int stationId, Continuation<? super d.b.a<ApiError, StationsPayload>> continuation);

    final class Defaults {
        // Uses page -1 when its bit is set in mask.
        public static Object getStationsByIds(StationSource source, List stations, Integer page,
                Continuation continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStationsByIds");
            }
            // Only bit 2 matters here, because the stations list has no default. Mask 2 turns any
            // page into -1, and mask 1 alone leaves page unchanged.
            return source.getStationsByIds(stations, (mask & 2) != 0 ? Integer.valueOf(-1) : page, continuation);
        }
    }
}

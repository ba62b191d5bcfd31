/*
 * Declares Retrofit GET requests for live station metadata, all with fixed headers: the current
 * event of one station, current events across several stations, and a station's recent items.
 */
package com.brirevio.api.metadata;

import com.brirevio.api.metadata.models.CurrentEventData;
import com.brirevio.api.metadata.models.CurrentEventsList;
import com.brirevio.api.metadata.models.RecentlyPlayedData;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveStationMetadataService {

    /**
     * Header lines are fixed literals copied into every method. The same strings exist as private
     * constants in LiveStationMetadataServiceKt, which these annotations do not reference, so a
     * change must be made in each block.
     */
    @Headers({
            "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==",
            "client_version: 7",
            "client_name: wavely_android",
            "user-agent: Wavely/11.1.1;Android",
            "Cache-Control: no-cache"
    })
    @GET("/v1/stations/{id}/current")
    Single<CurrentEventData> getCurrentlyPlayingEvent(@Path("id") int stationID);

    @Headers({
            "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==",
            "client_version: 7",
            "client_name: wavely_android",
            "user-agent: Wavely/11.1.1;Android",
            "Cache-Control: no-cache"
    })
    @GET("/v1/stations/{id}/current")
    Call<CurrentEventData> getCurrentlyPlayingEventCoroutine(@Path("id") int stationID);

    /**
     * The multi-station endpoints add a version header and use a different client_version value.
     * Their path has no leading slash, so it resolves beneath the base URL's path rather than from
     * the host root. stationIds is sent without percent-encoding, so the caller must encode the
     * string itself.
     */
    @Headers({
            "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==",
            "version: 2",
            "client_version: 2017",
            "client_name: wavely_android",
            "user-agent: Wavely/11.1.1;Android",
            "Cache-Control: no-cache"

    })
    @GET("v1/stations/events/current")
    Single<CurrentEventsList> getLiveEventsForStations(@Query(value = "stationIds", encoded = true) String ids);

    /**
     * This method uses the same headers, path and query as the one above; only the return type
     * differs.
     */
    @Headers({
            "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==",
            "version: 2",
            "client_version: 2017",
            "client_name: wavely_android",
            "user-agent: Wavely/11.1.1;Android",
            "Cache-Control: no-cache"

    })
    @GET("v1/stations/events/current")
    Call<CurrentEventsList> getLiveEventsForStationsCoroutine(@Query(value = "stationIds", encoded = true) String ids);

    /**
     * Station ids here and in the other single-station paths are ints substituted into the {id}
     * segment of a root-relative path.
     */
    @Headers({
            "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==",
            "client_version: 7",
            "client_name: wavely_android",
            "user-agent: Wavely/11.1.1;Android",
            "Cache-Control: no-cache"
    })
    @GET("/v1/stations/{id}/recent")
    Single<RecentlyPlayedData> getRecentlyPlayedItems(@Path("id") int stationID);
}

/*
 * Fetches markets from LocationService, either for a latitude and longitude or from the IP
 * address. Each lookup is available as a stream or as a suspending call.
 */
package com.brirevio.manager;

import com.brirevio.api.location.LocationService;
import com.brirevio.api.location.models.MarketsData;
import retrofit2.KotlinExtensions;

public final class LocationRepository {
    private final LocationService locationService;

    public LocationRepository(LocationService locationService) {
        this.locationService = locationService;
    }

    public final io.reactivex.Single<MarketsData> getMarketsForLocation(double latitude, double longitude) {
        // Both stream methods apply subscribeOn and then observeOn, in that order,
        // before returning.
        io.reactivex.Single<MarketsData> result = this.locationService.getLocation(latitude, longitude)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return result;
    }

    public final Object getMarketsForLocationSuspend(double latitude, double longitude, kotlin.coroutines.Continuation<? super MarketsData> continuation) {
        // latitude and longitude are passed on in the order that getMarketsForLocation
        // uses.
        return KotlinExtensions.await(this.locationService.getLocationCoroutine(latitude, longitude), continuation);
    }

    public final io.reactivex.Single<MarketsData> getMarketsFromIp() {
        io.reactivex.Single<MarketsData> result = this.locationService.getMarketsFromIpAddress()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return result;
    }

    public final Object getMarketsFromIpSuspend(kotlin.coroutines.Continuation<? super MarketsData> continuation) {
        return KotlinExtensions.await(this.locationService.getMarketsFromIpAddressCoroutine(), continuation);
    }
}

/*
 * Decides ad targeting and station eligibility, and fills a Triton ad request for exclusive
 * station ads. Because isAdsDisabled always returns true, getAdTargetType always yields an empty
 * string. Both eligibility checks also always return true, so the digital-station checks after
 * them are never reached.
 */
package com.brirevio.util

import com.brirevio.api.napster.models.ExclusiveStationAd
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.util.extensions.isDigitalStation
import com.tritondigital.ads.AdRequestBuilder

object AdHelper {

    val isAdsDisabled: Boolean
        get() = true

    fun getAdTargetType(): String {
        if (isAdsDisabled)
            return ""

        return "digital-station"
    }

    fun configureExclusiveAd(ad: ExclusiveStationAd, adRequestBuilder: AdRequestBuilder): AdRequestBuilder {
        // Defaults to midroll, and an ad flagged isPreroll is requested as preroll instead.
        var type = "midroll"

        if (ad.isPreroll)
            type = "preroll"

        return adRequestBuilder.apply {
            e()
            f(ad.url)
            b("type", type)
            a("stid", AppConstants.INSTANCE.sourceId)
            b("banners", "300x250")
            b("csegid", ad.csegid)
            c(*ad.ttag.toTypedArray())
        }
    }

    fun isEligibleStation(station: Station?): Boolean {
        if (isAdsDisabled)
            return true

        return station != null && !station.isDigitalStation()
    }

    fun isEligibleItem(item: StationEntity?): Boolean {
        if (isAdsDisabled)
            return true

        return item != null && !item.isDigitalStation()
    }
}

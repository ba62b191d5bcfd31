/*
 * Collects the station, listener and ad-break details needed to request a VAST ad and turns them
 * into a single query-string URL. Callers fill or change the mutable properties, then call
 * buildUrl. equals, hashCode and toString all read the same fifteen properties, so two instances
 * describing the same request compare equal.
 */
package com.brirevio.model

import com.brirevio.util.Constants
import com.brirevio.util.extensions.toUrlEncoded
import java.util.Locale

/**
 * Class to build the Vast Ad Url
 * @param stationId ID of the station currently playing
 * @param stationCategory Category of the currently playing station
 * @param stationCallSign The call sign of the station
 * @param stationMarket The market of the currently playing station
 * @param stationGenre The station's genre
 * @param uuid Unique identifier given to listener
 * @param platform Platform for the build - ex: Android
 * @param broadcastBreakDuration Break duration of the ad pod
 * @param type station_type, ex: interactive
 *
 */
class VastAdUrl(
        var stationId: String = "",
        var stationCategory: String = "",
        var stationCallSign: String = "",
        var stationMarket: String = "",
        var stationGenre: String = "",
        var uuid: String = "",
        private var platform: String = Constants.platformName,
        var timeSinceLastAd: Int = 0,
        var adid: String? = null,
        private var sequence: Boolean = false,
        var zip: Int? = null,
        var age: Int? = null,
        var gender: String? = null,
        var broadcastBreakDuration: Long = 0L,
        private var type: String = "interactive")
{

    /** Returns a string representation of a url */
    fun buildUrl(): String
    {
        // The query is assembled as a list of key=value parts that are joined with '&' after this
        // base prefix.
        var url = System.getProperty("url.streaming.ads", "https://aas.streaming.example/") + "ad/vast" + "?"
        val parts = mutableListOf<String>()
        parts.add("station_category=" + stationCategory.toUrlEncoded())
        parts.add("station_id=" + stationId.toUrlEncoded())
        // Query keys do not always match property names: timeSinceLastAd goes out as timeSinceAd,
        // uuid as udid, and type as station_type. A value of 30 yields timeSinceAd=30.
        parts.add("timeSinceAd=" + timeSinceLastAd)
        // Genre and market are lowercased after encoding, using the device's default locale.
        parts.add("station_genre=" + stationGenre.toUrlEncoded().lowercase(Locale.getDefault()))
        parts.add("udid=" + uuid.toUrlEncoded())
        parts.add("station_market=" + stationMarket.toUrlEncoded().lowercase(Locale.getDefault()))
        parts.add("platform=" + platform.toUrlEncoded())
        parts.add("station_callsign=" + stationCallSign.toUrlEncoded())
        parts.add("broadcastBreakDuration=$broadcastBreakDuration")
        parts.add("station_type=" + type)
        parts.add("sequence=" + sequence)
        // Optional listener values are written with their key only when set. For example, zip =
        // 12345 gives zip=12345, while a null zip adds an empty part.
        val zipString = if (zip != null) "zip=" + zip else ""
        parts.add(zipString)
        val ageString = if (age != null) "age=" + age else ""
        parts.add(ageString)
        var genderString = if (gender != null) "gender=" + gender else ""
        parts.add(genderString)
        val adidString = if (adid != null) "adid=" + adid else ""
        parts.add(adidString)
        // joinToString puts the base URL in front of the first part and '&' between parts, so the
        // result reads base?station_category=...&station_id=... and so on.
        val allParts = parts.joinToString(separator = "&", prefix = url)
        return allParts;
    }

    /**
     * Keep this in step with hashCode: hashCode must use no property that equals ignores, or equal
     * objects could hash differently.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is VastAdUrl) return false

        return stationId == other.stationId &&
                stationCategory == other.stationCategory &&
                stationCallSign == other.stationCallSign &&
                stationMarket == other.stationMarket &&
                stationGenre == other.stationGenre &&
                uuid == other.uuid &&
                platform == other.platform &&
                timeSinceLastAd == other.timeSinceLastAd &&
                adid == other.adid &&
                sequence == other.sequence &&
                zip == other.zip &&
                age == other.age &&
                gender == other.gender &&
                broadcastBreakDuration == other.broadcastBreakDuration &&
                type == other.type
    }

    override fun hashCode(): Int
    {
        // A 31-multiplier fold over the same properties equals compares, where nulls contribute 0
        // and sequence contributes 1 or 0. For two properties a and b the result is 31 *
        // a.hashCode() + b.hashCode(), and Int overflow simply wraps.
        var result = stationId.hashCode()
        result = 31 * result + stationCategory.hashCode()
        result = 31 * result + stationCallSign.hashCode()
        result = 31 * result + stationMarket.hashCode()
        result = 31 * result + stationGenre.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + timeSinceLastAd.hashCode()
        result = 31 * result + (adid?.hashCode() ?: 0)
        result = 31 * result + (if (sequence) 1 else 0)
        result = 31 * result + (zip?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + broadcastBreakDuration.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * Lists every property for logging, including the private platform, sequence and type.
     */
    override fun toString(): String
    {
        return "VastAdUrl(stationId=$stationId, stationCategory=$stationCategory, " +
                "stationCallSign=$stationCallSign, stationMarket=$stationMarket, " +
                "stationGenre=$stationGenre, uuid=$uuid, platform=$platform, " +
                "timeSinceLastAd=$timeSinceLastAd, adid=$adid, sequence=$sequence, zip=$zip, " +
                "age=$age, gender=$gender, broadcastBreakDurationInSeconds=$broadcastBreakDuration, " +
                "type=$type)"
    }
}

/*
 * Stores app settings, profile fields, favorites and flags in a private SharedPreferences file,
 * and keeps auth tokens in a separate EncryptedSharedPreferences file whose key comes from
 * MasterKeys. Getters read with fixed defaults, and setters write through an edit helper. Id lists
 * are stored as delimited strings: favorites use ';' and markets use ','. When they are read back,
 * pieces that are not numbers are dropped. CachedPreferences listens to the plain file and mirrors
 * profile and market values in memory, so reads through cachedValues follow writes made here.
 * getInstance takes the single instance from the application component and also merges legacy
 * favorites into the current key.
 */
package com.brirevio.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.api.lodge.models.LodgeAccountData
import com.brirevio.tracking.braze.BrazeTracker
import com.brirevio.util.AppHelper
import com.brirevio.util.Constants
import app.player.BasePlayer.PlaybackRate
import kotlin.Unit
import java.util.UUID

/**
 * The Kotlin form of SharedPreferencesKt.edit, which the setters below call: the lambda gets the editor, then it commits.
 */
private fun SharedPreferences.edit(editFunction: (SharedPreferences.Editor) -> Unit) =
    SharedPreferencesKt.edit(this) { editFunction(it); Unit }

/**
 * Must be built with a BrirevioApplication context for attachPreferenceWatcher, which casts
 * context. Being open lets subclasses override the notification and string-set methods.
 */
open class AppPreferences(private val context: Context) {
    /**
     * Name of the plain preferences file. Renaming it would start every plain setting from its
     * default.
     */
    private val prefsFileName = "shared_prefs"
    private val lastInstalledVersionKey = "last_installed_version "
    private val lastPlayedStationKey = "last_played_station"
    private val isFirstLaunchKey = "is_first_launch"
    private val firstAutoplayLaunchKey = "first_autoplay_launch"
    private val autoplayEnabledKey = "autoplay_enabled"
    private val locationPermissionKey = "location_permission"
    private val interactiveStationIdsKey = "interactive_station_ids"
    private val autoplayWifiOnlyKey = "autoplay_wifi_only"
    private val alarmRingingKey = "alarm_ringing"
    private val installationSourceKey = "installation_source"
    private val firstSubscribedPodcastKey = "first_subscribed_podcast"
    private val campaignNameKey = "campaign_name"
    private val firstStationThumbKey = "first_station_thumb"
    private val sessionIdKey = "session_id"

    // Auth Tokens
    private val tokenIdKey = "token_id"
    /**
     * The token keys are used only with securePreferences and never with the plain file.
     */
    private val refreshTokenKey = "refresh_token"
    private val accessTokenKey = "access_token"

    // Tracking Ids
    private val trackingIdKey = "tracking_id"
    /**
     * getOrCreateUuid writes the UUID and its set flag together. hasUuidSet reads only the flag.
     */
    private val universallyUniqueIdentifierKey = "universally_unique_identifier"
    private val universallyUniqueIdentifierSetKey = "universally_unique_identifier_set"

    private val userIdKey = "user_id"
    private val ipAddressKey = "ip_address"
    private val downloadOnWifiSettingsKey = "download_on_wifi_settings"
    private val episodeRefreshRateSettingsKey = "episode_refresh_rate_settings"
    private val limitEpisodeSettingsKey = "limit_episode_settings"
    private val playbackSpeedSettingsKey = "playback_speed_settings"
    private val episodeDownloadSettingsKey = "episode_download_settings"
    private val deleteEpisodeSettingsKey = "delete_episode_settings"
    private val selectedAlarmStationIdKey = "selected_alarm_station_id"
    private val isAlarmInSnoozeStateKey = "is_alarm_in_snooze_state"
    private val isAlarmEnabledKey = "is_alarm_enabled"
    private val snoozeCountKey = "snooze_count"

    /**
     * Holds favorites as ';'-separated ids. setFavorites writes, for example, ';3;5;', while
     * setUserProfile writes '3;5;'.
     */
    private val userFavoritesKey = "user_favorites"

    // User Info
    private val emailKey = "email"
    private val yearOfBirthKey = "year_of_birth"
    private val genderKey = "gender"
    private val firstNameKey = "first_name"
    private val lastNameKey = "last_name"
    private val zipcodeKey = "zipcode"
    private val userHasSignedInKey = "user_has_signed_in"
    private val deviceHasEverSignedInKey = "device_has_ever_signed_in"
    private val hasSentAppLaunchedKey = "HAS_SENT_APP_LAUNCHED"
    private val isExemptFromForceRegKey = "IS_EXEMPT_FROM_FORCE_REG"
    private val hasShownDigitalTooltipsKey = "HAS_SHOWN_DIGITAL_TOOLTIPS"
    private val playlistKey = "playlist"
    private val previousNotificationIdKey = "previous_notification_id"

    // Battery Saver Settings
    private val batterySaverModalShownKey = "BATTERY_SAVER_MODAL_SHOWN"
    private val batteryOptimizationModalShownKey = "BATTERY_OPTIMIZATION_MODAL_SHOWN"

    private val marketsNearMeKey = "MARKETS_NEAR_ME"
    private val selectedMarketsKey = "SELECTED_MARKETS"
    private val lastModifiedDateRecentEpisodesKey = "LAST_MODIFIED_DATE_RECENT_EPISODES"

    private val napsterAccessTokenKey = "NAPSTER_ACCESS_TOKEN"
    private val napsterSkipCountKey = "NAPSTER_SKIP_COUNT"
    private val napsterSkipRefreshTimeKey = "NAPSTER_SKIP_REFRESH_TIME"
    private val gaidKey = "GAID"

    /**
     * Declared before cachedValues because CachedPreferences reads it during construction and
     * registers its listener on it. Kotlin runs property initializers from top to bottom.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)

    /**
     * Kept as a field so the listener stays reachable, since SharedPreferences holds change
     * listeners only weakly.
     */
    val cachedValues = CachedPreferences()

    private val masterKeySpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    /**
     * Creates the master key in the Android Keystore on first use and returns its alias
     * afterwards, so the same key decrypts tokens across launches.
     */
    private val masterKey: String = MasterKeys.getOrCreate(masterKeySpec)

    /**
     * Values written here can only be read back with the same file name, master key and encryption
     * schemes. Changing any of them leaves earlier tokens unreadable.
     */
    private val securePreferences: SharedPreferences = EncryptedSharedPreferences.create(
        "secret_shared_prefs",
        masterKey,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /**
     * Returns the device UUID, generating and storing it with its set flag the first time. Later
     * calls read the stored value, so the id stays stable until preferences are cleared.
     */
    private fun getOrCreateUuid(): String {
        return if (!hasUuidSet()) {
            UUID.randomUUID().toString().also { uuid ->
                sharedPreferences.edit { editor ->
                    editor.putString(universallyUniqueIdentifierKey, uuid)
                    editor.putBoolean(universallyUniqueIdentifierSetKey, true)
                }
            }
        } else {
            "${sharedPreferences.getString(universallyUniqueIdentifierKey, "")}"
        }
    }

    private fun resetLimitEpisodesIfOff(defaultLimitEpisodes: String) {
        // Resets only when the stored value is the literal Off. A missing value falls back to the
        // default and is left alone.
        if ((sharedPreferences.getString(limitEpisodeSettingsKey, defaultLimitEpisodes) ?: defaultLimitEpisodes) == "Off") {
            setEpisodeDownloadSettings(false)
            setLimitEpisodeSettings(defaultLimitEpisodes)
        }
    }

    // Moves favorites stored under the old key into the current favorites list.
    private fun migrateLegacyFavorites() {
        if (sharedPreferences.contains("user_favourites")) {
            val favs = sharedPreferences.getString("user_favourites", "")
            // Reads the legacy value as ';'-separated ids and keeps only the pieces that parse as
            // Int.
            val parsedFaves = TextUtils.split(favs, ";").mapNotNull { it.toIntOrNull() }

            val faves: ArrayList<Int> = this.getFavorites()
            // LinkedHashSet puts legacy ids first, then current ones, and drops duplicates. For
            // example, legacy '2;7' with current [7, 9] becomes [2, 7, 9], which is stored as
            // ';2;7;9;'.
            val set = LinkedHashSet<Int>()
            set.addAll(parsedFaves)
            set.addAll(faves)
            this.setFavorites(ArrayList(set))
            // Removing the old key makes later calls, including every call from getInstance, skip
            // the merge.
            sharedPreferences.edit { it.remove("user_favourites") }
        }
    }

    /**
     * Rewrites a string set without one value. The key is cleared first and then written back with
     * the reduced set. A key holding another type reads as empty through readStringSet, so
     * afterwards it holds an empty set.
     */
    private fun removeFromStringSet(
        key: String,
        value: String,
    ) {
        val set = readStringSet(key)
        removeKey(key)
        set.remove(value)
        sharedPreferences.edit {
            it.putStringSet(key, set)
            it.apply()
        }
    }

    /**
     * Returns whichever element the set iterates first. String sets from SharedPreferences do not
     * keep insertion order.
     */
    private fun getFirstFromStringSet(key: String): String? = readStringSet(key).firstOrNull()

    /**
     * Returns an empty set when the key is absent or holds a value of another type. The
     * ClassCastException from getStringSet on a wrong type is swallowed for that purpose.
     */
    private fun readStringSet(key: String): MutableSet<String> {
        var set: MutableSet<String> = mutableSetOf()
        try {
            val raw = sharedPreferences.getStringSet(key, mutableSetOf())
            set = raw ?: mutableSetOf()
        } catch (e: ClassCastException) {
        }
        return set
    }

    /**
     * First-run flags default to true until a setter stores false.
     */
    fun isFirstAutoplayLaunch(): Boolean = sharedPreferences.getBoolean(firstAutoplayLaunchKey, true)

    fun isFirstLaunch(): Boolean = sharedPreferences.getBoolean(isFirstLaunchKey, true)

    fun isFirstSubscribedPodcast(): Boolean = sharedPreferences.getBoolean(firstSubscribedPodcastKey, true)

    fun isFirstStationThumb(): Boolean = sharedPreferences.getBoolean(firstStationThumbKey, true)

    /**
     * The endpoint is stored under a key taken from a string resource. When nothing is stored, the
     * production URL is returned.
     */
    fun getStationEndpoint(): String? = sharedPreferences.getString(context.getString(R.string.pref_tag_station_endpoint), "https://api.station-platform.example")

    fun getProductionGraphEndpoint(): String = sharedPreferences.getString(context.getString(R.string.pref_graph_endpoint), null)
        ?: System.getProperty("url.graph", "https://graph.station-platform.example/graphql")

    /**
     * True only when the stored endpoint equals the staging URL written by
     * setStationEndpoint(true).
     */
    fun isStationEndpointStaging(): Boolean = getStationEndpoint() == "https://originapi-stg.station-platform.example"

    fun isGraphStaging(): Boolean = getProductionGraphEndpoint() == "http://graph-stg.station-platform.example/graphql"

    /**
     * True only when the stored ad URL equals the one setTritonAds(true) writes. With nothing
     * stored, getTritonAdsUrl returns the other constant, so the default is false.
     */
    fun isTritonAdsEnabled(): Boolean = getTritonAdsUrl() == Constants.TRITON_AD_URL

    fun getTritonAdsUrl(): String = sharedPreferences.getString(context.getString(R.string.pref_triton_ads), Constants.NAPSTER_AD_URL) ?: Constants.NAPSTER_AD_URL

    fun getNapsterAccessToken(): String? = sharedPreferences.getString(napsterAccessTokenKey, null)

    fun getNapsterSkipCount(): Long = sharedPreferences.getLong(napsterSkipCountKey, Constants.DEFAULT_NAPSTER_SKIP_COUNT)

    fun getNapsterSkipRefreshTime(): Long = sharedPreferences.getLong(napsterSkipRefreshTimeKey, Constants.DEFAULT_NAPSTER_SKIP_REFRESH_TIME)

    fun getTrackingId(): String = sharedPreferences.getString(trackingIdKey, "") ?: ""

    /**
     * Prefers the tracking id saved by setUserProfile. When none is stored, it falls back to the
     * device UUID, which lives under its own key and is not copied into trackingIdKey. This
     * happens before sign-in or after clearUserProfile.
     */
    fun getOrCreateTrackingId(): String = sharedPreferences.getString(trackingIdKey, null) ?: getOrCreateUuid()

    /**
     * A missing user id reads as the string 0, which isSignedIn treats as signed out.
     */
    fun getUserId(): String = sharedPreferences.getString(userIdKey, "0") ?: "0"

    fun getEmail(): String = sharedPreferences.getString(emailKey, "") ?: ""

    fun getYearOfBirth(): String = sharedPreferences.getString(yearOfBirthKey, "") ?: ""

    fun getGender(): String = sharedPreferences.getString(genderKey, "") ?: ""

    fun getZipcode(): Int = sharedPreferences.getInt(zipcodeKey, 0)

    fun getFirstName(): String = sharedPreferences.getString(firstNameKey, "") ?: ""

    fun getLastName(): String = sharedPreferences.getString(lastNameKey, "") ?: ""

    /**
     * Parses ','-separated station ids. An empty or missing value gives an empty list, because
     * TextUtils.split returns no pieces for an empty string.
     */
    fun getPlaylist(): ArrayList<Int> {
        val playlist = ArrayList<Int>()
        val data = sharedPreferences.getString(playlistKey, "")
        for (stationId in TextUtils.split(data, ",")) {
            playlist.add(stationId.toInt())
        }
        return playlist
    }

    /**
     * Splits on ';' and drops the empty pieces around leading and trailing separators through
     * toIntOrNull. So ';3;5;' and '3;5;' both yield [3, 5].
     */
    fun getFavorites(): ArrayList<Int> {
        val data = sharedPreferences.getString(userFavoritesKey, "")
        return TextUtils.split(data, ";").mapNotNullTo(ArrayList()) {
            it.toIntOrNull()
        }
    }

    fun getLastPlayedStation(): Int = sharedPreferences.getInt(lastPlayedStationKey, -1)

    fun isDeviceEverSignedIn(): Boolean = sharedPreferences.getBoolean(deviceHasEverSignedInKey, false)

    /**
     * Requires a token id or access token in securePreferences and a user id other than 0.
     * clearUserProfile alone makes this false, because the user id then reads as its default 0.
     */
    fun isSignedIn(): Boolean = (getTokenId().isNotEmpty() || getAccessToken().isNotEmpty()) && getUserId() != "0"

    fun isUserSignedIn(): Boolean = sharedPreferences.getBoolean(userHasSignedInKey, false)

    /**
     * Missing tokens read as empty strings, which isSignedIn treats as absent.
     */
    fun getTokenId(): String = "${securePreferences.getString(tokenIdKey, "")}"

    fun getAccessToken(): String = "${securePreferences.getString(accessTokenKey, "")}"

    fun getRefreshToken(): String = "${securePreferences.getString(refreshTokenKey, "")}"

    fun getIpAddress(): String = sharedPreferences.getString(ipAddressKey, "") ?: ""

    fun getEpisodeRefreshRate(): String = sharedPreferences.getString(episodeRefreshRateSettingsKey, "6 Hours") ?: "6 Hours"

    fun getLimitEpisodeSettings(): String {
        // Resets first, so a stored Off is replaced by Most Recent, and episode downloads are
        // turned off, before the value is read.
        resetLimitEpisodesIfOff("Most Recent")
        return sharedPreferences.getString(limitEpisodeSettingsKey, "Most Recent") ?: "Most Recent"
    }

    /**
     * The rate is stored by displayName. A missing or unmatched name falls back to x1_0, so
     * renaming a displayName returns existing users to normal speed.
     */
    fun getPlaybackSpeed(): PlaybackRate {
        val name = sharedPreferences.getString(playbackSpeedSettingsKey, null)
        return PlaybackRate.values().find { it.displayName == name } ?: PlaybackRate.x1_0
    }

    fun isEpisodeDownloadEnabled(): Boolean = sharedPreferences.getBoolean(episodeDownloadSettingsKey, true)

    fun isDeleteEpisodeEnabled(): Boolean = sharedPreferences.getBoolean(deleteEpisodeSettingsKey, true)

    fun getInstallationSource(): String = sharedPreferences.getString(installationSourceKey, "") ?: ""

    fun getAlarmSelectedStationId(): Int = sharedPreferences.getInt(selectedAlarmStationIdKey, -1)

    fun isAutoplayEnabled(): Boolean = sharedPreferences.getBoolean(autoplayEnabledKey, false)

    fun hasEnteredInteractive(): Boolean = sharedPreferences.getBoolean("HAS_ENTERED_INTERACTIVE", false)

    fun hasEnteredShareExperience(): Boolean = sharedPreferences.getBoolean("HAS_ENTERED_SHARE_EXPERIENCE", false)

    fun hasSentAppLaunched(): Boolean = sharedPreferences.getBoolean(hasSentAppLaunchedKey, false)

    fun hasUuidSet(): Boolean = sharedPreferences.getBoolean(universallyUniqueIdentifierSetKey, false)

    fun hasShownDigitalTooltips(): Boolean = sharedPreferences.getBoolean(hasShownDigitalTooltipsKey, false)

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun isDownloadOnWifi(): Boolean = sharedPreferences.getBoolean(downloadOnWifiSettingsKey, true)

    fun getGaid(): String = sharedPreferences.getString(gaidKey, null) ?: " "

    fun getCampaignName(): String = sharedPreferences.getString(campaignNameKey, "") ?: ""

    fun setHasSentAppLaunched(bool: Boolean) {
        sharedPreferences.edit {
            it.putBoolean(hasSentAppLaunchedKey, bool)
            it.commit()
        }
    }

    fun clearIsFirstLaunch() {
        sharedPreferences.edit { editor -> editor.putBoolean(isFirstLaunchKey, false) }
    }

    fun setPlaybackSpeed(playbackSpeed: PlaybackRate) {
        // Applies the rate to the running application before persisting it, so playback changes
        // without waiting for a later read.
        BrirevioApplication.playbackRate = PlaybackRate.values().find { it == playbackSpeed } ?: PlaybackRate.x1_0
        sharedPreferences.edit { editor -> editor.putString(playbackSpeedSettingsKey, playbackSpeed.displayName) }
    }

    fun setDownloadOnWifiSettings(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(downloadOnWifiSettingsKey, bool) }
    }

    fun setEpisodeDownloadSettings(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(episodeDownloadSettingsKey, bool) }
    }

    fun setDeleteEpisodeSettings(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(deleteEpisodeSettingsKey, bool) }
    }

    fun setEpisodeRefreshRateSettings(rule: String) {
        sharedPreferences.edit { editor -> editor.putString(episodeRefreshRateSettingsKey, rule) }
    }

    fun setLimitEpisodeSettings(rule: String) {
        sharedPreferences.edit { editor -> editor.putString(limitEpisodeSettingsKey, rule) }
    }

    fun setIsAlarmEnabled(enabled: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(isAlarmEnabledKey, enabled) }
    }

    /**
     * Unlike the other alarm values, the enabled flag defaults to true.
     */
    fun isAlarmEnabled(): Boolean = sharedPreferences.getBoolean(isAlarmEnabledKey, true)

    fun setHasEnteredInteractive(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean("HAS_ENTERED_INTERACTIVE", bool) }
    }

    fun setHasEnteredShareExperience(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean("HAS_ENTERED_SHARE_EXPERIENCE", bool) }
    }

    fun setAlarmIsInSnoozeState(isInSnoozeState: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(isAlarmInSnoozeStateKey, isInSnoozeState) }
    }

    fun setAlarmSelectedStationId(stationId: Int) {
        sharedPreferences.edit { editor -> editor.putInt(selectedAlarmStationIdKey, stationId) }
    }

    /**
     * Toggles the alarm station. Passing the stored id again clears it to -1 and returns false;
     * any other id is stored and returns true. With 5 stored, passing 5 stores -1, while passing 8
     * stores 8.
     */
    fun updateAlarmSelectedStation(stationId: Int): Boolean {
        val previousStationId = getAlarmSelectedStationId()
        val result = if (previousStationId != stationId) stationId else -1
        sharedPreferences.edit { editor -> editor.putInt(selectedAlarmStationIdKey, result) }

        return previousStationId != stationId
    }

    fun getAlarmIsInSnoozeState(): Boolean = sharedPreferences.getBoolean(isAlarmInSnoozeStateKey, false)

    fun setIpAddress(ipAddress: String) {
        sharedPreferences.edit { editor -> editor.putString(ipAddressKey, ipAddress) }
    }

    /**
     * Writes the staging URL when featureOn is true and the production URL otherwise.
     * getStationEndpoint and isStationEndpointStaging read the same resource key.
     */
    fun setStationEndpoint(featureOn: Boolean) {
        sharedPreferences.edit { editor ->
            editor.putString(
                context.getString(R.string.pref_tag_station_endpoint),
                if (featureOn) {
                    "https://originapi-stg.station-platform.example"
                } else {
                    "https://api.station-platform.example"
                },
            )
        }
    }

    fun setGraphEndpoint(featureOn: Boolean) {
        sharedPreferences.edit { editor ->
            editor.putString(
                context.getString(R.string.pref_graph_endpoint),
                if (featureOn) {
                    "http://graph-stg.station-platform.example/graphql"
                } else {
                    "https://graph.station-platform.example/graphql"
                },
            )
        }
    }

    fun setFirstSubscribedPodcast(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(firstSubscribedPodcastKey, bool) }
    }

    fun setFirstStationThumb(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(firstStationThumbKey, bool) }
    }

    /**
     * featureOn picks which of the two ad URL constants is stored. isTritonAdsEnabled compares
     * against the one picked by true.
     */
    fun setTritonAds(featureOn: Boolean) {
        sharedPreferences.edit { editor -> editor.putString(context.getString(R.string.pref_triton_ads), if (featureOn) Constants.TRITON_AD_URL else Constants.NAPSTER_AD_URL) }
    }

    fun setGaid(addId: String?) {
        sharedPreferences.edit { editor -> editor.putString(gaidKey, addId) }
    }

    /**
     * Token setters write only to securePreferences. clearSecureCredentials removes all three at
     * once.
     */
    fun setAccessToken(accessToken: String) {
        securePreferences.edit().putString(accessTokenKey, accessToken).apply()
    }

    fun setRefreshToken(refreshToken: String) {
        securePreferences.edit().putString(refreshTokenKey, refreshToken).apply()
    }

    fun setLastModifiedDateRecentEpisodes(lastModifiedDate: Long) {
        sharedPreferences.edit { editor -> editor.putLong(lastModifiedDateRecentEpisodesKey, lastModifiedDate) }
    }

    fun setLastPlayedStation(stationId: Int) {
        sharedPreferences.edit { editor -> editor.putInt(lastPlayedStationKey, stationId) }
    }

    /**
     * Stored as ','-joined ids. For example, [3, 4] becomes '3,4', and an empty list becomes an
     * empty string.
     */
    fun setMarketsNearMe(marketsNearMe: List<Int>) {
        sharedPreferences.edit { editor -> editor.putString(marketsNearMeKey, marketsNearMe.joinToString(",")) }
    }

    /**
     * An absent key gives an empty list. An empty string splits into one empty piece, which
     * toIntOrNull drops, so it also gives an empty list.
     */
    fun getMarketsNearMe(): List<Int> {
        val marketsString = sharedPreferences.getString(marketsNearMeKey, null)
        return if (marketsString != null) {
            marketsString.split(",").mapNotNull { it.toIntOrNull() }
        } else {
            emptyList()
        }
    }

    /**
     * Uses the same ','-joined format as markets near me. CachedPreferences reloads its list when
     * this key changes.
     */
    fun setSelectedMarkets(selectedMarketIds: List<Int>) {
        sharedPreferences.edit { editor -> editor.putString(selectedMarketsKey, selectedMarketIds.joinToString(",")) }
    }

    fun getSelectedMarkets(): List<Int> {
        val marketsString = sharedPreferences.getString(selectedMarketsKey, null)
        return if (marketsString != null) {
            marketsString.split(",").mapNotNull { it.toIntOrNull() }
        } else {
            emptyList()
        }
    }

    /**
     * Once the key is gone, getActiveMarketIds in CachedPreferences falls back to markets near me
     * or the default market.
     */
    fun clearSelectedMarkets() {
        sharedPreferences.edit { editor -> editor.remove(selectedMarketsKey) }
    }

    fun setUserHasSignedIn(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(userHasSignedInKey, bool) }
    }

    fun setTokenId(tokenId: String?) {
        securePreferences.edit().putString(tokenIdKey, tokenId).apply()
    }

    fun setSnoozeCount(snoozeCount: Int) {
        sharedPreferences.edit { editor -> editor.putInt(snoozeCountKey, snoozeCount) }
    }

    /**
     * Removes only the tokens. Profile fields in the plain file stay until clearUserProfile runs.
     */
    fun clearSecureCredentials() {
        securePreferences.edit { editor ->
            editor.remove(tokenIdKey)
            editor.remove(refreshTokenKey)
            editor.remove(accessTokenKey)
        }
    }

    /**
     * Sign-out (AccountStorage.resetPreferences) removes every stored preference, tokens included;
     * the device UUID is made anew on its next read.
     */
    fun clearAll() {
        sharedPreferences.edit { editor -> editor.clear() }
        securePreferences.edit { editor -> editor.clear() }
    }

    fun getSnoozeCount(): Int = sharedPreferences.getInt(snoozeCountKey, 0)

    /**
     * Hands this object to the tracker singleton. The cast requires context to be the
     * BrirevioApplication.
     */
    fun attachPreferenceWatcher() {
        BrazeTracker.getInstance(context as BrirevioApplication).syncUser(this)
    }

    /**
     * The given tracker user id is itself the preference key, so each id gets its own flag, which
     * markBrazeUserSet sets to true.
     */
    fun isBrazeUserSet(brazeUserId: String): Boolean = sharedPreferences.getBoolean(brazeUserId, false)

    fun clearPlaylist() {
        sharedPreferences.edit { editor -> editor.remove(playlistKey) }
    }

    fun setAutoplayEnabled(enabled: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(autoplayEnabledKey, enabled) }
    }

    fun setFirstAutoplayLaunch(bool: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(firstAutoplayLaunchKey, bool) }
    }

    fun markBrazeUserSet(brazeUserId: String) {
        sharedPreferences.edit { editor -> editor.putBoolean(brazeUserId, true) }
    }

    fun setInstallationSource(installationSource: String) {
        sharedPreferences.edit { editor -> editor.putString(installationSourceKey, installationSource) }
    }

    /**
     * The parameter defaults to an empty string, so calling it with no argument blanks the stored
     * campaign name.
     */
    fun setCampaignName(campaignName: String = "") {
        sharedPreferences.edit { editor -> editor.putString(campaignNameKey, campaignName) }
    }

    fun setTestRewindStations(testRewindStations: Set<String>) {
        sharedPreferences.edit {
            it.putStringSet("TEST_REWIND_STATIONS", testRewindStations)
            it.commit()
        }
    }

    fun getTestRewindStations(): Set<String>? = sharedPreferences.getStringSet("TEST_REWIND_STATIONS", null)

    /**
     * Wraps the ids in ';' on both sides. For example, [3, 5] is stored as ';3;5;', and an empty
     * list as ';;', which getFavorites reads as empty.
     */
    fun setFavorites(favoritesData: ArrayList<Int>) {
        sharedPreferences.edit { editor -> editor.putString(userFavoritesKey, ";${TextUtils.join(";", favoritesData)};") }
    }

    /**
     * Appends ';id;' to an empty value or 'id;' to an existing one. So '' plus 5 gives ';5;', and
     * ';3;' plus 5 gives ';3;5;'. An id that is already present is appended again.
     */
    fun addFavorite(favoriteStationId: Int) {
        var stationsData = sharedPreferences.getString(userFavoritesKey, "")

        stationsData = if (stationsData?.equals("") == true) {
            "$stationsData;"
        } else {
            stationsData
        }

        stationsData += "$favoriteStationId;"
        sharedPreferences.edit { editor -> editor.putString(userFavoritesKey, stationsData) }
    }

    fun removeFavorite(favoriteStationId: Int) {
        val ids = sharedPreferences.getString(userFavoritesKey, "")
        // Match whole ids only, so removing 1 leaves 11 or 21 untouched.
        val favorites = ids?.let { current ->
            val normalized = if (current.startsWith(";")) current else ";$current"
            // Every writer in this class ends the value with ';', and a leading one is added
            // above, so edge ids match too. For example, ';3;5;7;' without 5 becomes ';3;7;'.
            normalized.replace(";$favoriteStationId;", ";")
        }
        sharedPreferences.edit { editor -> editor.putString(userFavoritesKey, favorites) }
    }

    /**
     * The notification key is a free-form string used directly as the preference key.
     * isNotificationEnabled treats a missing key as enabled.
     */
    open fun setNotificationEnabled(
        notificationKey: String,
        enabled: Boolean,
    ) {
        sharedPreferences.edit { editor -> editor.putBoolean(notificationKey, enabled) }
    }

    open fun isNotificationEnabled(notificationKey: String): Boolean = sharedPreferences.getBoolean(notificationKey, true)

    // Removes the stored per-category notification toggles.
    open fun clearNotificationSettings() {
        // After removal, these three toggles read as enabled again through the default in
        // isNotificationEnabled.
        sharedPreferences.edit { editor ->
            editor.remove("All Notifications")
            editor.remove("News Notifications")
            editor.remove("Promos Notifications")
        }
    }

    /**
     * Returns an empty set for an absent key. Unlike readStringSet, it does not catch a stored
     * value of another type.
     */
    open fun getStringSetOrEmpty(sharedPrefsKey: String): Set<String> = sharedPreferences.getStringSet(sharedPrefsKey, HashSet<String>()) ?: HashSet()

    /**
     * Stores the given set under any caller-chosen key. Pairs with getStringSetOrEmpty.
     */
    fun setStringSet(
        sharedPrefsKey: String,
        stationIdsWhereNotificationNotAllowed: Set<String>,
    ) {
        sharedPreferences.edit { editor -> editor.putStringSet(sharedPrefsKey, stationIdsWhereNotificationNotAllowed) }
    }

    /**
     * Clears the profile, session id, tracking id and favorites, but keeps the tokens and the
     * ever-signed-in flag. Afterwards getUserId reads 0, so isSignedIn is false, and
     * getOrCreateTrackingId falls back to the device UUID.
     */
    fun clearUserProfile() {
        sharedPreferences.edit { editor ->
            editor.remove(userIdKey)
            editor.remove(firstNameKey)
            editor.remove(lastNameKey)
            editor.remove(sessionIdKey)
            editor.remove(trackingIdKey)
            editor.remove(userFavoritesKey)
            editor.remove(emailKey)
            editor.remove(yearOfBirthKey)
            editor.remove(genderKey)
            editor.remove(zipcodeKey)
            editor.apply()
        }
    }

    fun setUserProfile(data: LodgeAccountData) {
        sharedPreferences.edit { editor ->
            editor.putString(userIdKey, data.userId)
            editor.putString(firstNameKey, data.firstName)
            editor.putString(lastNameKey, data.lastName)
            editor.putString(trackingIdKey, data.trackingId)
            // Account favorites are stored as 'a;b;' with no leading ';'. removeFavorite adds one
            // before matching, and getFavorites ignores empty pieces. Null favorites store a
            // single ';'.
            editor.putString(userFavoritesKey, TextUtils.join(";", data.favorites ?: arrayOf<Any>()) + ";")
            editor.putString(emailKey, data.email)
            editor.putString(yearOfBirthKey, data.yearOfBirth)
            editor.putString(genderKey, data.gender)
            // A missing or non-numeric zipcode is stored as -1, while getZipcode returns 0 when
            // nothing was ever stored.
            editor.putInt(zipcodeKey, data.zipcode?.toIntOrNull() ?: -1)
            // Set here and left in place by clearUserProfile, so it records any past sign-in on
            // this device.
            editor.putBoolean(deviceHasEverSignedInKey, true)
            editor.apply()
        }
    }

    /**
     * The parameter named email is used as the key of a string set. Returns true when that set has
     * at least one element.
     */
    fun hasStringSetEntries(email: String): Boolean = readStringSet(email).isNotEmpty()

    /**
     * Returns and removes one element of the set under the given key. Returns null when the set is
     * empty or the key holds another type.
     */
    fun popStringSetItem(email: String): String? = getFirstFromStringSet(email)?.also { firstItem -> removeFromStringSet(email, firstItem) }

    /**
     * Removes any value under the given key, whatever its type.
     */
    fun removeKey(email: String) {
        sharedPreferences.edit {
            it.remove(email)
            it.apply()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: AppPreferences? = null

        /**
         * Returns the instance provided by the application component and caches it in instance.
         * applicationContext must be the BrirevioApplication, or the cast throws. Every call also
         * runs the legacy favorites merge, which does nothing once the old key is gone.
         */
        fun getInstance(applicationContext: Context): AppPreferences {
            instance
                ?: synchronized(AppPreferences::class.java) {
                    instance = (applicationContext as BrirevioApplication).appComponent().appPreferences()
                }
            instance?.migrateLegacyFavorites()
            return (instance ?: (applicationContext as BrirevioApplication).appComponent().appPreferences()).also {
                instance = it
            }
        }
    }

    /**
     * An in-memory copy of profile and market values. It is filled from the outer getters at
     * construction and refreshed by a change listener on the plain file only, so token changes in
     * securePreferences never reach it.
     */
    inner class CachedPreferences : SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * The market that getActiveMarketIds uses when neither selected nor nearby markets are
         * stored.
         */
        private val defaultMarketId = 14

        /**
         * Returned unchanged by getFallbackValue; nothing in this class updates it.
         */
        private val fallbackValue = 2

        private var userId: String = this@AppPreferences.getUserId()
        private var trackingId: String = this@AppPreferences.getTrackingId()
        private var email: String = this@AppPreferences.getEmail()
        private var gender: String = this@AppPreferences.getGender()
        private var zipcode: Int = this@AppPreferences.getZipcode()
        private var yearOfBirth: String = this@AppPreferences.getYearOfBirth()
        private var age: Int = AppHelper.AgeCalculator.getAge(yearOfBirth)
        /**
         * Copied into mutable lists so the listener can clear and refill them in place.
         */
        private var selectedMarkets: MutableList<Int> = mutableListOf(*this@AppPreferences.getSelectedMarkets().toTypedArray())
        private var marketsNearMe: MutableList<Int> = mutableListOf(*this@AppPreferences.getMarketsNearMe().toTypedArray())
        private var installationSource: String = this@AppPreferences.getInstallationSource()

        init {
            // Registered once per CachedPreferences; the code here never unregisters it.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        fun getUserId(): String = userId

        fun getTrackingId(): String = trackingId

        fun getEmail(): String = email

        fun getAge(): Int = age

        fun getYearOfBirth(): String = yearOfBirth

        fun getGender(): String = gender

        fun getZipcode(): Int = zipcode

        /**
         * Returns the live list, not a copy. Callers see later updates, and any change they make
         * alters the cache.
         */
        fun getSelectedMarkets(): MutableList<Int> = selectedMarkets

        fun getMarketsNearMe(): MutableList<Int> = marketsNearMe

        fun getFallbackValue(): Int = fallbackValue

        fun hasSelectedMarkets(): Boolean = selectedMarkets.isNotEmpty()

        fun hasMarketsNearMe(): Boolean = marketsNearMe.isNotEmpty()

        fun getInstallationSource(): String = installationSource

        fun hasAnySelection(): Boolean = hasSelectedMarkets() || hasMarketsNearMe()

        /**
         * Picks one source in priority order: selected markets, then markets near me, then
         * defaultMarketId alone. With nothing selected and [3, 4] nearby, it returns [3, 4]; with
         * both empty, it returns a one-element list.
         */
        fun getActiveMarketIds(): List<Int> =
            mutableListOf<Int>().apply {
                when {
                    hasSelectedMarkets() -> addAll(selectedMarkets)
                    hasMarketsNearMe() -> addAll(marketsNearMe)
                    else -> add(defaultMarketId)
                }
            }

        /**
         * Called after each write to the plain file with the changed key (null after a clear, from
         * Android 11 on: every mirrored key is read again). Only the keys listed in this when are
         * mirrored, and all others are ignored.
         */
        override fun onSharedPreferenceChanged(
            prefs: SharedPreferences,
            key: String?,
        ) {
            when (key) {
                null -> listOf(userIdKey, trackingIdKey, emailKey, genderKey, zipcodeKey, yearOfBirthKey, selectedMarketsKey,
                    marketsNearMeKey, installationSourceKey).forEach { onSharedPreferenceChanged(prefs, it) }
                userIdKey -> userId = "${prefs.getString(userIdKey, "0")}"
                trackingIdKey -> trackingId = "${prefs.getString(trackingIdKey, "")}"
                emailKey -> email = "${prefs.getString(emailKey, "")}"
                genderKey -> gender = "${prefs.getString(genderKey, "")}"
                zipcodeKey -> zipcode = prefs.getInt(zipcodeKey, 0)
                // Age is recomputed together with the year, so the two cached fields stay
                // consistent.
                yearOfBirthKey -> {
                    yearOfBirth = "${prefs.getString(yearOfBirthKey, "")}"
                    age = AppHelper.AgeCalculator.getAge(yearOfBirth)
                }

                selectedMarketsKey -> {
                    // The list is cleared and refilled in place, keeping references from
                    // getSelectedMarkets and getMarketsNearMe current. The outer getter parses the
                    // stored string again.
                    selectedMarkets.clear()
                    selectedMarkets.addAll(this@AppPreferences.getSelectedMarkets())
                }

                marketsNearMeKey -> {
                    marketsNearMe.clear()
                    marketsNearMe.addAll(this@AppPreferences.getMarketsNearMe())
                }

                installationSourceKey -> {
                    installationSource = "${prefs.getString(installationSourceKey, "")}"
                }
            }
        }
    }

    fun setBatterySaverModalShown(isShown: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(batterySaverModalShownKey, isShown) }
    }

    /** The ids (as strings) of the stations the main screen plays on the interactive player. */
    fun interactiveStationIds(): Set<String>? = sharedPreferences.getStringSet(interactiveStationIdsKey, null)

    /** Autoplay on start only over Wi-Fi; off unless set. */
    fun isAutoplayWifiOnly(): Boolean = sharedPreferences.getBoolean(autoplayWifiOnlyKey, false)

    /** Whether an alarm is ringing now, so a relaunch does not start its playback twice. */
    fun isAlarmRinging(): Boolean = sharedPreferences.getBoolean(alarmRingingKey, false)

    fun saveAlarmRinging(ringing: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(alarmRingingKey, ringing) }
    }

    fun setBatteryOptimizationModalShown(isShown: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(batteryOptimizationModalShownKey, isShown) }
    }

    /** Records that location permission was granted, as the main screen's permission result does. */
    fun setLocationPermission(granted: Boolean) {
        sharedPreferences.edit { editor -> editor.putBoolean(locationPermissionKey, granted) }
    }

    /** Keeps a registration deeplink's destination for after sign-up. */
    fun setRegistrationDestinationId(destinationId: String) {
        sharedPreferences.edit { editor -> editor.putString("registration_destination_id", destinationId) }
    }

    /** Stamps the time an activity last returned a result to the main screen. */
    fun markActivityResult() {
        sharedPreferences.edit { editor -> editor.putLong("last_activity_result", System.currentTimeMillis()) }
    }

    /**
     * With nothing stored, only the saver modal reads as not shown, because the optimization modal
     * flag below defaults to true.
     */
    fun isBatterySaverModalShown(): Boolean = sharedPreferences.getBoolean(batterySaverModalShownKey, false)

    fun isBatteryOptimizationModalShown(): Boolean = sharedPreferences.getBoolean(batteryOptimizationModalShownKey, true)

    fun setHasShownDigitalTooltips(bool: Boolean) {
        sharedPreferences.edit {
            it.putBoolean(hasShownDigitalTooltipsKey, bool)
            it.commit()
        }
    }
}

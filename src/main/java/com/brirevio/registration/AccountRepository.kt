/*
 * Keeps the signed-in user's account in step between a local cache and a remote account service,
 * and reports sign-in, favorite and entry events to analytics. Credentials coming from the remote
 * side are copied into the local cache by an observer started at construction. Login and migration
 * both end in obtainAndSaveAccountData, which fetches the account with an authorization token
 * picked at call time and caches it. Favorite changes are written locally first and rolled back if
 * the remote call fails. Most reads go through getState, whose preferences object is loaded once
 * and then reused.
 */
package com.brirevio.registration

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import com.facebook.login.LoginManager
import com.brirevio.BrirevioApplication
import com.brirevio.api.location.models.MarketsData
import com.brirevio.api.lodge.models.LodgeAccountData
import com.brirevio.api.lodge.models.UserCredentials
import com.brirevio.api.lodge.models.UserInfo
import com.brirevio.analytics.lifecycle.SignedInEvent
import com.brirevio.analytics.lifecycle.event.LodgeEnteredEvent
import com.brirevio.analytics.lifecycle.event.LoginSuccessfulEvent
import com.brirevio.analytics.lifecycle.event.RegistrationSuccessfulEvent
import com.brirevio.analytics.station.StationFavoritedEvent
import com.brirevio.analytics.station.StationUnfavorited
import com.brirevio.api.model.Market
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.model.AppLogging.Logger
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.tracking.braze.BrazeTracker
import com.brirevio.account.storage.AccountStorage
import com.brirevio.account.storage.RemoteAccountInfoStorage
import com.brirevio.util.TokenProvider
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Opened so it can be subclassed; the companion's getInstance hands out the instance held by the
 * application component.
 */
open class AccountRepository(
    private val context: Context,
    private val remoteStorage: RemoteAccountInfoStorage,
    private val localStorage: AccountStorage,
    private val analyticsManager: AnalyticsManager
) {
    /**
     * Coroutines launched here run on the main dispatcher, so the observer registration in init
     * happens on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The cached preferences are read from local storage on the first getState call only; every
     * later call returns that same object.
     */
    private val stateLazy = lazy {
        localStorage.getAccountState()
    }

    init {
        // Runs as soon as the repository is built, so credential updates are mirrored into the
        // cache before any login call.
        scope.launchWithLog {
            val credentials = remoteStorage.getCredentials()
            // observeForever has no lifecycle owner, so this observer keeps writing every emitted
            // credential set to local storage for as long as the source exists.
            credentials.observeForever(object : Observer<UserCredentials> {
                override fun onChanged(credentials: UserCredentials) {
                    localStorage.saveUserCredentials(
                        credentials.idToken,
                        credentials.accessToken,
                        credentials.refreshToken
                    )
                }
            })
        }
    }

    /**
     * Stores at most fallbackValue market ids, taken from the front of the list in order.
     */
    fun saveMarketIds(marketsData: MarketsData) {
        val fallbackIds = if (marketsData.marketList.isNotEmpty()) {
            val fallback = getState().getFallbackValue()
            // Example: five markets with fallbackValue 3 gives coerceAtMost(3) = 3, so the ids of
            // markets 0 to 2 are saved; two markets give both ids.
            marketsData.marketList.subList(0, marketsData.marketList.size.coerceAtMost(fallback))
                .map { it.id }
        } else {
            listOf()
        }
        localStorage.saveMarketIds(fallbackIds)
    }

    /**
     * Returns a UserInfo response with a null body on success, or an error response carrying the
     * status code.
     */
    suspend fun toggleFavoriteStation(
        stationId: Int,
        favorite: Boolean
    ): Response<UserInfo> {
        // The previous state is captured before the optimistic write so it can be restored if the
        // server rejects the change.
        val wasFavorite = localStorage.isFavorite(stationId)
        // Signed-out users get a synthetic unauthorized response, and neither local nor remote
        // favorites change.
        if (isLoggedIn().not()) {
            Logger.log(
                Log.ERROR,
                "FAVORITES toggleFavoriteStation: User is not logged in, cannot change favorite status for station = $stationId. "
            )
            return Response.error(
                RemoteAccountInfoStorage.AuthErrorCode.UnauthorizedError.code,
                "Unauthorized Error".toResponseBody("text/plain".toMediaType())
            )
        }

        // Written before the network call so the UI sees the new state at once.
        localStorage.setFavorite(stationId, favorite)
        val response = remoteStorage.updateFavoriteStation(
            stationId,
            favorite,
            localStorage.getUserId(),
            ::provideAuthorizationHeaderToken,
            localStorage.getMarketData()
        )
        if (response.isSuccessful.not()) {
            // A Conflict status is reported as success and the local change is kept.
            if (response.code() == RemoteAccountInfoStorage.AuthErrorCode.Conflict.code) {
                return Response.success(null)
            }
            // Any other failure restores the captured state. Example: station 12 going from false
            // to true with a 500 reply is reset to false and the 500 is returned.
            localStorage.setFavorite(stationId, wasFavorite)
            Logger.log(
                Log.ERROR,
                "FAVORITES toggleFavoriteStation: Cannot change favorite status for station = $stationId. Error: ${response.code()} : ${response.errorBody()}"
            )
            return Response.error(
                response.code(),
                response.errorBody()
                    ?: "Response Unsuccessful".toResponseBody("text/plain".toMediaType())
            )
        }
        return Response.success(null)
    }

    /**
     * Picks the favorited or unfavorited event from the flag and sends it unchanged to analytics.
     */
    fun fireStationEvent(station: Station, source: String, favorite: Boolean) {
        val favoriteEvent =
            if (favorite) {
                StationFavoritedEvent(station, source, null)
            } else {
                StationUnfavorited(station, source, null)
            }
        analyticsManager.trackEvent(favoriteEvent)
    }

    fun saveMarkets(markets: List<Market>) {
        // Markets without an id are stored as -1, so the saved list keeps one entry per market, in
        // the same order.
        localStorage.saveSelectedMarketIds(markets.map { it.id ?: -1 })
        analyticsManager.setUserAttributeObject(
            BrazeTracker.marketsAttribute,
            markets.map { it.name }.toTypedArray()
        )
    }

    /**
     * Does nothing when the cache holds no email token for the current user email.
     */
    suspend fun tryToMigrateUserToLodge() {
        val userEmail = localStorage.getUserEmail()
        val sessionId = localStorage.getEmailToken(userEmail)
        Logger.log(Log.DEBUG, "MIGRATION tryToMigrateUserToLodge: sessionId present = ${sessionId != null}")
        if (sessionId == null) {
            return
        }
        // A successful exchange goes straight on to migrationLogin. Otherwise the failure is logged
        // and the method returns.
        val exchanged = remoteStorage.exchangeSessionIdForRefreshToken(sessionId)
        if (exchanged) {
            migrationLogin()
        } else {
            Logger.log(Log.ERROR, "MIGRATION tryToMigrateUserToLodge: exchangeSessionIdForRefreshToken = $exchanged")
            return
        }
    }

    /**
     * The device id is sent as the campaign value for both event types.
     */
    private fun determineAuthSuccessfulEvent(source: String, provider: String, authType: String) {
        val campaign = localStorage.getDeviceId()
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW determineAuthSuccessfulEvent: source = $source authType = $authType provider = $provider campaign = $campaign"
        )
        // Any authType other than "login" or "register" sends no event.
        when (authType) {
            "login" -> {
                fireLoginSuccessfulEvent(provider, campaign)
            }
            "register" -> {
                fireRegistrationSuccessfulEvent(source, provider, campaign)
            }
        }
    }

    private fun fireLoginSuccessfulEvent(provider: String, campaign: String) {
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW fireLoginSuccessfulEvent: provider = $provider campaign = $campaign"
        )
        analyticsManager.trackEvent(LoginSuccessfulEvent(provider, campaign))
    }

    private fun fireRegistrationSuccessfulEvent(
        source: String,
        provider: String,
        campaign: String
    ) {
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW fireRegistrationSuccessfulEvent: provider = $provider campaign = $campaign"
        )
        analyticsManager.trackEvent(
            RegistrationSuccessfulEvent(source, provider, campaign)
        )
    }

    /**
     * Reads getState and the device id again for the event, so the logged values and the sent
     * values come from the same sources.
     */
    fun fireLodgeEnteredEvent(entry: String, stationId: String?, stationName: String?) {
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW fireLodgeEnteredEvent: source = ${getState().getInstallationSource()} entry = $entry campaign = ${localStorage.getDeviceId()} stationId = $stationId stationName = $stationName "
        )
        analyticsManager.trackEvent(
            LodgeEnteredEvent(
                getState().getInstallationSource(),
                entry,
                localStorage.getDeviceId(),
                stationId,
                stationName
            )
        )
    }

    /**
     * Always saves the returned list as the local favorites, so the cache is replaced even when it
     * ends up empty.
     */
    suspend fun getListOfUserFavoriteIds(): ArrayList<Int> {
        // Signed-out users get an empty list, which also clears the cached favorites.
        if (isLoggedIn().not()) {
            val localFavorites = arrayListOf<Int>()
            saveFavorites(localFavorites)
            return localFavorites
        }
        // An unsuccessful response makes obtainAccountData throw, and the exception propagates out
        // of this method.
        val accountData = obtainAndSaveAccountData()
        // Favorites come back as strings and are converted with toInt, so a non-numeric entry
        // throws NumberFormatException.
        val favoriteIds = accountData?.favorites?.map { it.toInt() }?.toList()
        if (favoriteIds != null) {
            val res = arrayListOf<Int>()
            res.addAll(favoriteIds)
            saveFavorites(res)
            return res
        }
        val localList = arrayListOf<Int>()
        saveFavorites(localList)
        return localList
    }

    /**
     * Builds the query from fixed action, env and plat pairs, then the install source, entry and
     * device id as campaign, joined with "&" and no encoding.
     */
    fun getLoginPageUrl(entry: String): String {
        val source = "source=${getState().getInstallationSource()}"
        val entryAction = "entry=$entry"
        val campaignCode = "campaign=${localStorage.getDeviceId()}"
        val params = listOf("action=login", "env=prod", "plat=android", source, entryAction, campaignCode)
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW getLoginPageUrl: env=prod $source $entryAction $campaignCode "
        )
        return params.joinToString(prefix = System.getProperty("url.auth", "https://auth.example/indexAction.html?"), separator = "&")
    }

    fun getLogoutPageUrl(entry: String): String {
        val source = "source=${getState().getInstallationSource()}"
        val entryAction = "entry=$entry"
        val userId = "user_id=${localStorage.getUserId()}"
        // The refresh_token parameter takes the token field of getMarketData().
        val token = "refresh_token=${localStorage.getMarketData().token}"
        val params = listOf("action=logout", "env=prod", "plat=android", source, entryAction, userId, token)
        Logger.log(
            Log.DEBUG,
            "AUTHENTICATION_FLOW getLogoutPageUrl: env=prod $source $entryAction $userId "
        )
        return params.joinToString(prefix = System.getProperty("url.auth", "https://auth.example/indexAction.html?"), separator = "&")
    }

    fun getState(): AppPreferences.CachedPreferences = stateLazy.value

    fun hasLocalAccount(): Boolean = localStorage.isLoggedIn

    fun isFavorite(id: Int): Boolean = localStorage.isFavorite(id)

    /**
     * Signed in here means the cache's isSubscribed flag; hasLocalAccount reads the separate
     * isLoggedIn flag.
     */
    fun isLoggedIn(): Boolean = localStorage.isSubscribed

    /**
     * A blank user email gives false without a lookup; otherwise the answer is isEmailRegistered
     * for that email.
     */
    fun canExchangeSessionId() =
        localStorage.getUserEmail().takeIf { it.isNotBlank() }?.let { localStorage.isEmailRegistered(it) }
            ?: false

    /**
     * Returns the fetched account, or null when the response body was empty; a failed fetch throws
     * before any event is sent.
     */
    suspend fun login(
        userId: String?,
        userEmail: String?,
        refreshToken: String?,
        authProvider: String?,
        authType: String?
    ): LodgeAccountData? {
        Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW login")
        val accountData = storeTokensAndObtainAccount(userId, userEmail, refreshToken)
        // The auth event is sent only when both provider and type are known; the source is the
        // cached install source.
        if (authProvider != null && authType != null) {
            determineAuthSuccessfulEvent(getState().getInstallationSource(), authProvider, authType)
        }
        // trackingId and email come from the cached preferences object, not from the account just
        // fetched.
        analyticsManager.trackCustomDimensionEvent(
            SignedInEvent(context, "", getState().getTrackingId(), getState().getEmail(), true)
        )
        return accountData
    }

    /**
     * Clears the local state first, then reports a signed-out dimension with null id and email.
     */
    fun logout() {
        Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW logout")
        getCredentials()
        analyticsManager.trackCustomDimensionEvent(SignedInEvent(context, "", null, null, false))
    }

    /**
     * Called by tryToMigrateUserToLodge after a successful exchange; it needs the exchanged token
     * to be usable for the account fetch.
     */
    internal suspend fun migrationLogin() {
        Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW migrationLogin")
        obtainAndSaveAccountData()
        // The email saved here is the one held in the cached preferences object.
        localStorage.saveEmail(getState().getEmail())
        analyticsManager.trackCustomDimensionEvent(
            SignedInEvent(context, "", getState().getTrackingId(), getState().getEmail(), true)
        )
    }

    /**
     * Resets preferences, signs out of the Facebook SDK and then clears the local login flags, in
     * that order.
     */
    private fun getCredentials() {
        Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW clearLoginData")
        localStorage.resetPreferences()
        LoginManager.getInstance().logOut()
        localStorage.logout()
    }

    // Prefers the id token and falls back to the access token when it is blank.
    private fun provideAuthorizationHeaderToken(): TokenProvider {
        val idTokenId = localStorage.getLocationData()
        val accessToken = localStorage.getSessionInfo()
        val tokenProvider =
            if (idTokenId.getToken().isNotBlank()) {
                Logger.log(
                    Log.DEBUG,
                    "AUTHENTICATION_FLOW provideAuthorizationHeaderToken: provide idToken for header"
                )
                idTokenId
            } else {
                Logger.log(
                    Log.DEBUG,
                    "AUTHENTICATION_FLOW provideAuthorizationHeaderToken: provide accessToken for header"
                )
                accessToken
            }
        return tokenProvider
    }

    /**
     * The token provider is passed as a function reference, so the choice of token is made only
     * when the request is built.
     */
    internal suspend fun obtainAccountData(): LodgeAccountData? {
        val response = remoteStorage.getUserInfo(::provideAuthorizationHeaderToken, localStorage.getMarketData())
        // Failures throw IllegalArgumentException with the error body's toString as its message.
        if (response.isSuccessful.not()) {
            throw IllegalArgumentException(response.errorBody().toString())
        }
        val accountInfo = response.body()
        // An empty success body gives null rather than an account object.
        return accountInfo?.let { LodgeAccountData(it) }
    }

    /**
     * The cache is written only when an account was returned; null leaves the cached account as it
     * was.
     */
    internal suspend fun obtainAndSaveAccountData(): LodgeAccountData? {
        val lodgeAccountData = obtainAccountData()
        if (lodgeAccountData != null) {
            Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW obtainAndSaveAccountData: $lodgeAccountData")
            localStorage.saveAccountData(lodgeAccountData)
        }
        return lodgeAccountData
    }

    fun saveFavorites(favoritesData: ArrayList<Int>) {
        localStorage.saveFavorites(favoritesData)
    }

    fun clearLocalState() {
        localStorage.clearFavorites()
    }

    /**
     * The three values go into saveUserCredentials in this order before the fetch, so the request
     * can use the new tokens.
     */
    internal suspend fun storeTokensAndObtainAccount(
        userId: String?,
        userEmail: String?,
        refreshToken: String?
    ): LodgeAccountData? {
        localStorage.saveUserCredentials(userId, userEmail, refreshToken)
        return obtainAndSaveAccountData()
    }

    /**
     * Sends a copy of the list together with the user id and market data, and returns the raw
     * server response without changing local favorites.
     */
    suspend fun updateFavoriteStations(
        userId: String,
        stationsList: List<Int>
    ): Response<UserInfo> =
        remoteStorage.updateAllUserFavorites(
            stationsList.toList(),
            userId,
            ::provideAuthorizationHeaderToken,
            localStorage.getMarketData()
        )

    companion object {
        // Looks the repository up in the application's dependency component instead of creating a
        // new one.
        fun getInstance(app: BrirevioApplication): AccountRepository =
            app.appComponent().accountRepository()
    }
}

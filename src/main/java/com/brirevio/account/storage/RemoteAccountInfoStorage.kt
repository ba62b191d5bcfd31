/*
 * Wraps the account API calls so that each request made with a user's token gets one chance to
 * recover from an expired token. getUserInfo, updateAllUserFavorites and favoriteStation pass
 * their request as a block to withUpToDateToken. On a 401 it trades the refresh token for new
 * credentials through refreshTokens and runs the block once more. Credentials obtained by that
 * refresh or by exchangeSessionIdForRefreshToken are pushed into one shared LiveData that
 * observers read through getCredentials.
 */
package com.brirevio.account.storage

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.brirevio.api.lodge.IRetrofitRegistrationService
import com.brirevio.api.lodge.models.FavoritesObject
import com.brirevio.api.lodge.models.RefreshTokenParams
import com.brirevio.api.lodge.models.UserCredentials
import com.brirevio.api.lodge.models.UserInfo
import com.brirevio.model.AppLogging.Logger
import com.brirevio.util.RefreshToken
import com.brirevio.util.TokenProvider
import com.brirevio.util.ensureBearer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 *
 * exchangeSessionIdForRefreshToken - exchanges the current session id for new credentials.
 *      The received credentials are published through getCredentials.
 *
 * getCredentials - can be used to see what credentials were fetched by the exchange or a token refresh.
 *
 * getUserInfo - retrieves account info for the current user session.
 *
 * updateAllUserFavorites - updates the account favorites with the supplied station IDs.
 *
 * updateFavoriteStation - marks a particular station id as a favorite or removes it as a favorite.
 *
 * refreshTokens - exchanges the refresh token for new credentials.
 *
 */
class RemoteAccountInfoStorage(
    private val service: IRetrofitRegistrationService,
) {
    /**
     * HTTP status codes used to label auth outcomes; 410 and 411 are only ever set locally on
     * synthesized error responses, never read from the server.
     */
    enum class AuthErrorCode(val code: Int){
        UnauthorizedError(401),
        Conflict(409),
        AccountExpiredError(410),
        NoInternetConnectionError(411)
    }

    /**
     * Shared between the session exchange and every token refresh, so observers see whichever
     * credentials arrived last.
     */
    private val credentials: MutableLiveData<UserCredentials> = MutableLiveData<UserCredentials>()

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getCredentials(): MutableLiveData<UserCredentials> {
        return credentials
    }

    /**
     * An exception thrown by the call becomes a 411 response, not a 401, so a network failure
     * never triggers a token refresh.
     */
    suspend fun getUserInfo(tokenProvider: () -> TokenProvider?, refreshToken: RefreshToken): Response<UserInfo> {
        return withUpToDateToken(refreshToken = refreshToken) {
            try {
                service.getUser(ensureBearer(tokenProvider()))
            } catch (e: Exception){
                Response.error(AuthErrorCode.NoInternetConnectionError.code, "No Internet Connection".toResponseBody())
            }
        }
    }

    suspend fun updateAllUserFavorites(
            favorites: List<Int>,
            marketId: String,
            tokenProvider: () -> TokenProvider?,
            refreshToken: RefreshToken
    ): Response<UserInfo> {
        return withUpToDateToken(refreshToken = refreshToken) {
            service.updateFavoriteStationList(ensureBearer(tokenProvider()), marketId, FavoritesObject(favorites))
        }
    }

    suspend fun updateFavoriteStation(
            stationId: Int,
            isFavorite: Boolean,
            marketId: String,
            tokenProvider: () -> TokenProvider?,
            refreshToken: RefreshToken
    ): Response<UserInfo> {
        return withUpToDateToken(refreshToken = refreshToken){
            ensureBearer(tokenProvider()).let {
                // The station id is sent as text, so 42 becomes "42"; the same bearer value is
                // used for either add or remove.
                if (isFavorite) service.addFavoriteStation(it, marketId, stationId.toString()) else service.removeFavoriteStation(it, marketId, stationId.toString())
            }
        }
    }

    /**
     * Any exception becomes a 411 error response, which counts as unsuccessful in both callers.
     */
    private suspend fun refreshTokens(
        params: RefreshTokenParams
    ): Response<UserCredentials> {
        return try {
             service.refreshToken(params)
        } catch (e: Exception) {
            Response.error(AuthErrorCode.NoInternetConnectionError.code, "No Internet Connection".toResponseBody())
        }
    }

    /**
     * Returns true only when the call succeeds and the body is non-null; a successful response
     * with an empty body still yields false.
     */
    suspend fun exchangeSessionIdForRefreshToken(sessionId: String): Boolean {
        var isSuccessfulExchange = false
        val refreshTokenResponse = refreshTokens(
                params = RefreshTokenParams(applicationId = "YOUR_ACCOUNT_ID", refreshToken = sessionId))
        if (refreshTokenResponse.isSuccessful) {
            refreshTokenResponse.body()?.let {
                // LiveData.value must be set on the main thread, so the write switches dispatcher;
                // the flag is set only after that write completes.
                withContext(Dispatchers.Main){
                    Logger.log(Log.DEBUG, "MIGRATION exchangeSessionIdForRefreshToken: UserCredentials received")
                    credentials.value = it
                }
                isSuccessfulExchange = true
            }
        }
        Logger.log(Log.DEBUG, "MIGRATION exchangeSessionIdForRefreshToken: isSuccessfulExchange = $isSuccessfulExchange")
        return isSuccessfulExchange
    }

    /**
     * Retries at most once: if the rerun of block also returns 401, that response is returned
     * unchanged without a second refresh.
     */
    private suspend fun <T> withUpToDateToken(
        refreshToken: RefreshToken,
        block: suspend () -> Response<T>
    ): Response<T> {
        val response = block()
        Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW withUpToDateToken: response code = ${response.code()}")
        return if (response.code() != AuthErrorCode.UnauthorizedError.code) {
            response
        } else {
            // refresh tokens, once access is restored via usual refresh token exchange,
            // refresh session in storage if successful
            val params = RefreshTokenParams(applicationId = "YOUR_ACCOUNT_ID", refreshToken = refreshToken.token)
            val refreshTokenResponse = refreshTokens(params = params)
            Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW withUpToDateToken: refreshTokenResponse code = ${refreshTokenResponse.code()}")
            // A failed refresh, including a 411 from a network exception, is reported as 410,
            // keeping the server's error body when one is present.
            if (!refreshTokenResponse.isSuccessful){
                Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW withUpToDateToken: account access is expired and user will need to login.")
                return Response.error<T>(
                        AuthErrorCode.AccountExpiredError.code,
                        refreshTokenResponse.errorBody() ?: "Refresh Token failed".toResponseBody("text/plain".toMediaType())
                )
            }
            // A successful refresh with a null body publishes nothing, but the request is still
            // retried.
            refreshTokenResponse.body()?.let {
                withContext(Dispatchers.Main){
                    credentials.value = it
                }
            }

            // retry the initially issued request
            val retryResponse = block()
            Logger.log(Log.DEBUG, "AUTHENTICATION_FLOW withUpToDateToken: retry response code = ${retryResponse.code()}")
            retryResponse
        }
    }
}

/*
 * Wraps a Retrofit client for the session API and turns its two calls into suspend functions that
 * never throw except on cancellation. Every other exception is caught and reported only as a null
 * result or false, so callers cannot tell a network error from a rejected request.
 */
package com.brirevio.exclusive

import com.brirevio.api.exclusive.response.SkipResponse
import com.brirevio.playerComponents.exclusive.SessionApi
import com.brirevio.util.NetworkConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.cancellation.CancellationException

object ExclusiveNetworkManager {

    /**
     * Built once, on first use of the object, and shared by both calls; every request passes
     * through the shared logging interceptor.
     */
    private val gsonRetrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("url.exclusive", "https://smartstreams.radio.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder()
                    .addInterceptor(NetworkConfig.loggingInterceptor)
                    .build())
            .build()

    private val exclusiveService: SessionApi = gsonRetrofit.create(SessionApi::class.java)

    // Returns null when the request fails.
    suspend fun requestSessionSkip(sessionId: String?, stationId: String?, skipTime: String?): SkipResponse? {
        try {
            // Retrofit's body() is also null for a non-2xx reply, so null covers both thrown
            // errors and rejected requests.
            return exclusiveService.skip(sessionId, stationId, skipTime)
                    .body()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        return null
    }

    suspend fun setSessionPreference(sessionId: String?, preference: Int, key: String?, value: String?): Boolean {
        try {


            // Only the status code matters here: isSuccessful is true for 2xx replies, and any
            // reply body is ignored.
            return exclusiveService.sendFeedback(sessionId, preference, key, value)
                    .isSuccessful

        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        return false
    }
}

/*
 * Holds one shared OkHttp client and two Retrofit instances, one per host, and exposes suspend
 * calls that each wrap a single service request into a Result. Every request passes through
 * UserAgentInterceptor, which adds the User-Agent and merges repeated header values before the
 * call goes out. Callers build a SegmentsBody first and pass it to the segments call. The other
 * calls take their parameters directly. Any exception thrown while calling or converting becomes
 * the shared ApiError value, so callers only ever see a success or that one error.
 */
package com.brirevio.manager

import android.text.TextUtils
import com.brirevio.api.interactive.AudioAdService
import com.brirevio.api.interactive.InteractiveService
import com.brirevio.api.interactive.body.SegmentsBody
import com.brirevio.api.interactive.response.SchedulesResponse
import com.brirevio.api.interactive.response.SegmentsResponse
import com.brirevio.api.live.LiveStationService
import com.brirevio.api.live.response.SearchResponse
import com.brirevio.repository.ApiError
import com.brirevio.util.NetworkConfig
import com.brirevio.util.Result
import com.brirevio.util.extensions.toResult
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object InteractiveNetworkManager {

    /**
     * Construct network services
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .build()

    /**
     * Gson-converting instance shared by the interactive and live station services, so both parse
     * their JSON bodies with Gson, naming fields after the models' SerializedName.
     */
    private val interactiveRetrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("url.broadcaster", "https://api.broadcaster.example/"))
        .addConverterFactory(GsonConverterFactory.create(com.google.gson.Gson()))
        .client(okHttpClient)
        .build()

    private val interactiveService = interactiveRetrofit?.create(InteractiveService::class.java)
    private val liveStationService = interactiveRetrofit?.create(LiveStationService::class.java)

    /**
     * No converter factory is added, so this instance relies on Retrofit's built-in converters,
     * which cover the raw ResponseBody that the VAST call returns.
     */
    private val adRetrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("url.broadcaster.ads", "https://aas.broadcaster.example/"))
        .client(okHttpClient)
        .build()

    private val audioAdService = adRetrofit?.create(AudioAdService::class.java)

    /**
     * Packs both bounds into startTimes, start first and end second, and caps results at 1000;
     * getSegmentsForStationId sends these two fields as its startTime and maxRecords parameters.
     */
    fun buildSegmentsBody(startTime: String, endTime: String): SegmentsBody {
        return SegmentsBody(
            startTimes = arrayOf(startTime, endTime),
            maxResults = 1000
        )
    }

    // Adds the User-Agent header to every request
    class UserAgentInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val headers = request.headers

            // The User-Agent is added before the loop, but the loop only walks header names taken
            // from the original request.
            val requestBuilder = request.newBuilder().addHeader("User-Agent", NetworkConfig.userAgent())

            // Join repeated header values into a single comma-separated value
            headers.names().forEach{
                val value = headers.values(it)
                // Only names with two or more values are rewritten, and header() replaces every
                // value for that name, so values [a, b] become a single header "a,b";
                // single-valued headers are left untouched.
                if (value.size > 1) {
                    val tempValue = TextUtils.join(",", value)
                    requestBuilder.header(it, tempValue)
                }
            }

            return chain.proceed(requestBuilder.build())
        }
    }

    suspend fun getSegmentsForStationId(
        stationId: Int,
        segmentsBody: SegmentsBody
    ): Result<ApiError, SegmentsResponse> {
        // Network and conversion failures thrown inside the call are caught here and become the
        // shared ApiError value instead of propagating to the caller.
        return try {
            val response: retrofit2.Response<SegmentsResponse>? = interactiveService?.getSegmentsForStation(
                stationId = stationId,
                between = segmentsBody.startTimes,
                trim = true,
                pageSize = segmentsBody.maxResults,
            )
            return response.toResult()
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }

    suspend fun getScheduleForStation(stationId: Int): Result<ApiError, SchedulesResponse> {
        return try {
            val response: retrofit2.Response<SchedulesResponse>? = interactiveService?.getScheduleForStation(stationId)
            return response.toResult()
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }

    suspend fun getSearchResultsBy(searchTerm: String): Result<ApiError, SearchResponse> {
        return try {
            val response: retrofit2.Response<SearchResponse>? = liveStationService?.getSearchResults(searchTerm)
            return response.toResult()
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }

    suspend fun getVastResponseFor(region: String): Result<ApiError, ResponseBody> {
        return try {
            // The VAST body is handed back unparsed as a ResponseBody for the caller to read.
            val response: retrofit2.Response<ResponseBody>? = audioAdService?.getVastResponse(region)
            return response.toResult()
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }
}

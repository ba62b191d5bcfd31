package com.brirevio.util

import com.brirevio.BuildConfig
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * What the app's own HTTP clients share: the User-Agent they send ("android <version>", Constants.userAgentFormat),
 * an interceptor that sets it, and a basic logging interceptor.
 */
object NetworkConfig {

    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BASIC
    }

    fun getUserAgent(): String = String.format(Constants.userAgentFormat, BuildConfig.VERSION_NAME)

    fun userAgent(): String = getUserAgent()

    fun userAgentInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("User-Agent", getUserAgent()).build())
    }
}

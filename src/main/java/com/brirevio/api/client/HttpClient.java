/*
 * Holds one replaceable client object, built on demand for a caller-supplied base URL.
 * cleanAndRebootRetrofit rebuilds it through setRetrofitInstance, combining a fresh OkHttpClient
 * with full-body logging and fixed timeouts, a Gson converter that accepts lenient JSON, and an
 * RxJava2 call adapter. getRetrofitInstance then returns the latest one.
 */
package com.brirevio.api.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import n.u;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class HttpClient {

    /**
     * Stays null until cleanAndRebootRetrofit runs, so getRetrofitInstance returns null if it is
     * called first. Each rebuild replaces this reference.
     */
    private u retrofit;

    private Gson getGSONConfig() {
        return new GsonBuilder().setLenient().create();
    }

    private retrofit2.Converter.Factory getGSONConverterFactoryFactory() {
        return GsonConverterFactory.create(getGSONConfig());
    }

    private OkHttpClient getHttpBodyLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        // A new OkHttpClient is built on every rebuild. Connecting may take up to one minute, each
        // read up to 30 seconds, and every request and response body is logged.
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    private void setRetrofitInstance(String baseUrl) {
        u newRetrofit = new u.b_2()
                .c(baseUrl)
                .g(getHttpBodyLoggingInterceptor())
                .b(getGSONConverterFactoryFactory())
                .a(RxJava2CallAdapterFactory.create())
                .e();

        retrofit = newRetrofit;
    }

    @SuppressWarnings("unused")
    public final void cleanAndRebootRetrofit(String baseUrl) {
        setRetrofitInstance(baseUrl);
    }

    public final u getRetrofitInstance() {
        return this.retrofit;
    }
}

package com.brirevio.api.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import k.z;

import retrofit2.converter.gson.GsonConverterFactory;
import n.u;
import n.z.a.h_2;

/**
 * Holds one Retrofit instance; it is null until cleanAndRebootRetrofit has been called once.
 */
public final class HttpClient {

    private u retrofit;

    private Gson getGSONConfig() {
        Gson gson = new GsonBuilder().setLenient().create();
        return gson;
    }

    private retrofit2.Converter.Factory getGSONConverterFactoryFactory() {
        retrofit2.Converter.Factory factory = GsonConverterFactory.create(getGSONConfig());
        return factory;
    }

    /**
     * Builds a client with a one-minute connect timeout and thirty-second read timeout that logs
     * full request and response bodies.
     */
    private z getHttpBodyLoggingInterceptor() {
        k.i0.a loggingInterceptor = new k.i0.a();
        loggingInterceptor.c(k.i0.a.a_2.BODY);
        return new z.a()
                .d(1, TimeUnit.MINUTES)
                .I(30, TimeUnit.SECONDS)
                .a(loggingInterceptor)
                .c();
    }

    /**
     * A new client and converter are built on every call, so replacing the instance drops any
     * earlier configuration.
     */
    private void setRetrofitInstance(String baseUrl) {
        u newRetrofit = new u.b_2()
                .c(baseUrl)
                .g(getHttpBodyLoggingInterceptor())
                .b(getGSONConverterFactoryFactory())
                .a(h_2.d())
                .e();

        retrofit = newRetrofit;
    }

    @SuppressWarnings("unused")
    public final void cleanAndRebootRetrofit(String baseUrl) {
        setRetrofitInstance(baseUrl);
    }

    /**
     * Returns null if no base URL has been set yet.
     */
    public final u getRetrofitInstance() {
        u retrofit = this.retrofit;
        return retrofit;
    }
}

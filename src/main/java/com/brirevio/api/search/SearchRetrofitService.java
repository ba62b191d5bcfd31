/*
 * Declares a suspend autocomplete request and a companion factory that builds the Retrofit client
 * for it from a caller-supplied OkHttpClient.
 */
package com.brirevio.api.search;

import com.brirevio.network.NetworkError;

import d.a.a;
import d.b.a.a.c_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchRetrofitService {

    /**
     * The Continuation parameter and Object return mark a Kotlin suspend function, and its result
     * type depends on the call adapter installed in create.
     */
    @GET("autocomplete")
    Object fetchSearch(@Query("searchQuery") String searchQuery, @Query("size") int size, Continuation<? super a<NetworkError, Search2Response>> cont);

    Companion companion = Companion.INSTANCE;

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion(){
        }

        public final SearchRetrofitService create(OkHttpClient okHttpClient){
            Intrinsics.e(okHttpClient, "okHttpClient");
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(okHttpClient);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            builder.addCallAdapterFactory(c_2.a_4.a());
            // The base URL's path ends with a slash, which Retrofit requires, and the relative
            // autocomplete path resolves beneath it.
            builder.baseUrl(System.getProperty("url.search", "https://search.wavely.example/search/"));
            Retrofit retrofit = builder.build();
            Object create = retrofit.create(SearchRetrofitService.class);
            Intrinsics.d(create, "Retrofit\n               \u2026rofitService::class.java)");
            return (SearchRetrofitService) create;
        }
    }
}

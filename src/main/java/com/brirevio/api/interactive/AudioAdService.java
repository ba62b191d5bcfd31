/*
 * Fetches a raw response body from a full URL supplied at call time, as a Kotlin suspend call.
 */
package com.brirevio.api.interactive;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AudioAdService {
    @GET
    Object getVastResponse(
            @Url String url,
            Continuation<? super Response<ResponseBody>> continuation
    );
}

/*
 * Declares Retrofit requests for the signed-in user: fetching the user, adding, replacing and
 * removing favorite stations, and refreshing credentials. Each method is a Kotlin suspend function
 * seen from Java, which is why it takes a trailing Continuation and returns Object. Each one
 * yields the full Response, so callers inspect status codes themselves.
 */
package com.brirevio.api.lodge;

import com.brirevio.api.lodge.models.FavoritesObject;
import com.brirevio.api.lodge.models.RefreshTokenParams;
import com.brirevio.api.lodge.models.UserCredentials;
import com.brirevio.api.lodge.models.UserInfo;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface IRetrofitRegistrationService {

    /**
     * The token goes into the Authorization header exactly as passed, with no scheme prefix added
     * here, so the caller must supply the complete header value.
     */
    @GET("/user")
    Object getUser(@Header("Authorization") String token, Continuation<? super Response<UserInfo>> cont);

    @POST("/user/{userId}/favorite-stations/{stationId}")
    Object addFavoriteStation(
            @Header("Authorization") String token, @Path("userId") String userID, @Path("stationId") String stationID, Continuation<? super Response<UserInfo>> cont);

    @PUT("/user/{userId}/favorite-stations")
    Object updateFavoriteStationList(
            @Header("Authorization") String token, @Path("userId") String userID, @Body FavoritesObject stations, Continuation<? super Response<UserInfo>> cont);

    @DELETE("/user/{userId}/favorite-stations/{stationId}")
    Object removeFavoriteStation(
            @Header("Authorization") String token, @Path("userId") String userID, @Path("stationId") String stationID, Continuation<? super Response<UserInfo>> cont);

    @POST("/refresh-token")
    Object refreshToken(@Body RefreshTokenParams tokenParams, Continuation<? super Response<UserCredentials>> cont);
}

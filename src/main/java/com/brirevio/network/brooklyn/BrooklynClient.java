/*
 * Declares the Retrofit 1 REST interface for user accounts, sessions, favorites and login, and
 * Retrofit builds the implementation at runtime from these annotations. Every method returns void
 * and takes a Callback as its last parameter, so each call runs asynchronously and its result or
 * failure arrives later through that callback. Path parameters are substituted into the URL
 * template, Query parameters are appended to the query string, and Body objects are serialized by
 * the adapter's converter. Many methods take the session ID string, in the path or as a query
 * parameter depending on the endpoint.
 */
package com.brirevio.network.brooklyn;

import com.brirevio.network.brooklyn.data.Login;
import com.brirevio.network.brooklyn.data.UpdateUser;
import com.brirevio.network.brooklyn.data.UserSettings;
import com.brirevio.network.brooklyn.data.request.AddFavoriteRequest;
import com.brirevio.network.brooklyn.data.request.ChangePasswordRequest;
import com.brirevio.network.brooklyn.data.request.ConnectFacebookRequest;
import com.brirevio.network.brooklyn.data.request.DeactivateUserRequest;
import com.brirevio.network.brooklyn.data.request.LoginFacebookRequest;
import com.brirevio.network.brooklyn.data.request.LoginRequest;
import com.brirevio.network.brooklyn.data.request.RemoveFavoriteRequest;
import com.brirevio.network.brooklyn.data.request.ResendVerificationEmailRequest;
import com.brirevio.network.brooklyn.data.request.UnlinkFacebookRequest;
import com.brirevio.network.brooklyn.data.request.UpdateUserRequest;
import com.brirevio.network.brooklyn.data.request.UserRequest;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Interface for Brooklyn RESTful requests
 */
public interface BrooklynClient {

    /*
     * User Info
     */

    @GET("/{id}")
    public void userSettings(
            @Path("id") String id,
            Callback<UserSettings> callback);

    /**
     * Sends the session ID as the sid query parameter and expects a response body that the
     * converter can read as a single Integer.
     */
    @GET("/session")
    public void userId(@Query("sid") String sessionID,
                       Callback<Integer> userID);

    @POST("/")
    public void createUser(@Body UserRequest userRequest,
                           Callback<UserSettings> settings);

    /**
     * updateUser, unlinkFacebook and deactivateUser all PATCH the same /{sessionID} path, so these
     * operations differ only in the body type and its fields.
     */
    @PATCH("/{sessionID}")
    public void updateUser(
            @Path("sessionID") String sessionID,
            @Body UpdateUserRequest updateUserRequest,
            Callback<UpdateUser> settings);

    /**
     * Unlike updateUser, this PATCHes the root path and sends the session ID as a query parameter
     * named sessionID, not as a path segment.
     */
    @PATCH("/")
    public void changePassword(
            @Query("sessionID") String sessionID,
            @Body ChangePasswordRequest changePasswordRequest,
            Callback<Object> call);

    /**
     * Both email and url travel in the query string of a GET, so they are URL-encoded and no body
     * is sent. The result is typed only as Object.
     */
    @GET("/reset")
    public void passwordReset(
            @Query("email") String email,
            @Query("url") String url,
            Callback<Object> callback
    );

    /**
     * The user ID and the session ID fill the two path segments in that order, and the Facebook
     * data goes in the body.
     */
    @PATCH("/facebook/{id}/{sessionID}")
    public void connectFacebook(
            @Path("id") String userID,
            @Path("sessionID") String sessionID,
            @Body ConnectFacebookRequest connectFacebookRequest,
            Callback<Object> callback
    );

    @PATCH("/{sessionID}")
    public void unlinkFacebook(
            @Path("sessionID") String sessionID,
            @Body UnlinkFacebookRequest unlinkFacebookRequest,
            Callback<Object> callback
    );

    /**
     * Looks up a user by an external identifier and a source name sent as query parameters, and
     * returns the match as UserSettings.
     */
    @GET("/thirdparty")
    public void getThirdPartyUser(
            @Query("id") String uuid,
            @Query("source") String source,
            Callback<UserSettings> callback);

    /*
     * User Favorites
     */

    @POST("/favorites/{id}/{sessionID}")
    public void addFavorites(
            @Path("id") String userID,
            @Path("sessionID") String sessionID,
            @Body AddFavoriteRequest addFavoriteRequest,
            Callback<Object> callback
    );

    /**
     * Uses the DELETE_BODY annotation instead of DELETE, since Retrofit's plain DELETE rejects a
     * Body parameter. The path is the same one used by addFavorites and userFavorites.
     */
    @DELETE_BODY("/favorites/{id}/{sessionID}")
    public void removeFavorites(
            @Path("id") String userID,
            @Path("sessionID") String sessionID,
            @Body RemoveFavoriteRequest removeFavoriteRequest,
            Callback<Object> callback
    );

    /**
     * The ArrayList of Integer in the callback type tells the converter to build a list of numeric
     * favorite IDs.
     */
    @GET("/favorites/{id}/{sessionID}")
    public void userFavorites(
            @Path("id") String userID,
            @Path("sessionID") String sessionID,
            Callback<ArrayList<Integer>> callback
    );

    /*
     * Login
     */

    @POST("/login")
    public void login(@Body LoginRequest loginRequest,
                      Callback<Login> login);

    /**
     * Both login routes deliver a Login object. This route posts a LoginFacebookRequest, whose
     * constructor fills the device fields itself.
     */
    @POST("/facebook")
    public void loginFacebook(@Body LoginFacebookRequest facebookRequest,
                              Callback<Login> login);

    /**
     * Ends the session with a DELETE that carries no body, passing the session ID as a query
     * parameter.
     */
    @DELETE("/logout")
    public void logout(@Query("sessionID") String sessionID,
                       Callback<Object> callback);


    /*
     * Other
     */

    @PATCH("/{sessionID}")
    public void deactivateUser(
            @Path("sessionID") String sessionID,
            @Body DeactivateUserRequest deactivateUserRequest,
            Callback<UpdateUser> updateUserCallback);

    /**
     * ResendVerificationEmailRequest has only a default constructor, so its email and URL must be
     * set before this call or they are sent as null.
     */
    @POST("/users/verify")
    public void resendVerificationEmail(
            @Body ResendVerificationEmailRequest resendVerificationEmailRequest,
            Callback<Object> callback);
}

/*
 * Declares the asynchronous Retrofit calls for polls, votes and audio uploads; each returns void
 * and reports through its Callback. Paths are relative to the endpoint the RestAdapter was built
 * with.
 */
package com.brirevio.network.roadshow;

import com.brirevio.network.roadshow.data.RoadShowResponse;
import com.brirevio.network.roadshow.data.VoteResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Query;

public interface RoadShowClient {

    @GET("/show/?format=json")
    void getPollsForStation(@Query("avalon_id") String station, Callback<RoadShowResponse> callback);
    @GET("/show/?format=json&soundoff=true")
    void getPollsForStations(Callback<RoadShowResponse> callback);

    /**
     * The root path means the request URL is fully set by the adapter's endpoint, which
     * RoadShowManager builds per submission for votes and uploads.
     */
    @GET("/")
    void voteForPoll(Callback<List<VoteResult>> callback);

    @Multipart
    @POST("/")
    void submitAudio(@PartMap Map data, @Header("name") String name, @Header("Email") String email, @Header("size") String size, Callback<Object> callback);

}

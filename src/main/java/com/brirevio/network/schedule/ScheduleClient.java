/*
 * Single Retrofit GET on the endpoint root, whose JSON object is decoded into schedule lists keyed
 * by integer.
 */
package com.brirevio.network.schedule;

import com.brirevio.network.schedule.data.Schedule;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;

public interface ScheduleClient {
    @GET("/")
    void fetchSchedules(Callback<Map<Integer, ArrayList<Schedule>>> schedules);
}

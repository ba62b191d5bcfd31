package com.brirevio.network;

import android.content.Context;

import com.google.gson.Gson;
import com.brirevio.application.RadioApplication;

/**
 * Base of the older REST services (Brooklyn, Goliath, handshake, schedule): the application
 * context they read settings and resources from, the Gson their converters parse with, and the
 * count of consecutive failed requests each service keeps for its retries.
 */
public abstract class BaseService {

    protected Context mContext;
    protected Gson mGson;
    protected int mFailedHeaderRequests = 0;

    protected BaseService() {
        mContext = RadioApplication.getInstance().getApplicationContext();
        mGson = new Gson();
    }
}

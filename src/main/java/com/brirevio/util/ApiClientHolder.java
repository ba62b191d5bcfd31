/*
 * Keeps one shared HttpClient, built in the static initializer, whose n.u getRetrofit returns.
 * refreshBaseUrl returns null for a URL that UrlUtils.INSTANCE.isValidUrl rejects. Otherwise it
 * passes the URL to cleanAndRebootRetrofit on that same client and returns Unit.INSTANCE.
 */
package com.brirevio.util;

import com.brirevio.api.client.HttpClient;
import kotlin.Unit;

public final class ApiClientHolder {

    public static final ApiClientHolder INSTANCE = new ApiClientHolder();
    private static HttpClient httpClient;

    private ApiClientHolder() {}

    static {
        httpClient = new HttpClient();
    }

    public final n.u getRetrofit() {
        return httpClient.getRetrofitInstance();
    }

    /** Rebuilds the client for the given base URL; returns null when the URL is not valid. */
    public final Unit refreshBaseUrl(String httpUrl) {
        if (!UrlUtils.INSTANCE.isValidUrl(httpUrl)) return null;

        httpClient.cleanAndRebootRetrofit(httpUrl);
        return Unit.INSTANCE;
    }
}

/*
 * Stand-in for Triton Digital's ad request builder (see SyncBannerView.java), under the shortened
 * member names its caller writes: e() resets, f(host) sets the ad server address, a/b add query
 * parameters, c adds targeting tags. build() gives the request address; no ad is ever fetched.
 */
package com.tritondigital.ads;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdRequestBuilder {
    private String host;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> ttags = new ArrayList<>();

    public AdRequestBuilder(Context context) {
    }

    public AdRequestBuilder e() {
        host = null;
        params.clear();
        ttags.clear();
        return this;
    }

    public AdRequestBuilder f(String host) {
        this.host = host;
        return this;
    }

    public AdRequestBuilder a(String name, int value) {
        params.put(name, String.valueOf(value));
        return this;
    }

    public AdRequestBuilder a(String name, String value) {
        return b(name, value);
    }

    public AdRequestBuilder b(String name, String value) {
        if (value == null) {
            params.remove(name);
        } else {
            params.put(name, value);
        }
        return this;
    }

    public AdRequestBuilder c(String... tags) {
        if (tags != null) {
            for (String tag : tags) {
                ttags.add(tag);
            }
        }
        return this;
    }

    public String build() {
        if (host == null) {
            return null;
        }
        Uri.Builder uri = Uri.parse(host).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            uri.appendQueryParameter(e.getKey(), e.getValue());
        }
        if (!ttags.isEmpty()) {
            uri.appendQueryParameter("ttag", String.join(",", ttags));
        }
        return uri.build().toString();
    }
}

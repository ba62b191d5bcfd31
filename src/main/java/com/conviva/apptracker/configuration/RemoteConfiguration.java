package com.conviva.apptracker.configuration;

import android.net.Uri;

import com.conviva.apptracker.network.HttpMethod;

import java.util.Arrays;
import java.util.Objects;

/**
 * {@link RemoteConfiguration} is used to set endpoint and HttpMethod parameters for sending requests.
 * An endpoint without an http or https scheme is prefixed with "https://".
 */
public class RemoteConfiguration implements Configuration {
    public static final String DEFAULT_ENDPOINT = "default";
    public final HttpMethod method;
    public String endpoint;

    public RemoteConfiguration(String endpoint, HttpMethod method) {
        this.method = Objects.requireNonNull(method);
        Objects.requireNonNull(endpoint);
        String scheme = Uri.parse(endpoint).getScheme();
        boolean schemeIsNullOrUnsupported = (scheme == null) ||
                !Arrays.asList("https", "http").contains(scheme);
        if(schemeIsNullOrUnsupported) {
            this.endpoint = "https://" + endpoint;
        } else {
            this.endpoint = endpoint;
        }
    }

    @Override
    public Configuration copy() {
        // The stored endpoint already has a scheme, so going through the constructor again adds no
        // second prefix.
        return new RemoteConfiguration(endpoint, method);
    }
}

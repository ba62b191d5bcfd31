/*
 * Keeps the LiveStationMetadataService header lines as private constants, which nothing outside
 * this class can read.
 */
package com.brirevio.api.metadata;

public final class LiveStationMetadataServiceKt {
    private static final String CACHE_CONTROL = "Cache-Control: no-cache";
    private static final String CLIENT_NAME = "client_name: wavely_android";
    /**
     * Holds only the header name and colon, with no value, unlike the two versioned forms below.
     */
    private static final String CLIENT_VERSION = "client_version:";
    private static final String CLIENT_VERSION_2017 = "client_version: 2017";
    private static final String CLIENT_VERSION_7 = "client_version: 7";
    private static final String TSD = "tsd: F8L7sGnuKmEKqH04vAmD/BhrpnxQ1ZAsJT+jIcLnAXZtNq71OBiTsaD12jSJG5XzlCyjwGuy8kDzA1l/Yltnhw==";
    private static final String USER_AGENT = "user-agent: Wavely/11.1.1;Android";
    private static final String VERSION = "version: 2";

}

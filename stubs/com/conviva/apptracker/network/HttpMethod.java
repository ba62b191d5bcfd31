/* Stand-in for the app tracker's HTTP methods (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.network;

public enum HttpMethod {
    GET, POST
}

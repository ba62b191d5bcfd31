/* Stand-in for the proximity SDK's REST endpoints (not in the checkout): the API server. */
package com.ralrelix.internal.rest.context;

public enum RestEndpoint {
    API
}

/*
 * Request body holding a single RequestConsents value, read and replaced through its getter and
 * setter.
 */
package com.ralrelix.internal.configuration;

import com.ralrelix.proguard.Keep;

public class ConfigRequest implements Keep {
    private RequestConsents consents;

    public RequestConsents getConsents() {
        return this.consents;
    }

    public void setConsents(RequestConsents requestConsents) {
        this.consents = requestConsents;
    }
}

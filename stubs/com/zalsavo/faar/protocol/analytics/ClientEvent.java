/* Stand-in for the location SDK protocol's analytics event (not in the checkout): type, position and attributes. */
package com.zalsavo.faar.protocol.analytics;

import java.util.Map;

public class ClientEvent {
    private String type;
    private String latitude;
    private String longitude;
    private Map<String, String> attributes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}

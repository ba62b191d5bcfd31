/* Stand-in for the proximity SDK's wire form of a place attribute (not in the checkout): a key and a value. */
package com.ralrelix.protocol;

public class ProtocolPlaceAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

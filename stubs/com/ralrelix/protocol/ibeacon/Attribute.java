/* Stand-in for the proximity SDK's attribute of a resolved iBeacon place (not in the checkout): a key and a value. */
package com.ralrelix.protocol.ibeacon;

public class Attribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

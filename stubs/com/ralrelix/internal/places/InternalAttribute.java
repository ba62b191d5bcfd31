/* Stand-in for the proximity SDK's place attribute type that InternalPlace names, which the checkout does not hold: a
 * key and a value. */
package com.ralrelix.internal.places;

public class InternalAttribute {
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

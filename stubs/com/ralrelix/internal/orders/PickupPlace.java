/* Stand-in for the proximity SDK's pickup place (not in the checkout), as the SDK's server answers it. */
package com.ralrelix.internal.orders;

public class PickupPlace {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }
}

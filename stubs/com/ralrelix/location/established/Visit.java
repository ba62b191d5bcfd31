/* Stand-in for the proximity SDK's established-location visit (not in the checkout): a Locatable stay with the centre
 * of its fixes. */
package com.ralrelix.location.established;

public class Visit extends Locatable {
    private Centroid location;

    public Centroid getLocation() {
        return location;
    }

    public void setLocation(Centroid location) {
        this.location = location;
    }
}

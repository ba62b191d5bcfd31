/* Stand-in for the app tracker's screen size value (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.util;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

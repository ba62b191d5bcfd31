/* Stand-in for the app tracker's device platforms (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.tracker;

public enum DevicePlatform {
    Mobile, Desktop, ConnectedTV
}

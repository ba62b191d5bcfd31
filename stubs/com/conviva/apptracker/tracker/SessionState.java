/* Stand-in for the app tracker's session state type (not in the checkout; its 1.2.6 is not served); the session configuration hands it to its update
 * callback. */
package com.conviva.apptracker.tracker;

public class SessionState {
}

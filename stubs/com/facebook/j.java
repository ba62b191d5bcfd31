/* Stand-in for the shortened name com.facebook.j: the Facebook SDK's Profile; a = getCurrentProfile, handed on to
 * it. */
package com.facebook;

public final class j {
    private j() {
    }

    public static Profile a() {
        return Profile.getCurrentProfile();
    }
}

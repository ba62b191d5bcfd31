package com.brirevio.messaging

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.localytics.android.Localytics

/**
 * <p>
 *     Extension of [FirebaseInstanceIdService].
 *     Passes a refreshed token to Localytics so push notifications can be delivered.
 * </p>
 */
class FirebaseService : FirebaseInstanceIdService() {

    /**
     * Runs whenever Firebase issues a new token, so Localytics always receives the latest id.
     */
    override fun onTokenRefresh() {
        // The token may be null here, and the null value is passed on unchanged.
        val refreshedToken = FirebaseInstanceId.getInstance().token

        Localytics.setPushRegistrationId(refreshedToken)
    }
}

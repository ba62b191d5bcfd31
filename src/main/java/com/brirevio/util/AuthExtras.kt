/*
 * What the authentication screen is started with and answers: the request codes of its callers,
 * the intent keys (the same keys AuthenticationViewModel reads through AppConstants) and the source
 * it reports; and the report of a station that could not be loaded for it.
 */
package com.brirevio.util

import android.util.Log
import com.brirevio.model.AppLogging

class AuthExtras {

    companion object {
        val favoriteRequestCode: Int = 7001
        val stationRequestCode: Int = 7002
        val logoutRequestCode: Int = 7003
        val settingsRequestCode: Int = 7004
        val deeplinkRequestCode: Int = 7005
    }

    class IntentKeys {
        companion object {
            val stationIdKey: String = AppConstants.IntentExtraKeys.STATION_INTENT_REF.getStationIdKey()
            val sourceKey: String = AppConstants.IntentExtraKeys.STATION_INTENT_REF.getSourceKey()
            val deeplinkTypeKey: String = AppConstants.IntentExtraKeys.STATION_INTENT_REF.getDeeplinkTypeKey()
            val favoriteActionKey: String = "FAVORITE_ACTION"
        }
    }

    class Sources {
        companion object {
            val authentication: String = "Authentication"
        }
    }

    object IntentKeyHolder {
        fun reportLoadError() {
            AppLogging.log(Log.ERROR, "station could not be loaded")
        }
    }
}

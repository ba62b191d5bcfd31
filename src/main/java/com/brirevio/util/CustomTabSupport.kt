/*
 * Binds the browser's Custom Tabs service for an activity and hands the connected client on (AuthenticationActivity
 * warms it up and opens the sign-in page in it). connect is false when no browser on the device offers the service.
 */
package com.brirevio.util

import android.app.Activity
import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabSupport(private val activity: Activity) {
    fun connect(onClientReady: (CustomTabsClient) -> Unit): Boolean {
        val browserPackage = CustomTabsClient.getPackageName(activity, null) ?: return false
        return CustomTabsClient.bindCustomTabsService(activity, browserPackage, object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                onClientReady(client)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        })
    }
}

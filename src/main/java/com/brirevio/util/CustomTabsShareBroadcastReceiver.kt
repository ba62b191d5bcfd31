/*
 * Handles a share action from a Custom Tabs page by passing the intent's data URL and extras to
 * the application's branch share manager. An intent without data is ignored.
 */
package com.brirevio.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brirevio.BrirevioApplication

class CustomTabsShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val branchShareManager = (context?.applicationContext as BrirevioApplication).appComponent.branchShareManager()
        intent?.dataString?.let { branchShareManager.shareWebviewUrl(context, it, intent?.extras) }
    }
}

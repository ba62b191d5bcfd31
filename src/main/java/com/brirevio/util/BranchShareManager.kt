/*
 * Opens the system chooser to share a web page URL or a podcast or station play page. The URL path
 * builds its share text locally. The podcast and station paths suspend on
 * ShareDataSource.fetchBranchLink and share the subject and message it returns. Both hand a
 * broadcast PendingIntent's IntentSender to Intent.createChooser, so a selector receiver is called
 * back when the user picks a target.
 */
package com.brirevio.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.brirevio.R
import com.brirevio.api.branch.response.MobileBranchResponse
import com.brirevio.model.AppLogging
import com.brirevio.manager.AnalyticsManager
import com.brirevio.repository.ShareDataSource
import com.brirevio.util.shareSelectorBroadcastReceivers.InteractiveShareSelectorReceiver
import com.brirevio.util.shareSelectorBroadcastReceivers.WebviewShareSelectorReceiver
import java.util.Locale

/**
 * The stored context owns the PendingIntents built in showShareAction; shareWebviewUrl uses its
 * own context parameter instead.
 */
class BranchShareManager(
    private val context: android.content.Context,
    private val analyticsMgr: AnalyticsManager,
    private val branchSharingRepository: ShareDataSource
   ) {

    /**
     * Analytics extras are copied first, so the URL, subject and text set afterwards win on a
     * shared key; FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context.
     */
    fun shareWebviewUrl(context: android.content.Context, url: String, analyticsData: Bundle?) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        if (analyticsData != null) {
            sharingIntent.putExtras(analyticsData)
        }
        sharingIntent.putExtra("Webview URL", url)

        //add subject Here
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.getString(R.string.branch_rss_share_text)
        )

        // add text to share
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.branch_rss_share_text) + " " + url
        )

        val recvIntent = Intent(context, WebviewShareSelectorReceiver::class.java)
        // putExtras(Intent) copies the share extras, so the receiver gets the same URL and
        // analytics data as the chooser.
        recvIntent.putExtras(sharingIntent)

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated shares reuse one PendingIntent,
        // with its extras replaced by the latest ones.
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, recvIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val sender = pendingIntent.intentSender
        context.startActivity(
            Intent.createChooser(
                sharingIntent,
                context.getString(R.string.intent_webview_share_title),
                sender
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    suspend fun sharePodcast(activity: Activity, podcastId: Int, shareButton: View?) {
        // Locale.ROOT upper-casing gives PODCAST and STATION_PLAY_PAGE whatever the device locale.
        showShareAction(activity, podcastId, "podcast".toUpperCase(Locale.ROOT), shareButton)
    }

    suspend fun shareStation(activity: Activity, stationId: Int, shareButton: View?) {
        showShareAction(activity, stationId, "station".toUpperCase(Locale.ROOT), shareButton)
    }

    suspend fun shareStationPlayPage(activity: Activity, stationPlayPageId: Int, shareButton: View?) {
        showShareAction(activity, stationPlayPageId, "station_play_page".toUpperCase(Locale.ROOT), shareButton)
    }

    private suspend fun showShareAction(activity: Activity, id: Int, type: String, shareButton: View?) {
        // The button is VISIBLE while the link is fetched and is set INVISIBLE once either result
        // type arrives.
        shareButton?.visibility = View.VISIBLE
        when (val result = branchSharingRepository.fetchBranchLink(type, id)) {
            is d.b.a.c_2 -> {
                val response: MobileBranchResponse = result.c()
                shareButton?.visibility = View.INVISIBLE
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, response.subject)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, response.message)

                val shareSelectorTitle: String =
                    activity.getString(R.string.intent_rewind_share_title)
                val recvIntent = Intent(
                    context,
                    InteractiveShareSelectorReceiver::class.java
                )
                recvIntent.putExtras(sharingIntent)
                val pendingIntent: PendingIntent =
                    PendingIntent.getBroadcast(context, 0, recvIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                val sender = pendingIntent.intentSender

                activity.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        shareSelectorTitle,
                        sender
                        ))
            }
            is d.b.a.b_2 -> {
                val error = result.c()
                shareButton?.visibility = View.INVISIBLE
                AppLogging.log(Log.ERROR, """BranchManager.kt branchRepository.generateBranchLink() $error""")
            }
        }
    }
}

/*
 * Keeps a stack of launch intents for RoverActivity screens and relaunches the newest pending one
 * when some other activity resumes, while also updating the application's foreground flag and
 * starting analytics once. onActivityCreated records destination extras and remembers each Rover
 * intent, and onActivityResumed calls resumePendingRover. When a Rover activity whose URL matches
 * the newest pending intent finishes, onActivityPaused sets roverFinishing and
 * clearMatchingPending drops that entry before checking for another relaunch. pendingIntents,
 * roverFinishing, suppressResume and hasDestination are shared across these callbacks, so each
 * callback reads what the earlier ones left behind.
 */
package com.brirevio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import io.rover.sdk.ui.containers.RoverActivity
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class RoverLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Ordered oldest to newest, and resumePendingRover always takes the last entry.
     */
    private val pendingIntents = mutableListOf<Intent>()
    var currentActivity: Activity? = null
        private set
    /**
     * compareAndSet skips the foreground update if another caller already holds the flag, rather
     * than waiting for it.
     */
    private val resumeGuard = AtomicBoolean(false)


    // Flag to indicate if we should suppress the resumePendingRover method
    private var suppressResume: Boolean = false

    // Flag to indicate if an Experience is being finished during a pause
    private var roverFinishing = false

    /**
     * Set while the created activity carries destination extras, and blocks any relaunch until
     * markResumed clears it.
     */
    private var hasDestination = false
    private var analyticsGuard = AtomicBoolean(false)
    private var analyticsStarted = false

    private fun rememberRoverIntent(activity: Activity) {
        if (activity is RoverActivity) {
            val intent = activity.intent
            // Intents are deduplicated by experience URL, and a missing URL reads as "", so two
            // Rover intents without one count as the same.
            if (pendingIntents.none { getExperienceUrl(it) == getExperienceUrl(intent) }) {
                pendingIntents.add(intent)
            }
        }
    }

    private fun getExperienceUrl(intent: Intent?): String {
        return intent?.extras?.getString("EXPERIENCE_URL") ?: ""
    }

    private fun getExperienceUrlFromActivity(activity: Activity?): String {
        return getExperienceUrl(activity?.intent)
    }

    private fun getInitialScreenId(intent: Intent?): String {
        return intent?.extras?.getString("INITIAL_SCREEN_ID") ?: ""
    }

    private fun getCampaignId(intent: Intent?): String {
        return intent?.extras?.getString("CAMPAIGN_ID") ?: ""
    }


    private fun hasDestinationExtras(activity: Activity?): Boolean {
        // Keys are compared in lowercase, so "destinationType" and "DESTINATIONID" both match.
        return activity?.intent?.extras?.keySet()?.any { key ->
            key.lowercase(Locale.ROOT) == "destinationtype" || key.lowercase(Locale.ROOT) == "destinationid"
        } ?: false
    }

    private fun resumePendingRover(activity: Activity?) {
        // Example: pending holds URLs A then B, and an activity showing A resumes; B differs from
        // A, so B is popped and relaunched from that activity.
        if (pendingIntents.isNotEmpty() &&
            getExperienceUrl(activity?.intent) != getExperienceUrl(pendingIntents.last()) &&
            !roverFinishing && !hasDestination
        ) {
            // The intent is popped before the null check, so with a null activity it is dropped
            // and not started.
            pendingIntents.removeAt(pendingIntents.lastIndex).let { intent ->
                if (activity != null) {
                    activity.startActivity(
                        RoverActivity.e.a(
                            activity,
                            Uri.parse(getExperienceUrl(intent)),
                            getCampaignId(intent),
                            getInitialScreenId(intent), null
                        )
                    )
                }
            }
        }
    }

    fun finishCurrentActivity(suppressResume: Boolean) {
        // A true value makes the next clearMatchingPending for a finishing Rover keep its pending
        // entries, start nothing and reset the flag.
        this.suppressResume = suppressResume
        // Logic to finish the currently active activity
        currentActivity?.finish()
        currentActivity = null // Update the reference to current activity
    }

    fun markResumed(activity: Activity) {
        hasDestination = false
        resumePendingRover(activity)
    }

    fun clearMatchingPending(activity: Activity) {
        if (activity is RoverActivity) {
            // roverFinishing is reset here, so the onActivityDestroyed call after a pause that
            // already cleaned up does nothing.
            if (pendingIntents.isNotEmpty() && roverFinishing) { // Ensure that the Experience has been finished before cleaning up
                roverFinishing = false
                if (!suppressResume) {
                    pendingIntents.removeAll { it.experienceUrlFor() == activity.intent.experienceUrlFor() }
                    // Runs with the finishing Rover activity, so its URL is compared against
                    // whatever entry is now last.
                    markResumed(activity)
                } else {
                    suppressResume = false
                }
            }
        }
    }

    private fun Intent.experienceUrlFor() = getExperienceUrl(this)

    fun setSuppressResume(suppress: Boolean) {
        suppressResume = suppress
    }

    fun getHasDestination(): Boolean {
        return hasDestination
    }

    private fun startAnalytics(activity: Activity) {
        // The guard together with analyticsStarted means configuration runs at most once, although
        // every activity creation calls this.
        if (analyticsGuard.compareAndSet(false,true)) {
            if (!analyticsStarted) {
                val config = PublisherConfiguration.Builder()
                    .publisherId("PUBLISHER_ID_PLACEHOLDER")
                    .secureTransmission(true)
                    .build()
                Analytics.notifyEnterForeground()
                Analytics.getConfiguration().addClient(config)
                Analytics.getConfiguration()
                    .setUsagePropertiesAutoUpdateMode(20501)
                Analytics.start(activity)
                analyticsStarted = true
            }
            analyticsGuard.set(false)
        }
    }

    override fun onActivityPaused(activity: Activity) {

        if (activity is RoverActivity) {
            // The URL must match the newest pending intent, so pausing an older Rover screen never
            // sets roverFinishing.
            if (pendingIntents.isNotEmpty() && getExperienceUrlFromActivity(activity) == getExperienceUrl(pendingIntents.last())) {
                roverFinishing = activity.isFinishing

                // When closing an experience, resumePendingRover is forced to execute
                if (roverFinishing && !suppressResume) {
                    clearMatchingPending(activity)
                }

            }

        }

        if (resumeGuard.compareAndSet(false, true)) {
            BrirevioApplication.Companion.setInForeground(false)
            resumeGuard.set(false)
        }
        Analytics.notifyExitForeground()
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumeGuard.compareAndSet(false, true)) {
            BrirevioApplication.Companion.setInForeground(true)
            resumeGuard.set(false)
        }
        currentActivity = activity

        Analytics.notifyEnterForeground()
        resumePendingRover(activity)
    }

    /**
     * Destination extras are read before the intent is remembered, and the later resume clears
     * them again through markResumed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        startAnalytics(activity)
        hasDestination = hasDestinationExtras(activity)
        rememberRoverIntent(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }

        clearMatchingPending(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}

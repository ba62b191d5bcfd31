/*
 * Routes taps on in-app messages and their buttons into the app's main activity, and lets every
 * message display at once while the open, close and dismiss callbacks do nothing. A click turns
 * the message's string extras into a Bundle and tags it with the in-app source. When a URI is
 * present, a destination type and id are added, and the main activity intent that UriUtils builds
 * from that Bundle is started. Returning true reports the click as handled.
 */
package com.brirevio.messaging

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.braze.enums.inappmessage.ClickAction
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.braze.ui.support.getMainActivityIntent
import com.brirevio.R
import com.brirevio.tracking.braze.BrazeTracker
import org.json.JSONObject

class InAppMessageHandler(private val context: Context) : IInAppMessageManagerListener {

    companion object {
    }

    override fun afterInAppMessageViewClosed(message: IInAppMessage) {}

    override fun afterInAppMessageViewOpened(view: View, message: IInAppMessage) {}

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        return InAppMessageOperation.DISPLAY_NOW

    }

    override fun beforeInAppMessageViewClosed(view: View, message: IInAppMessage) {}

    override fun beforeInAppMessageViewOpened(view: View, message: IInAppMessage) {}

    /**
     * A null button returns false and does nothing else. Otherwise the message is closed first,
     * then the button URI adds keys: a Branch host sets branch plus a forced new session, and a
     * Rover host sets use_rover, which addDestination later reads to pick the rover type.
     */
    override fun onInAppMessageButtonClicked(message: IInAppMessage, button: MessageButton, inAppMessageCloser: InAppMessageCloser?): Boolean {
        if (button == null) {
            return false
        }
        inAppMessageCloser?.close(false)
        val bundle = extrasToBundle(message.extras)
        button.uri?.let {
            if (isBranchLink(it)) {
                bundle.putString("branch", it.toString())
                bundle.putBoolean("branch_force_new_session", true)
            } else if (isRoverLink(it)) {
                bundle.putBoolean("use_rover", true)
            }
            bundle.putString("source", BrazeTracker.inAppSource)
        }
        val jsonObject = button.forJsonPut()
        addDestination(jsonObject, bundle, button.uri)

        context.startActivity(getMainActivityIntent(context, bundle))
        return true
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage, inAppMessageCloser: InAppMessageCloser?): Boolean {
        val extras = inAppMessage.extras
        if (extras != null) {
            inAppMessageCloser?.close(false)
            val data = extrasToBundle(extras)
            val jsonObject = inAppMessage.forJsonPut()
            addDestination(jsonObject, data, inAppMessage.uri)
            // Nothing is launched only when the extras had no entries and there is no click
            // action; a non-null URI already added destination keys, so the bundle is no longer
            // empty then.
            if (data.isEmpty && inAppMessage.clickAction == ClickAction.NONE) {
                // If the intent is empty, this may have no effect.
            } else {
                context.startActivity(getMainActivityIntent(context, data))
            }
        } else {
            // Without extras the message is only closed, and true is still returned.
            inAppMessageCloser?.close(true)
        }
        return true
    }

    override fun onInAppMessageDismissed(message: IInAppMessage) {}

    /**
     * Keys and values are trimmed, so {" id ": " 42 "} becomes id=42; source is added only when at
     * least one extra exists, so a null or empty map gives an empty Bundle.
     */
    private fun extrasToBundle(map: Map<String, String>?): Bundle {
        val bundle = Bundle(map?.size ?: 0)
        map?.forEach { (key, value) -> bundle.putString(key.trim(), value.trim()) }
        if (!bundle.isEmpty) {
            bundle.putString("source", BrazeTracker.inAppSource)
        }
        return bundle
    }

    private fun addDestination(json: JSONObject?, bundle: Bundle, uri: Uri?) {
        if (uri != null) {
            // Order matters: a use_rover key wins over the JSON use_webview flag, anything else
            // becomes browser, and a null URI adds nothing.
            val destinationType = when {
                bundle.containsKey("use_rover") -> "rover"
                json?.optBoolean("use_webview") == true -> "webview"
                else -> "browser"
            }
            bundle.putString("destinationtype", destinationType)
            bundle.putString("destinationid", uri.toString())
        }
    }

    private fun isBranchLink(uri: Uri): Boolean {
        val hasHost = uri.host != null
        // True when the host contains any of the five configured Branch hosts; a null host gives
        // false on every line, because null never equals false.
        return hasHost == uri.host?.contains(context.getString(R.string.branch_vanity_host)) ||
            hasHost == uri.host?.contains(context.getString(R.string.branch_default_live_host)) ||
            hasHost == uri.host?.contains(context.getString(R.string.branch_alternate_live_host)) ||
            hasHost == uri.host?.contains(context.getString(R.string.branch_default_test_host)) ||
            hasHost == uri.host?.contains(context.getString(R.string.branch_alternate_test_host))
    }

    private fun isRoverLink(uri: Uri): Boolean {
        return uri.host?.contains(context.getString(R.string.rover_host)) ?: false
    }
}

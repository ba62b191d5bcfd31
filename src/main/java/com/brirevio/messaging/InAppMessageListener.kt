/*
 * Handles in-app message events by turning a clicked message or button into a Bundle and launching
 * the main activity with it. buildExtras copies the message extras, addDestination adds where the
 * link should open, and the two click handlers decide whether to launch. Every message is
 * displayed immediately.
 */
package com.brirevio.messaging

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.appboy.enums.inappmessage.ClickAction
import com.appboy.models.IInAppMessage
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener
import com.appboy.ui.support.UriUtils
import com.brirevio.engagement.AppboyManager
import org.json.JSONObject

class InAppMessageListener (private val context: Context) : AppboyDefaultInAppMessageManagerListener() {

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        return InAppMessageOperation.DISPLAY_NOW
    }

    // Copies the extras with trimmed keys and values; a non-empty result is tagged with the in-app source.
    private fun buildExtras(map: Map<String, String>?): Bundle {
        val result = Bundle(map?.size ?: 0)
        map?.apply {
            for ((name,value) in this) {
                // Keys that trim to the same name overwrite each other, and the later one in
                // iteration wins.
                result.putString(name.trim(), value.trim())
            }
        }
        if (!result.isEmpty) {
            result.putString(AppboyManager.sourceKey, AppboyManager.inappKey)
        }
        return result
    }

    private fun addDestination(jsonObject: JSONObject?, bundle: Bundle, uri: Uri?) {
        uri?.apply {
            // Nothing is added when uri is null. Otherwise the use_webview flag in the button or
            // message JSON picks between webview and browser, and a missing flag counts as false.
            bundle.putString("destinationtype",
                    if (jsonObject?.optBoolean("use_webview") == true) "webview" else "browser")
            bundle.putString("destinationid", this.toString())
        }
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage): Boolean {
        return false
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage) {
        super.onInAppMessageDismissed(inAppMessage)
    }

    override fun onInAppMessageButtonClicked(message: IInAppMessage, button: MessageButton, closer: InAppMessageCloser?): Boolean {
        // A null button falls through to the default handling. With a button, the main activity is
        // always started and true is returned.
        return if (button != null) {
            closer?.close(false)

            val bundle = buildExtras(message.extras)
            // A button link also tags the bundle with the source key, even when the message had no
            // extras and buildExtras left the bundle untagged.
            button.uri?.let {
                bundle.putString("branch", it.toString())
                bundle.putBoolean("branch_force_new_session", true)
                bundle.putString(AppboyManager.sourceKey, AppboyManager.inappKey)
            }

            val jsonObject = button.forJsonPut()
            addDestination(jsonObject, bundle, button.uri)
            context.startActivity(UriUtils.getMainActivityIntent(context, bundle))
            true
        } else {
            super.onInAppMessageButtonClicked(message, button, closer)
        }
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage, inAppMessageCloser: InAppMessageCloser?): Boolean {
        val extras = inAppMessage.extras
        return if (extras != null) {
            inAppMessageCloser?.close(false);
            val bundle = buildExtras(extras)
            addDestination(inAppMessage.forJsonPut(), bundle, inAppMessage.uri)
            // Launching needs some bundle content or a click action. For example, empty extras, a
            // null uri and ClickAction.NONE start nothing, while a non-null uri alone fills the
            // destination keys and does launch.
            if (!bundle.isEmpty || inAppMessage.clickAction != ClickAction.NONE) {
                context.startActivity(UriUtils.getMainActivityIntent(context, bundle))
            }
            true
        } else {
            // Without extras the message is only closed, and the click is still reported as
            // handled by returning true.
            inAppMessageCloser?.close(true)
            true
        }
    }
}

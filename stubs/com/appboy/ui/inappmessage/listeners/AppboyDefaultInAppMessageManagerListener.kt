/*
 * Stand-in for the Appboy SDK's default in-app message listener (no registry serves com.appboy): the
 * served Braze SDK's DefaultInAppMessageManagerListener does the work; this name adds the older
 * onInAppMessageReceived hook, whose default keeps a received message for display.
 */
package com.appboy.ui.inappmessage.listeners

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener

open class AppboyDefaultInAppMessageManagerListener : DefaultInAppMessageManagerListener() {
    open fun onInAppMessageReceived(inAppMessage: IInAppMessage): Boolean = false
}

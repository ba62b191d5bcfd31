/*
 * Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.AppboyInAppMessageManager (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.ui.inappmessage.BrazeInAppMessageManager.
 */
package com.appboy.ui.inappmessage

typealias AppboyInAppMessageManager = com.braze.ui.inappmessage.BrazeInAppMessageManager

/*
 * Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.InAppMessageCloser (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.ui.inappmessage.InAppMessageCloser.
 */
package com.appboy.ui.inappmessage

typealias InAppMessageCloser = com.braze.ui.inappmessage.InAppMessageCloser

/*
 * Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.InAppMessageOperation (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.ui.inappmessage.InAppMessageOperation.
 */
package com.appboy.ui.inappmessage

typealias InAppMessageOperation = com.braze.ui.inappmessage.InAppMessageOperation

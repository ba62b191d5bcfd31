/*
 * Stand-in for the Appboy SDK's com.appboy.models.IInAppMessage (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.models.inappmessage.IInAppMessage.
 */
package com.appboy.models

typealias IInAppMessage = com.braze.models.inappmessage.IInAppMessage

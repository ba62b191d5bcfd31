/*
 * Stand-in for the Appboy SDK's com.appboy.enums.inappmessage.ClickAction (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.enums.inappmessage.ClickAction.
 */
package com.appboy.enums.inappmessage

typealias ClickAction = com.braze.enums.inappmessage.ClickAction

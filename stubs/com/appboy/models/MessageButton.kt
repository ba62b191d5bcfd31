/*
 * Stand-in for the Appboy SDK's com.appboy.models.MessageButton (no registry serves com.appboy): the served Braze SDK
 * (com.braze, the same SDK renamed) holds it as com.braze.models.inappmessage.MessageButton.
 */
package com.appboy.models

typealias MessageButton = com.braze.models.inappmessage.MessageButton

/*
 * Tells the main screen that the player opened or closed; the bottom navigation bar shows when
 * visible is true.
 */
package com.brirevio.event

class OpenPlayerEvent(val visible: Boolean) : BaseEvent()

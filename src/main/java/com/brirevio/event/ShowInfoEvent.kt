/*
 * A message for the main screen to show the user.
 */
package com.brirevio.event

class ShowInfoEvent(val info: String) : BaseEvent()

/*
 * Asks the main screen to go back to the home tab.
 */
package com.brirevio.event

class HomeEvent : BaseEvent()

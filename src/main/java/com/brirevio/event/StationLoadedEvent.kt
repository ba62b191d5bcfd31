/*
 * Tells the main screen whether the loaded station is playing, so the player tab's icon follows it.
 */
package com.brirevio.event

class StationLoadedEvent(val active: Boolean) : BaseEvent()

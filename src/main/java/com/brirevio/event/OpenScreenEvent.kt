/*
 * Asks the main screen to open the page with this id (the settings pages' ids).
 */
package com.brirevio.event

class OpenScreenEvent(val screen: String) : BaseEvent()

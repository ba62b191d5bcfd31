/*
 * The app event of an alarm going off: the player pauses what it plays, and the main screen starts
 * the alarm's station.
 */
package com.brirevio.model;

import com.brirevio.event.BaseEvent;

public final class AlarmEvent extends BaseEvent {
}

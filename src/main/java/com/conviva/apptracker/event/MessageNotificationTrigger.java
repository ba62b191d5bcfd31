package com.conviva.apptracker.event;

/**
 * MessageNotificationTrigger enum class. Used to represent
 * the different event trigger types that can start a push notification.
 */
public enum MessageNotificationTrigger {

    /**
     * Names are lowercase, and renaming a constant changes the text its name() returns.
     */
    push,
    location,
    calendar,
    timeInterval,
    other
}

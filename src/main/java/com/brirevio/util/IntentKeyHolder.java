/*
 * The id of the player's media notification, under the name PlayerService and PlayerNotification
 * call it by (the number PlaybackCommands.getNotificationId gives).
 */
package com.brirevio.util;

public final class IntentKeyHolder {
    private static final int NOTIFICATION_ID = 99;

    private IntentKeyHolder() {
    }

    public static int notificationId() {
        return NOTIFICATION_ID;
    }
}

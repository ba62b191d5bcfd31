/*
 * Stand-in for the proximity SDK's shortened communication listener: a CommunicationListener whose
 * received communications come to a, and whose push and visit notifications are built by b and c.
 */
package com.ralrelix.android;

import android.app.Notification;
import java.util.List;

public abstract class f_2 extends CommunicationListener {

    @Override
    public final void onCommunicationsReceived(List<Communication> communications) {
        a(communications);
    }

    @Override
    public final Notification.Builder buildPushNotification(Communication communication, Push push, int notificationId) {
        return b(communication, push, notificationId);
    }

    @Override
    public final Notification.Builder buildVisitNotification(Communication communication, Visit visit, int notificationId) {
        return c(communication, visit, notificationId);
    }

    public abstract void a(List<Communication> communications);

    public abstract Notification.Builder b(Communication communication, Push push, int notificationId);

    public abstract Notification.Builder c(Communication communication, Visit visit, int notificationId);
}

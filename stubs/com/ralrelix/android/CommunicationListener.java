/*
 * Stand-in for the proximity SDK's communication listener, which the checkout does not hold. The
 * app overrides what it needs: filters keep every communication and no notification is built
 * unless a subclass builds one.
 */
package com.ralrelix.android;

import android.app.Notification;
import java.util.Collection;
import java.util.List;

public abstract class CommunicationListener {

    public void onCommunicationsReceived(List<Communication> communications) {
    }

    public Collection<Communication> filterVisitCommunications(Collection<Communication> communications, Visit visit) {
        return communications;
    }

    public Collection<Communication> filterPushCommunications(Collection<Communication> communications, Push push) {
        return communications;
    }

    public Notification.Builder buildVisitNotification(Communication communication, Visit visit, int notificationId) {
        return null;
    }

    public Notification.Builder buildPushNotification(Communication communication, Push push, int notificationId) {
        return null;
    }
}

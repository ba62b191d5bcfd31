/*
 * Pairs a communication with an optional Notification.Builder; a null builder makes
 * NotificationPublisher fall back to its default builder for that entry.
 */
package com.ralrelix.internal.communication.services;

import android.app.Notification;

import com.ralrelix.internal.communication.InternalCommunication;

public final class PendingNotification {
    InternalCommunication communication;
    Notification.Builder builder;

    public PendingNotification(InternalCommunication internalCommunication, Notification.Builder builder) {
        this.communication = internalCommunication;
        this.builder = builder;
    }
}

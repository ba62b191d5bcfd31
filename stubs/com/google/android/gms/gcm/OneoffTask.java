/*
 * Stand-in for GCM's OneoffTask (see GcmNetworkManager.java): the task settings the app builds.
 * The stand-in runs a task at once, so the window, network and flag settings are kept but not waited on.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask {
    private final Builder builder;

    private OneoffTask(Builder builder) {
        this.builder = builder;
    }

    public String getTag() {
        return builder.tag;
    }

    public Class<? extends GcmTaskService> getServiceClass() {
        return builder.service;
    }

    public Bundle getExtras() {
        return builder.extras;
    }

    public static class Builder {
        Class<? extends GcmTaskService> service;
        String tag;
        Bundle extras;
        long windowStartSeconds;
        long windowEndSeconds;
        int requiredNetwork;
        boolean flagA;
        boolean flagB;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            this.windowStartSeconds = windowStartSeconds;
            this.windowEndSeconds = windowEndSeconds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** A boolean task flag under its shortened name, as the caller writes it. */
        public Builder a(boolean value) {
            this.flagA = value;
            return this;
        }

        /** A boolean task flag under its shortened name, as the caller writes it. */
        public Builder b(boolean value) {
            this.flagB = value;
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}

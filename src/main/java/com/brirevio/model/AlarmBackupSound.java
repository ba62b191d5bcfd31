/*
 * Value holder pairing a display name with an int resource id for an alarm's backup sound.
 * Equality, hashing and text form all use both fields, so two instances with the same name and id
 * are interchangeable as map keys or list entries.
 */
package com.brirevio.model;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmBackupSound {
    private final int alarmFilenameResource;
    private final String alarmName;

    /**
     * alarmName must be non-null or the check throws; the resource id is stored as given, with no
     * range check.
     */
    public AlarmBackupSound(String alarmName, int alarmFilenameResource) {
        Intrinsics.checkNotNullParameter(alarmName, "alarmName");
        this.alarmName = alarmName;
        this.alarmFilenameResource = alarmFilenameResource;
    }

    public final int getAlarmFilenameResource() {
        return this.alarmFilenameResource;
    }

    public final String getAlarmName() {
        return this.alarmName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AlarmBackupSound) {
                AlarmBackupSound alarmBackupSound = (AlarmBackupSound) other;
                return Intrinsics.areEqual(this.alarmName, alarmBackupSound.alarmName) && this.alarmFilenameResource == alarmBackupSound.alarmFilenameResource;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String alarmName = this.alarmName;
        return ((alarmName != null ? alarmName.hashCode() : 0) * 31) + Integer.hashCode(this.alarmFilenameResource);
    }

    @Override
    public String toString() {
        return "AlarmBackupSound(alarmName=" + this.alarmName + ", alarmFilenameResource=" + this.alarmFilenameResource + ")";
    }
}

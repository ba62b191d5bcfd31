/*
 * Wraps an SDK level and release string and answers feature checks by comparing the level against
 * Android version codes.
 */
package com.ralrelix.internal.util;

import android.os.Build;

public final class DeviceVersion {
    public int sdkVersion;
    private String release;

    public DeviceVersion(int sdkVersion, String release) {
        this.sdkVersion = sdkVersion;
        this.release = release;
    }

    /**
     * API 21 and up always pass and below 19 always fail; for levels 19 and 20 the result is true
     * only when checkVersions is set and the release is at least 4.4.3, so "4.4.2" fails and
     * "4.4.4" passes.
     */
    public final boolean supportsWithCheck(boolean checkVersions) {
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }

        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        if (!checkVersions) {
            return false;
        }

        return isKitKatMaintenance();
    }

    public final boolean isKitKatMaintenance() {
        // A null release compares as -1, so it counts as older.
        return VersionComparator.compareVersions(release, "4.4.3") >= 0;
    }

    public final boolean isMarshmallowOrLater() {
        return sdkVersion >= Build.VERSION_CODES.M;
    }

    public final boolean isHoneycombOrLater() {
        return sdkVersion >= Build.VERSION_CODES.HONEYCOMB;
    }

    public final boolean isIceCreamSandwichOrLater() {
        return sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public final boolean isBeforeOreo() {
        return sdkVersion < Build.VERSION_CODES.O;
    }
}

/*
 * Supplies long bit masks that are combined with bitwise OR for ad-related layout.
 * getAdLayoutFlags joins a fixed 0xc00 mask with a top inset mask and a bottom inset mask. Each
 * inset collapses to zero when GoogleIMAAdManager reports that an ad is displayed.
 */
package com.brirevio.util.extensions;

import android.app.Application;

import com.brirevio.google.ima.GoogleIMAAdManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdFlags {
    public static final Companion Companion = new Companion(null);

    /* The companion's values reachable from Kotlin as AdFlags.getX() (Kotlin sees the class, not the field, under Companion). */
    public static long getFullFlags() { return Companion.getFullFlags(); }

    public static long getPartialFlags() { return Companion.getPartialFlags(); }

    public static long getFlagSilent() { return Companion.getFlagSilent(); }

    public static long getFlagQuiet() { return Companion.getFlagQuiet(); }

    public static long getAdLayoutFlags(Application application) { return Companion.getAdLayoutFlags(application); }

    /* The actions a playing interactive show allows: pause where the show can be replayed, stop where it cannot. */
    public static final long replayableFlag = Companion.getPartialFlags();

    public static final long nonReplayableFlag = Companion.getBaseFlags() | Companion.getFlagOne();

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static long getAdLayoutFlags$default(Companion companion, Application application, int defaultsMask, Object marker) {
            // Bit 1 of the mask means application was omitted; with a null application the ad
            // check is skipped, and both insets keep their non-zero values.
            if ((defaultsMask & 1) != 0) {
                application = null;
            }
            return companion.getAdLayoutFlags(application);
        }

        public final long getAdLayoutFlags(Application application) {
            // Example: with no ad displayed this gives 48 | 0xc00 | 72 = 3192; with an ad
            // displayed both insets are 0 and the result is 3072.
            return getAdTopInset(application) | 0xc00L | getAdBottomInset(application);
        }

        public final long getFlagSilent() {
            return 4L;
        }

        public final long getFlagQuiet() {
            return 4L;
        }

        public final long getNoFlags() {
            return 0L;
        }

        public final long getBaseFlags() {
            return 3104L;
        }

        public final long getFullFlags() {
            // getFullFlags is 3104 | 4 = 3108, and getPartialFlags below is 3104 | 2 = 3106.
            return getBaseFlags() | 4L;
        }

        public final long getPartialFlags() {
            return getBaseFlags() | 2L;
        }

        public final long getFlagOne() {
            return 1L;
        }

        public final long getFlagTwo() {
            return 2L;
        }

        public final long getAdTopInset(Application application) {
            // GoogleIMAAdManager.getInstance is consulted only when an application is given.
            if (application != null && GoogleIMAAdManager.Companion.getInstance(application).isAdDisplayed()) {
                return AdFlags.Companion.getNoFlags();
            }
            return 48L;
        }

        public final long getAdBottomInset(Application application) {
            if (application != null && GoogleIMAAdManager.Companion.getInstance(application).isAdDisplayed()) {
                return AdFlags.Companion.getNoFlags();
            }
            return 72L;
        }
    }
}

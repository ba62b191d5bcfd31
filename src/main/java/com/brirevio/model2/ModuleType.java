/*
 * Enumerates the kinds of content module a page can hold, such as playlists, podcasts, schedules,
 * custom blocks, iframes and RSS, each with its exact string form. The Companion parser turns a
 * received string into a constant and never gives back null.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ModuleType implements EnumValue {
    PLAYLIST("PLAYLIST"),
    PODCASTS("PODCASTS"),
    SCHEDULE("SCHEDULE"),
    RECENTLY_PLAYED("RECENTLY_PLAYED"),
    CUSTOM("CUSTOM"),
    CUSTOM_THUMB("CUSTOM_THUMB"),
    CUSTOM_SUB("CUSTOM_SUB"),
    CUSTOM_THUMB_SUB("CUSTOM_THUMB_SUB"),
    IFRAME("IFRAME"),
    RSS("RSS"),
    PARENT_STATIONS("PARENT_STATIONS"),
    CHILD_STATIONS("CHILD_STATIONS"),
    ROVER("ROVER"),
    /**
     * Returned for every string the parser does not recognise, so new server values degrade to
     * this constant instead of failing.
     */
    UNKNOWN__("UNKNOWN__");
    
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    ModuleType(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public String getRawValue() {
        return this.rawValue;
    }

    public static final class Parser {
        private Parser() {
        }

        public Parser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ModuleType fromRawValue(String rawValue) {
            // The null check comes before values() is read, so a null input throws without
            // scanning.
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            ModuleType[] values = ModuleType.values();
            ModuleType moduleType = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ModuleType moduleType2 = values[i];
                if (Intrinsics.areEqual(moduleType2.getRawValue(), rawValue)) {
                    moduleType = moduleType2;
                    break;
                }
                i++;
            }
            // Only an exact, case-sensitive match counts. For example, "Rss" yields UNKNOWN__
            // while "RSS" yields RSS.
            return moduleType != null ? moduleType : ModuleType.UNKNOWN__;
        }
    }
}

/*
 * Names the broad content genres a station can have, music, news, talk and sports, each with its
 * exact string form. The Companion parser maps a string back to a genre and falls back to
 * UNKNOWN__ when nothing matches.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ContentGenre implements EnumValue {
    MUSIC("MUSIC"),
    NEWS("NEWS"),
    TALK("TALK"),
    SPORTS("SPORTS"),
    /**
     * Returned for unrecognised strings and for the literal "UNKNOWN__".
     */
    UNKNOWN__("UNKNOWN__");
    
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    ContentGenre(String rawValue) {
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

        public final ContentGenre fromRawValue(String rawValue) {
            // A null string throws before any comparison is made.
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            ContentGenre[] values = ContentGenre.values();
            ContentGenre contentGenre = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ContentGenre contentGenre2 = values[i];
                if (Intrinsics.areEqual(contentGenre2.getRawValue(), rawValue)) {
                    contentGenre = contentGenre2;
                    break;
                }
                i++;
            }
            // For example, "Sports" does not match SPORTS because the comparison is
            // case-sensitive, so it returns UNKNOWN__.
            return contentGenre != null ? contentGenre : ContentGenre.UNKNOWN__;
        }
    }
}

/*
 * Enumerates the kinds of page a page reference can point to, from stations, podcasts and
 * categories to web views, sign-in and the station play screens. Each constant carries its exact
 * string form, and the Companion parser maps a string back to a constant, falling back instead of
 * returning null.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PageType implements EnumValue {
    STATION("STATION"),
    PAGE("PAGE"),
    PODCAST("PODCAST"),
    SHOW("SHOW"),
    PODCAST_CATEGORY("PODCAST_CATEGORY"),
    LOCATION("LOCATION"),
    GENRE("GENRE"),
    PLAYLIST("PLAYLIST"),
    WEBVIEW("WEBVIEW"),
    HOMEPAGE("HOMEPAGE"),
    SIGN_IN("SIGN_IN"),
    STATION_PLAY_PAGE("STATION_PLAY_PAGE"),
    STATION_PLAY_PLAYER("STATION_PLAY_PLAYER"),
    ROVER("ROVER"),
    /**
     * Fallback for any string that matches no other constant. It also parses from its own text,
     * "UNKNOWN__".
     */
    UNKNOWN__("UNKNOWN__");
    
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    PageType(String rawValue) {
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

        public final PageType fromRawValue(String rawValue) {
            // A null string throws here, so a caller must supply some text, even if it is empty.
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            PageType[] values = PageType.values();
            PageType pageType = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PageType pageType2 = values[i];
                if (Intrinsics.areEqual(pageType2.getRawValue(), rawValue)) {
                    pageType = pageType2;
                    break;
                }
                i++;
            }
            // The scan runs in declaration order and the first exact match wins. "station" in
            // lower case matches nothing and so falls through to UNKNOWN__.
            return pageType != null ? pageType : PageType.UNKNOWN__;
        }
    }
}

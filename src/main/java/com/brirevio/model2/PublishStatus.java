/*
 * Lists the publish states a value can be in, each constant carrying its exact string form, and
 * converts strings back to constants through the Companion parser, which never returns null.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PublishStatus implements EnumValue {
    PUBLISHED("PUBLISHED"),
    UNPUBLISHED("UNPUBLISHED"),
    PUBLISHING("PUBLISHING"),
    UNKNOWN__("UNKNOWN__");
    
    /**
     * Shared parser instance. Its public constructor takes a DefaultConstructorMarker and only
     * delegates to the private one.
     */
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    PublishStatus(String rawValue) {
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

        public final PublishStatus fromRawValue(String rawValue) {
            // A null raw value throws before the scan starts.
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            PublishStatus[] values = PublishStatus.values();
            PublishStatus publishStatus = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                PublishStatus publishStatus2 = values[i];
                if (Intrinsics.areEqual(publishStatus2.getRawValue(), rawValue)) {
                    publishStatus = publishStatus2;
                    break;
                }
                i++;
            }
            // Matching is exact and case-sensitive, scanning values() in declaration order. A
            // string with no match, such as "published" in lower case, yields UNKNOWN__.
            return publishStatus != null ? publishStatus : PublishStatus.UNKNOWN__;
        }
    }
}

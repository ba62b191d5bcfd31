/*
 * Names the audio stream encodings a stream can be delivered in, plain and dialup variants of two
 * formats plus two HLS flavours, each with its exact string form. The Companion parser converts a
 * string back to a constant.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum StreamFormat implements EnumValue {
    MP3("MP3"),
    MP3_DIALUP("MP3_DIALUP"),
    AAC("AAC"),
    AAC_DIALUP("AAC_DIALUP"),
    HLS_ADP("HLS_ADP"),
    APPLE_HLS("APPLE_HLS"),
    /**
     * Stands in for any unrecognised format string, so a caller must handle it alongside the real
     * formats.
     */
    UNKNOWN__("UNKNOWN__");
    
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    StreamFormat(String rawValue) {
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

        public final StreamFormat fromRawValue(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            StreamFormat[] values = StreamFormat.values();
            StreamFormat streamFormat = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                StreamFormat streamFormat2 = values[i];
                if (Intrinsics.areEqual(streamFormat2.getRawValue(), rawValue)) {
                    streamFormat = streamFormat2;
                    break;
                }
                i++;
            }
            // The first constant whose raw value equals the input wins. "HLS" alone matches
            // neither HLS_ADP nor APPLE_HLS and becomes UNKNOWN__.
            return streamFormat != null ? streamFormat : StreamFormat.UNKNOWN__;
        }
    }
}

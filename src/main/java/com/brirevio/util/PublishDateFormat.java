/*
 * Converts publish timestamps from one of two recognised input shapes into any output pattern.
 * Each enum constant pairs an anchored regex that recognises an input shape with the
 * SimpleDateFormat pattern that parses that shape. Companion.formatPublishDate tries the constants
 * in declaration order, parses with the first one whose regex matches, and formats the resulting
 * Date with the caller's pattern. Input that no regex recognises yields an empty string, and input
 * that matches but fails to parse surfaces as an undeclared ParseException.
 */
package com.brirevio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * A setup for common date formatting patterns
 */
public enum PublishDateFormat {
    /**
     * Both regexes are anchored with ^ and $, so containsMatchIn only succeeds when the whole
     * input has this shape; declaration order decides which constant is tried first.
     */
    EPISODE_PUBLISH_FORMAT(new Regex("^(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3})Z$"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    AUDIO_CLIP_PUBLISH_FORMAT(new Regex("^([A-z]{2,3} [A-z]{2,3} [0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2} [A-Z]{3}[+|-]?[0-9]{0,2}:?[0-9]{0,2} [0-9]{4})$"), "EEE MMM dd HH:mm:ss Z yyyy");

    public static final Companion Companion = new Companion(null);

    private final String pattern;

    private final Regex regex;

    PublishDateFormat(Regex regex, String pattern) {
        this.regex = regex;
        this.pattern = pattern;
    }

    public final String getPattern() {
        return pattern;
    }

    public final Regex getRegex() {
        return regex;
    }

    /** The Kotlin call form of {@link Companion#formatPublishDate}. */
    public static String formatPublishDate(String inputTime, String outputPattern) {
        return Companion.formatPublishDate(inputTime, outputPattern);
    }

    /**
     * A collection of {@link PublishDateFormat} utils
     */
    public static final class Companion {
        /**
         * Converts the passed in dateString into format passed to the function
         *
         * @param inputTime Input time to convert to correct format
         * @param outputPattern Pattern of the formatted output time
         * @return String Date string converted to correct format
         */
        public final String formatPublishDate(String inputTime, String outputPattern) {
            try {
                Intrinsics.checkNotNullParameter(inputTime, "inputTime");
                Intrinsics.checkNotNullParameter(outputPattern, "outputPattern");
                // Output and parser both use Locale.US, so day and month names are read and
                // written in English whatever the device locale; an invalid outputPattern makes
                // this constructor throw before any matching happens.
                SimpleDateFormat formatter = new SimpleDateFormat(outputPattern, Locale.US);
                SimpleDateFormat parser;
                for (PublishDateFormat publishDateFormat : PublishDateFormat.values()) {
                    if (publishDateFormat.getRegex().containsMatchIn(inputTime)) {
                        parser = new SimpleDateFormat(publishDateFormat.getPattern(), Locale.US);
                        String format = formatter.format(parser.parse(inputTime));
                        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(parser.parse(inputTime))");
                        return format;
                    }
                }
                // No constant matched, so an empty string rather than an exception signals
                // unrecognised input.
                return "";
            } catch (ParseException e) {
                // sneakyThrow never returns; the throw keyword only satisfies the compiler while
                // the ParseException itself propagates to the caller.
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime and T is inferred as an unchecked type at the
            // call site, so the checked exception is thrown without a throws clause.
            throw (T) thrown;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

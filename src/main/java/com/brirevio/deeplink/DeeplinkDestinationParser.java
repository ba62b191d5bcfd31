/*
 * Declares no fields or methods beyond an empty companion object; DeeplinkHandler receives an
 * instance through its constructor.
 */
package com.brirevio.deeplink;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class DeeplinkDestinationParser {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

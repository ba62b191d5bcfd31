/*
 * Parses a color string into an ARGB int, returning Integer.MIN_VALUE instead of throwing when the
 * text is not a recognised color, such as "#12".
 */
package com.brirevio.util;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public final class ColorUtilsKt {
    public static final int parseHexColor(String color) {
        Intrinsics.checkNotNullParameter(color, "$this$parseHexColor");
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException unused) {
            return Integer.MIN_VALUE;
        } catch (NullPointerException unused2) {
            return Integer.MIN_VALUE;
        }
    }
}

/*
 * Reads the theme's primary color attribute and parses color strings. A string that is null, or
 * that Color.parseColor rejects, yields Integer.MIN_VALUE.
 */
package com.brirevio.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.brirevio.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    public final int getThemePrimaryColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * For example, "#FF0000" parses to a packed ARGB int, while "red-ish" throws and yields
     * Integer.MIN_VALUE.
     */
    public final int parseColorOrDefault(String color) {
        if (color == null) {
            return Integer.MIN_VALUE;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException ignored) {
            return Integer.MIN_VALUE;
        }
    }
}

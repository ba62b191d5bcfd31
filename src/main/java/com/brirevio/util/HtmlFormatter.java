/*
 * Converts an HTML string into styled Spanned text, using the flagged Html.fromHtml overload on
 * API 24 and newer and the single-argument form before that.
 */
package com.brirevio.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class HtmlFormatter {
    public final Spanned toSpanned(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (Build.VERSION.SDK_INT >= 24) {
            // Flag 0 is FROM_HTML_MODE_LEGACY, matching the behaviour of the older overload.
            Spanned fromHtml = Html.fromHtml(source, 0);
            Intrinsics.checkNotNullExpressionValue(fromHtml, "Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)");
            return fromHtml;
        }
        Spanned fromHtml2 = Html.fromHtml(source);
        Intrinsics.checkNotNullExpressionValue(fromHtml2, "Html.fromHtml(source)");
        return fromHtml2;
    }
}

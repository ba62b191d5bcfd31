/* Stand-in for the shortened name androidx.databinding.k.e_2 (k = the binding adapters' package):
 * ViewBindingAdapter of databinding-adapters. Its callers set one padding on both ends of a list with d and e;
 * these hand on to setPaddingEnd and setPaddingStart. */
package androidx.databinding.k;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class e_2 {
    private e_2() {
    }

    public static void d(View view, float padding) {
        ViewBindingAdapter.setPaddingEnd(view, padding);
    }

    public static void e(View view, float padding) {
        ViewBindingAdapter.setPaddingStart(view, padding);
    }
}

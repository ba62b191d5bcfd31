/* Stand-in for the shortened name androidx.databinding.k.d_2 (k = the binding adapters' package):
 * TextViewBindingAdapter of databinding-adapters; b = setText, handed on to it. */
package androidx.databinding.k;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class d_2 {
    private d_2() {
    }

    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}

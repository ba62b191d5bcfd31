/* Stand-in for the shortened name android.support.v4.a.a_2: the support library's ContextCompat (androidx core); c = getColor. */
package android.support.v4.a;

import android.content.Context;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

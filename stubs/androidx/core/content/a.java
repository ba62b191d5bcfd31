/* Stand-in for the shortened name androidx.core.content.a: ContextCompat (androidx core); a = checkSelfPermission. */
package androidx.core.content;

import android.content.Context;

public final class a {
    private a() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

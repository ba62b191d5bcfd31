/* Stand-in for the shortened name androidx.core.content.d.f_2: androidx.core.content.res.ResourcesCompat; e = getFloat,
 * c = getFont, handing on to it. */
package androidx.core.content.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public final class f_2 {
    private f_2() {
    }

    public static float e(Resources resources, int id) {
        return ResourcesCompat.getFloat(resources, id);
    }

    public static Typeface c(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}

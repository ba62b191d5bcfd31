/*
 * Stand-in for the RenderScript support library (androidx.renderscript comes with the Android build
 * tools, and no registry serves it): a context for the intrinsics here, which run in plain Java on the
 * calling thread.
 */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}

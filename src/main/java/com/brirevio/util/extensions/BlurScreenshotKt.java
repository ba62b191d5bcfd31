/*
 * Takes a bitmap of the activity content view behind a fragment and returns a blurred copy made
 * through BlurUtils.
 */
package com.brirevio.util.extensions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.brirevio.util.BlurUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BlurScreenshotKt {
    public static final Bitmap captureBlurredScreen(Fragment fragment, BlurUtils blurUtils) {
        View it;
        Bitmap screenshot;
        Intrinsics.checkNotNullParameter(fragment, "$this$makeBlurredScreenCapture");
        Intrinsics.checkNotNullParameter(blurUtils, "blurUtils");
        Activity activity = fragment.getActivity();
        Window currentWindow = activity != null ? activity.getWindow() : null;
        // Returns null when the fragment has no activity, the activity has no window, the window
        // lacks the android.R.id.content view, or the view yields no bitmap; otherwise the
        // screenshot goes to blurDefault with 0.1f.
        return (currentWindow == null || (it = currentWindow.findViewById(android.R.id.content)) == null || (screenshot = ExtensionsKt.getBitmapFromView(it)) == null) ? null : blurUtils.blurDefault(screenshot, 0.1f, BlurUtils.DEFAULT_RADIUS);
    }
}

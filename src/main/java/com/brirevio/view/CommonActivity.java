package com.brirevio.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Base of the older browse screens: on creation it records the screen density and width that the
 * list buttons and the station and song views size themselves by, and holds the test-ad switch of
 * the pre-roll check.
 */
public class CommonActivity extends Activity {

    /** Screen density (pixels per dp), set when a screen is created. */
    public static float density;

    /** Screen width in pixels, set when a screen is created. */
    public static int screenWidth;

    /** When set, the pre-roll check asks for test ads. */
    public static boolean isTestAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
    }
}

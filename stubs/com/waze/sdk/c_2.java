/*
 * Stand-in for the Waze audio SDK's settings (shortened name c_2): the intent that opens the app and the
 * colour of its button in Waze, built with c_2.b_2 (a = open intent, b = colour, c = build).
 */
package com.waze.sdk;

import android.app.PendingIntent;

public class c_2 {
    public final PendingIntent openIntent;
    public final int buttonColor;

    private c_2(PendingIntent openIntent, int buttonColor) {
        this.openIntent = openIntent;
        this.buttonColor = buttonColor;
    }

    public static class b_2 {
        private PendingIntent openIntent;
        private int buttonColor;

        public b_2 a(PendingIntent intent) {
            openIntent = intent;
            return this;
        }

        public b_2 b(int color) {
            buttonColor = color;
            return this;
        }

        public c_2 c() {
            return new c_2(openIntent, buttonColor);
        }
    }
}

/*
 * Resource ids that the code reads by name through nested holders, each the resource of that name in R.
 */
package com.brirevio;

public final class AppIds {

    public static final class ViewIdentifiers {
        public static final int checkbox = R.id.checkbox;
        public static final int titleText = R.id.titleText;

        private ViewIdentifiers() {
        }
    }

    public static final class Styleable {
        public static final int[] SettingsCheckbox = R.styleable.SettingsCheckbox;

        private Styleable() {
        }
    }

    private AppIds() {
    }
}

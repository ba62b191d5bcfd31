/*
 * Holds two fixed integer resource identifiers as public compile-time constants.
 */
package ui.scroll.res;

public final class ResIds {

    public static final int iconRes = 2131230841;

    public static final int labelRes = 2131230850;

}

/* Stand-in for the shortened name j.r0.k_2: kotlin.text.StringsKt (Kotlin runtime); F = replace (mask bit 4: default ignoreCase), handing on to it. */
package j.r0;

import kotlin.text.StringsKt;

public final class k_2 {
    private k_2() {
    }

    public static String F(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}

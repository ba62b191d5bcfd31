/* Stand-in for the shortened name j.q0.m_2: kotlin.text.StringsKt (Kotlin runtime); each member hands on to it
 * (the default-argument forms take a mask whose set bits mean "use the default"):
 * A = isBlank, H = replace, L = startsWith, n = toIntOrNull, O0 = substringAfterLast, Q = contains,
 * S0 = substringBeforeLast, u0 = replaceRange, v = String(bytes) (UTF-8),
 * V0 = trim, y = equals(ignoreCase). */
package j.q0;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    public static boolean A(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String H(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean L(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static Integer n(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static String O0(String text, String delimiter, String missing, int mask, Object marker) {
        return StringsKt.substringAfterLast(text, delimiter, (mask & 2) == 0 ? missing : text);
    }

    public static boolean Q(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static String S0(String text, String delimiter, String missing, int mask, Object marker) {
        return StringsKt.substringBeforeLast(text, delimiter, (mask & 2) == 0 ? missing : text);
    }

    public static CharSequence u0(CharSequence text, kotlin.ranges.IntRange range, CharSequence replacement) {
        return StringsKt.replaceRange(text, range, replacement);
    }

    public static String v(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }

    public static CharSequence V0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean y(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}

/* Stand-in for the shortened name j.r0.StringsKt: kotlin.text.StringsKt (Kotlin runtime); toIntOrNull hands on to it. */
package j.r0;

public final class StringsKt {
    private StringsKt() {
    }

    public static Integer toIntOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}

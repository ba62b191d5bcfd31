/* Stand-in for the shortened name j.q0.j_2: kotlin.text.Regex (Kotlin runtime). Regex is final, so this wraps one:
 * c = matches, d = replace. */
package j.q0;

import kotlin.text.Regex;

public final class j_2 {
    private final Regex regex;

    public j_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    public final boolean c(CharSequence input) {
        return regex.matches(input);
    }

    public final String d(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    @Override
    public String toString() {
        return regex.toString();
    }
}

/* Stand-in for the shortened name j.s: kotlin.Pair (Kotlin runtime). kotlin.Pair is final, so this wraps one and
 * hands each member on to it (c = first, d = second). */
package j;

import java.io.Serializable;

public final class s<A, B> implements Serializable {
    private final kotlin.Pair<A, B> pair;

    public s(A first, B second) {
        this.pair = new kotlin.Pair<>(first, second);
    }

    public final A c() {
        return pair.getFirst();
    }

    public final B d() {
        return pair.getSecond();
    }

    public final kotlin.Pair<A, B> toPair() {
        return pair;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s && pair.equals(((s<?, ?>) other).pair);
    }

    @Override
    public int hashCode() {
        return pair.hashCode();
    }

    @Override
    public String toString() {
        return pair.toString();
    }
}

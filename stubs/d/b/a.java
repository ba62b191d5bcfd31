/*
 * Stand-in for the shortened name d.b.a: arrow.core.Either of Arrow (a sealed class, so not to be extended), holding the
 * arrow Either it stands for. b_2 = Left, c_2 = Right, each with c() = the value; a(left) and b(right) make one, also
 * through the companion b (b.a, b.b); the instance a() is orNull (the right value, or null for a left). Another version of the code names a package d.b.a (d.b.a.a.c_2); a type and a
 * package can't share a name, so that stands here as a nested type.
 */
package d.b;

import arrow.core.Either;

public abstract class a<L, R> {
    public static final Companion b = new Companion();

    private final Either<L, R> either;

    protected a(Either<L, R> either) {
        this.either = either;
    }

    public final Either<L, R> toEither() {
        return either;
    }

    public final R a() {
        return either instanceof Either.Right ? ((Either.Right<R>) either).getValue() : null;
    }

    public static <L, R> a<L, R> a(L value) {
        return new b_2<>(value);
    }

    public static <L, R> a<L, R> b(R value) {
        return new c_2<>(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && either.equals(((a<?, ?>) other).either);
    }

    @Override
    public int hashCode() {
        return either.hashCode();
    }

    @Override
    public String toString() {
        return either.toString();
    }

    public static final class b_2<L, R> extends a<L, R> {
        public b_2(L value) {
            super(new Either.Left<>(value));
        }

        public L c() {
            return ((Either.Left<L>) toEither()).getValue();
        }
    }

    public static final class c_2<L, R> extends a<L, R> {
        public c_2(R value) {
            super(new Either.Right<>(value));
        }

        public R c() {
            return ((Either.Right<R>) toEither()).getValue();
        }
    }

    public static final class Companion {
        Companion() {
        }

        public <L, R> a<L, R> a(L value) {
            return new b_2<>(value);
        }

        public <L, R> a<L, R> b(R value) {
            return new c_2<>(value);
        }
    }
}

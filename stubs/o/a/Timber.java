/* Stand-in for the shortened name o.a.Timber: timber.log.Timber (a final class), whose logging calls the callers name
 * by letters: a = d, b = e, c = i, e = v, f = w, g = wtf; each hands on to it. Tree extends Timber.Tree. */
package o.a;

public final class Timber {
    private Timber() {
    }

    public static void a(String message, Object... args) {
        timber.log.Timber.d(message, args);
    }

    public static void b(String message, Object... args) {
        timber.log.Timber.e(message, args);
    }

    public static void c(String message, Object... args) {
        timber.log.Timber.i(message, args);
    }

    public static void e(String message, Object... args) {
        timber.log.Timber.v(message, args);
    }

    public static void f(String message, Object... args) {
        timber.log.Timber.w(message, args);
    }

    public static void g(String message, Object... args) {
        timber.log.Timber.wtf(message, args);
    }

    public abstract static class Tree extends timber.log.Timber.Tree {
    }
}

/* Stand-in for the shortened name o.a.a: timber.log.Timber (a final class); d = plant(tree), handing on to it. */
package o.a;

public final class a {
    private a() {
    }

    public static void d(timber.log.Timber.Tree tree) {
        timber.log.Timber.plant(tree);
    }
}

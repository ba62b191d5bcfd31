/* Stand-in for the shortened name e.b.a.m.m.a: com.apollographql.apollo.internal.util.Cancelable of Apollo 2, under its
 * callers' names: cancel, d = isCanceled. */
package e.b.a.m.m;

public interface a {
    void cancel();

    boolean d();
}

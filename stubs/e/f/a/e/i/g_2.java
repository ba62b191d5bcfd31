/* Stand-in for the shortened name e.f.a.e.i.g_2: Play services' RuntimeExecutionException, which i_2 throws where
 * the served Task throws its own. */
package e.f.a.e.i;

public final class g_2 extends RuntimeException {
    public g_2(Throwable cause) {
        super(cause);
    }
}

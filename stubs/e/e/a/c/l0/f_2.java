/* Stand-in for the shortened name e.e.a.c.l0.f_2: an older ExoPlayer 2's DefaultExtractorsFactory, of which the callers
 * use only the class (as the lock under which the extractor classes are loaded). */
package e.e.a.c.l0;

public final class f_2 {
    private f_2() {
    }
}

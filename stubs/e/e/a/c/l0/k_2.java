/* Stand-in for the shortened name e.e.a.c.l0.k_2: an older ExoPlayer 2's ExtractorsFactory (a = createExtractors). */
package e.e.a.c.l0;

public interface k_2 {
    h_2[] a();
}

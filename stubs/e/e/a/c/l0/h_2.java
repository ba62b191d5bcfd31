/* Stand-in for the shortened name e.e.a.c.l0.h_2: an older ExoPlayer 2's Extractor (b = sniff, e = init, d = read,
 * f = seek; the served ExoPlayer 2.19 names and shapes its Extractor differently). */
package e.e.a.c.l0;

import java.io.IOException;

public interface h_2 {
    boolean b(i_2 input) throws IOException, InterruptedException;

    void e(j_2 output);

    int d(i_2 input, o_2 seekPosition) throws IOException, InterruptedException;

    void f(long position, long timeUs);

    void release();
}

/* Stand-in for the shortened name e.e.a.c.l0.i_2: an older ExoPlayer 2's ExtractorInput (k = peekFully,
 * d = resetPeekPosition, g = advancePeekPosition, e = readFully allowing the end of input, i = skipFully). */
package e.e.a.c.l0;

import java.io.IOException;

public interface i_2 {
    void k(byte[] target, int offset, int length) throws IOException, InterruptedException;

    void d();

    void g(int length) throws IOException, InterruptedException;

    boolean e(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    void i(int length) throws IOException, InterruptedException;

    void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;
}

/* Stand-in for the shortened name e.e.a.c.l0.p: an older ExoPlayer 2's SeekMap (a = isSeekable, c = getDurationUs,
 * g = getSeekPoints, whose answer is p.a, the SeekPoints). */
package e.e.a.c.l0;

public interface p {
    boolean a();

    long c();

    a g(long timeUs);

    final class a {
        private a() {
        }
    }
}

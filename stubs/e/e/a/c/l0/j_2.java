/* Stand-in for the shortened name e.e.a.c.l0.j_2: an older ExoPlayer 2's ExtractorOutput (s = track, q = endTracks,
 * n = seekMap). */
package e.e.a.c.l0;

public interface j_2 {
    r s(int id, int type);

    void q();

    void n(p seekMap);
}

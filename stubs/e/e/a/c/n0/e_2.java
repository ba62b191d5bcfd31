/* Stand-in for the shortened name e.e.a.c.n0.e_2: ExoPlayer 2's MetadataOutput; n = onMetadata. f0.D hands it the
 * served player's metadata. */
package e.e.a.c.n0;

public interface e_2 {
    void n(a metadata);
}

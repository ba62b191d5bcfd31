/* Stand-in for the shortened name e.e.a.c.y: ExoPlayer 2's Player, of which the callers use only the listener
 * a = Player.EventListener (d = onPlayerStateChanged, b = onPlayerError); f0.C hands it the served player's events. */
package e.e.a.c;

public interface y {
    interface a {
        default void d(boolean playWhenReady, int playbackState) {
        }

        default void b(i_2 error) {
        }
    }
}

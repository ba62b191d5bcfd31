/* Stand-in for the shortened name e.e.a.c.x: ExoPlayer 2's PlaybackParameters (final in the served ExoPlayer);
 * b = speed. f0 turns it into and out of the served PlaybackParameters. */
package e.e.a.c;

public final class x {
    public final float b;

    public x(float speed) {
        this.b = speed;
    }
}

/* Stand-in for the shortened name e.e.a.c.l0.o_2: an older ExoPlayer 2's PositionHolder (where a read asks to seek). */
package e.e.a.c.l0;

public final class o_2 {
}

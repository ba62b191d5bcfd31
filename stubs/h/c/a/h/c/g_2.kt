/*
 * Stand-in for the shortened name h.c.a.h.c.g_2: a block on a screen of a Rover in-app experience
 * (the Rover SDK's hosted experiences cannot be had here). keys are the block's own key-value
 * pairs, tapBehavior says what a tap does (b_2.b_3: a custom tap that the app handles itself) and
 * conversion holds the optional conversion tag.
 */
package h.c.a.h.c

class g_2(
    val id: String,
    val name: String,
    val keys: Map<String, String>,
    val tapBehavior: b_2,
    val conversion: Conversion? = null
) {
    /** What a tap on the block does. */
    abstract class b_2 {
        /** A custom tap: the SDK does nothing and leaves the tap to the app. */
        class b_3 : b_2()
    }

    class Conversion(val tag: String?)
}

/*
 * Stand-in for the RenderScript support library's element type (see RenderScript.java): the one
 * element the app uses, four unsigned bytes (ARGB pixels).
 */
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}

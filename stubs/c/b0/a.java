/* Stand-in for the shortened name c.b0.a: androidx.viewbinding.ViewBinding (as another version of the code names it);
 * extends it. */
package c.b0;

public interface a extends androidx.viewbinding.ViewBinding {
}

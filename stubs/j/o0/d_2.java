/* Stand-in for the shortened name j.o0.d_2: kotlin.reflect.KDeclarationContainer (Kotlin
 * runtime); extends it. */
package j.o0;

public interface d_2 extends kotlin.reflect.KDeclarationContainer {
}

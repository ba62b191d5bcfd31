/* Stand-in for the shortened name j.o0.i_2: kotlin.reflect.KProperty1 (Kotlin runtime); extends it. */
package j.o0;

public interface i_2<T, V> extends kotlin.reflect.KProperty1<T, V> {
}

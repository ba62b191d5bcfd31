/* Stand-in for the shortened name j.g0.d_2: kotlin.coroutines.Continuation (Kotlin runtime); extends it. */
package j.g0;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}

/* Stand-in for the shortened name j.h0.d_2: kotlin.coroutines.Continuation (Kotlin runtime); extends it. */
package j.h0;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}

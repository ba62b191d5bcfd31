/* Stand-in for the shortened name h.b.SingleEmitter (Kotlin callers only): io.reactivex.SingleEmitter of RxJava 2, the very type. */
package h.b

typealias SingleEmitter<T> = io.reactivex.SingleEmitter<T>

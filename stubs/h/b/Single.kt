/* Stand-in for the shortened name h.b.Single (Kotlin callers only): io.reactivex.Single of RxJava 2, the very type. */
package h.b

typealias Single<T> = io.reactivex.Single<T>

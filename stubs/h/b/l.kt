/* Stand-in for the shortened name h.b.l (Kotlin callers only): io.reactivex.Flowable of RxJava 2 (the stream a Room
 * query gives), the very type. */
package h.b

typealias l<T> = io.reactivex.Flowable<T>

/* Stand-in for the shortened name h.b.x.Schedulers (Kotlin callers only): io.reactivex.schedulers.Schedulers of
 * RxJava 2, the very type. */
package h.b.x

typealias Schedulers = io.reactivex.schedulers.Schedulers

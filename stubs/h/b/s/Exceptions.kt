/* Stand-in for the shortened name h.b.s.Exceptions (Kotlin callers only): io.reactivex.exceptions.Exceptions of
 * RxJava 2, the very type. */
package h.b.s

typealias Exceptions = io.reactivex.exceptions.Exceptions

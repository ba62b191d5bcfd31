/* Stand-in for the shortened name h.b.s.f_2: io.reactivex.exceptions.UndeliverableException of RxJava 2 (a final
 * class); h.b.w.a hands the error handler this type in its place. */
package h.b.s;

public final class f_2 extends IllegalStateException {
    public f_2(Throwable cause) {
        super("The exception could not be delivered to the consumer because it has already canceled/disposed the flow"
                + " or the exception has nowhere to go to begin with.", cause);
    }
}

/* Stand-in for the shortened name j.j0.d.Lambda: kotlin.jvm.internal.Lambda (Kotlin runtime), the base of compiled lambdas;
 * extends it, so arity and toString come from the runtime. */
package j.j0.d;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}

/* Stand-in for the shortened name j.k0.d.n_2: kotlin.jvm.internal.Lambda (Kotlin runtime), the base of compiled lambdas;
 * extends it, so arity and toString come from the runtime. */
package j.k0.d;

public abstract class n_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public n_2(int arity) {
        super(arity);
    }
}

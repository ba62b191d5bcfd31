/* Stand-in for the shortened name j.j0.d.l_2: kotlin.jvm.internal.Lambda (Kotlin runtime), the base of compiled lambdas;
 * extends it, so arity and toString come from the runtime. */
package j.j0.d;

public abstract class l_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public l_2(int arity) {
        super(arity);
    }
}

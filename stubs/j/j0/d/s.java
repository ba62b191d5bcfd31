/* Stand-in for the shortened name j.j0.d.s: kotlin.jvm.internal.PropertyReference1 (Kotlin runtime), the base of a
 * compiled `Type::property` reference; extends it and is a j.o0.i_2 (KProperty1). */
package j.j0.d;

public abstract class s extends kotlin.jvm.internal.PropertyReference1 implements j.o0.i_2 {
    @Override
    public abstract j.o0.d_2 getOwner();
}

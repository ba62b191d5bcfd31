/* Stand-in for the shortened name j.j0.d.s: kotlin.jvm.internal.PropertyReference1 (Kotlin runtime), the base of a
 * compiled `Type::property` reference; extends it and is a kotlin.reflect.KProperty1 (KProperty1). */
package j.j0.d;

public abstract class s extends kotlin.jvm.internal.PropertyReference1 implements kotlin.reflect.KProperty1 {
    @Override
    public abstract kotlin.reflect.KDeclarationContainer getOwner();
}

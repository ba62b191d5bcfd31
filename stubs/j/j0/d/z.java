/* Stand-in for the shortened name j.j0.d.z: kotlin.jvm.internal.Reflection (Kotlin runtime); b = the Kotlin class of a
 * Java class, handing on to Reflection.getOrCreateKotlinClass. */
package j.j0.d;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class z {
    private z() {
    }

    public static kotlin.reflect.KDeclarationContainer b(Class<?> javaClass) {
        final KClass<?> kotlinClass = Reflection.getOrCreateKotlinClass(javaClass);
        return new kotlin.reflect.KDeclarationContainer() {
            @Override
            public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
                return kotlinClass.getMembers();
            }

            @Override
            public String toString() {
                return kotlinClass.toString();
            }
        };
    }
}

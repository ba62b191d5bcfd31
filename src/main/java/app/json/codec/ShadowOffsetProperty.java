/*
 * Describes the offset getter of Extent as a Kotlin property reference, so code can read the value
 * generically through get.
 */
package app.json.codec;

import app.layout.block.style.Extent;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ShadowOffsetProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new ShadowOffsetProperty();

    ShadowOffsetProperty() {
    }

    @Override
    public final String getName() {
        return "offset";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Extent.class);
    }

    @Override
    public final String getSignature() {
        // The trailing D marks a double return, which matches the boxed Double that get produces.
        return "getOffset()D";
    }

    @Override
    public final Object get(Object receiver) {
        // Needs an Extent instance; any other type fails the cast.
        return Double.valueOf(((Extent) receiver).getOffset());
    }
}

/*
 * Reflective reference to InsetStyle's leftOffset, named exactly after the getter's property so
 * that name and signature agree.
 */
package app.json.codec;

import app.layout.block.style.InsetStyle;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class LeftOffsetProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new LeftOffsetProperty();

    LeftOffsetProperty() {
    }

    @Override
    public final String getName() {
        return "leftOffset";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(InsetStyle.class);
    }

    @Override
    public final String getSignature() {
        // The return type is D, so get wraps the result with Double.valueOf.
        return "getLeftOffset()D";
    }

    @Override
    public final Object get(Object receiver) {
        // Only an InsetStyle can be passed; the unchecked cast rejects anything else at run time.
        return Double.valueOf(((InsetStyle) receiver).getLeftOffset());
    }
}

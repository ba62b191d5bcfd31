/*
 * Property reference for Block's opacity; get returns the value as a boxed Double.
 */
package app.json.codec;

import app.layout.block.Block;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ElementOpacityProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new ElementOpacityProperty();

    ElementOpacityProperty() {
    }

    @Override
    public final String getName() {
        return "opacity";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // Block as the owner separates this reference from LayerOpacityProperty, whose name and
        // signature are identical.
        return Reflection.getOrCreateKotlinClass(Block.class);
    }

    @Override
    public final String getSignature() {
        return "getOpacity()D";
    }

    @Override
    public final Object get(Object receiver) {
        // get accepts any Object, so a non-Block argument throws ClassCastException instead of
        // returning a value.
        return Double.valueOf(((Block) receiver).getOpacity());
    }
}

/*
 * Reflective handle for Layer's opacity getter: name, owner class and JVM signature describe it,
 * and get reads the value from a Layer.
 */
package app.json.codec;

import app.layout.block.Layer;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class LayerOpacityProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new LayerOpacityProperty();

    LayerOpacityProperty() {
    }

    @Override
    public final String getName() {
        return "opacity";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is what tells this reference apart from the Block one, which has the same name
        // "opacity".
        return Reflection.getOrCreateKotlinClass(Layer.class);
    }

    @Override
    public final String getSignature() {
        return "getOpacity()D";
    }

    @Override
    public final Object get(Object receiver) {
        // The primitive double is boxed because get must return Object.
        return Double.valueOf(((Layer) receiver).getOpacity());
    }
}

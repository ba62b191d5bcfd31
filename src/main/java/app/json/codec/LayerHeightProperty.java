/*
 * Has the same shape as the Asset height reference but is bound to Layer, so the owner, not the
 * name, decides which class get reads from.
 */
package app.json.codec;

import app.layout.block.Layer;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class LayerHeightProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new LayerHeightProperty();

    LayerHeightProperty() {
    }

    @Override
    public final String getName() {
        return "height";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Layer.class);
    }

    @Override
    public final String getSignature() {
        return "getHeight()I";
    }

    @Override
    public final Object get(Object receiver) {
        // Boxes Layer's int height; passing an Asset here would fail the cast.
        return Integer.valueOf(((Layer) receiver).getHeight());
    }
}

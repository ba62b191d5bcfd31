/*
 * Gives Asset's height getter a Kotlin property-reference form: the name "height", owner Asset, a
 * signature, and a get that reads from an Asset.
 */
package app.json.codec;

import app.layout.block.Asset;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class HeightProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new HeightProperty();

    HeightProperty() {
    }

    @Override
    public final String getName() {
        return "height";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Asset.class);
    }

    @Override
    public final String getSignature() {
        return "getHeight()I";
    }

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((Asset) receiver).getHeight());
    }
}

/*
 * Represents Block's position getter as a Kotlin property reference owned by Block and shared
 * through INSTANCE.
 */
package app.json.codec;

import app.layout.block.Block;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class PositionProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new PositionProperty();

    PositionProperty() {
    }

    @Override
    public final String getName() {
        return "position";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Block.class);
    }

    @Override
    public final String getSignature() {
        // The descriptor gives a reference return type, so get hands back the object with no
        // boxing.
        return "getPosition()Lio/rover/sdk/data/domain/Position;";
    }

    @Override
    public final Object get(Object receiver) {
        // Reads from the Block cast; this reference has the same owner as ElementOpacityProperty.
        return ((Block) receiver).getPosition();
    }
}

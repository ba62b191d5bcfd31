/*
 * Wraps Item's name getter as a Kotlin KProperty1, with INSTANCE as the one shared object that
 * callers pass around.
 */
package app.json.codec;

import app.layout.block.Item;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class NameProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new NameProperty();

    NameProperty() {
    }

    @Override
    public final String getName() {
        return "name";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Item.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor for a getter that takes no arguments and returns a String; it must match
        // the getter that get calls.
        return "getName()Ljava/lang/String;";
    }

    @Override
    public final Object get(Object receiver) {
        return ((Item) receiver).getName();
    }
}

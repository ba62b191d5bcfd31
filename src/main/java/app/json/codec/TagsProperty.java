/*
 * Lets callers refer to Item's tags list through a single shared KProperty1 and read it through
 * get.
 */
package app.json.codec;

import app.layout.block.Item;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class TagsProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new TagsProperty();

    TagsProperty() {
    }

    @Override
    public final String getName() {
        return "tags";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Item.class);
    }

    @Override
    public final String getSignature() {
        // The descriptor names only the erased java.util.List type, so it says nothing about the
        // element type.
        return "getTags()Ljava/util/List;";
    }

    @Override
    public final Object get(Object receiver) {
        // Casts to Item; any other input throws ClassCastException.
        return ((Item) receiver).getTags();
    }
}

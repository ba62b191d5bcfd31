/*
 * Exposes Text's font getter as a Kotlin property reference, so code holding the shared INSTANCE
 * can learn the property's name, owner and signature and read its value from any Text.
 */
package app.json.codec;

import app.layout.block.Text;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class FontProperty extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new FontProperty();

    FontProperty() {
    }

    @Override
    public final String getName() {
        return "font";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Text.class);
    }

    @Override
    public final String getSignature() {
        return "getFont()Lio/rover/sdk/data/domain/Font;";
    }

    @Override
    public final Object get(Object receiver) {
        // The cast is unchecked, so an argument that is not a Text throws ClassCastException.
        return ((Text) receiver).getFont();
    }
}

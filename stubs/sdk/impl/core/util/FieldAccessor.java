/* Stand-in for the proximity SDK's field setter by name (reflection), which the checkout does not hold. */
package sdk.impl.core.util;

import java.lang.reflect.Field;

public class FieldAccessor<T> {
    private final Class<T> type;

    public FieldAccessor(Class<T> type) {
        this.type = type;
    }

    public void setField(T target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name + " in " + type.getName(), e);
        }
    }
}

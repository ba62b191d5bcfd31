/*
 * Stand-in for the experience SDK's JSON field writer, which the checkout does not hold: puts a
 * property of an object into a JSON object under the property's name, through a mapper.
 */
package app.core.kit.layout.json;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty1;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFields {

    private JsonFields() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putProperty(JSONObject json, Object receiver, KProperty1 property, Function1 mapper) {
        try {
            json.put(property.getName(), mapper.invoke(property.get(receiver)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

/* Stand-in for the proximity SDK's JSON serializer (not in the checkout): Gson, with the property types that registered
 * profiles give for a class's generic fields. */
package lib.shared.data.serialization;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class Serializer {
    private final Gson gson = new Gson();
    private final Map<Class<?>, TypeProfile> profiles = new HashMap<>();

    public void registerProfile(TypeProfile profile, Class<?> type) {
        profiles.put(type, profile);
    }

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(Class<?> type, String json) {
        TypeProfile profile = profiles.get(type);
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        @SuppressWarnings("unchecked")
        T result = (T) gson.fromJson(object, type);
        if (profile != null) {
            for (Map.Entry<String, Class<?>> property : profile.propertyTypes.entrySet()) {
                if (!object.has(property.getKey())) continue;
                try {
                    java.lang.reflect.Field field = findField(type, property.getKey());
                    field.setAccessible(true);
                    field.set(result, gson.fromJson(object.get(property.getKey()), property.getValue()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    private static java.lang.reflect.Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}

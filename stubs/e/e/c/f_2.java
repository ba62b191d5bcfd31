/* Stand-in for the shortened name e.e.c.f_2: com.google.gson.Gson of Gson (a final class), held and handed on to:
 * i = fromJson (Gson's JsonSyntaxException comes out as e.e.c.t). Its Gson names fields after the shortened
 * SerializedName (e.e.c.x.c_2), as Gson does after its own. */
package e.e.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import e.e.c.x.c_2;

public final class f_2 {
    private final Gson gson;

    public f_2() {
        this(builder().create());
    }

    f_2(Gson gson) {
        this.gson = gson;
    }

    static GsonBuilder builder() {
        return new GsonBuilder().setFieldNamingStrategy(field -> {
            c_2 name = field.getAnnotation(c_2.class);
            return name != null ? name.value() : field.getName();
        });
    }

    public <T> T i(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException error) {
            throw new t(error);
        }
    }

    public Gson toGson() {
        return gson;
    }
}

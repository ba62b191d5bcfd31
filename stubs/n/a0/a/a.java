/* Stand-in for the shortened name n.a0.a.a: retrofit2.converter.gson.GsonConverterFactory of Retrofit (a final class);
 * f = create(), g = create(gson), handing on to it with the Gson of e.e.c.f_2 (which reads the shortened
 * SerializedName). */
package n.a0.a;

import retrofit2.converter.gson.GsonConverterFactory;

public final class a {
    private a() {
    }

    public static GsonConverterFactory f() {
        return GsonConverterFactory.create(new e.e.c.f_2().toGson());
    }

    public static GsonConverterFactory g(e.e.c.f_2 gson) {
        return GsonConverterFactory.create(gson.toGson());
    }
}

/* Stand-in for the shortened name n.a0.a.a: retrofit2.converter.gson.GsonConverterFactory of Retrofit (a final class);
 * f = create(), g = create(gson), handing on to it. */
package n.a0.a;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a {
    private a() {
    }

    public static GsonConverterFactory f() {
        return GsonConverterFactory.create();
    }

    public static GsonConverterFactory g(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}

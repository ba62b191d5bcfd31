/* Stand-in for the shortened name e.e.c.g_2: com.google.gson.GsonBuilder of Gson (a final class), held and handed on to:
 * c = setLenient, b = create (as e.e.c.f_2). */
package e.e.c;

import com.google.gson.GsonBuilder;

public final class g_2 {
    private final GsonBuilder builder = f_2.builder();

    public g_2 c() {
        builder.setLenient();
        return this;
    }

    public f_2 b() {
        return new f_2(builder.create());
    }
}

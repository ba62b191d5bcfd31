/* Stand-in for the shortened name k.i0.a: okhttp3.logging.HttpLoggingInterceptor of OkHttp (a final class), held and
 * handed on to: c = setLevel; a_2 = its Level. */
package k.i0;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a implements Interceptor {
    private final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    public a c(a_2 level) {
        interceptor.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    public enum a_2 {
        NONE, BASIC, HEADERS, BODY
    }
}

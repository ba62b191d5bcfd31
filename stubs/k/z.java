/* Stand-in for the shortened name k.z: okhttp3.OkHttpClient of OkHttp; extends it. z.a = its Builder under the callers'
 * names: d = connectTimeout, I = readTimeout, J = writeTimeout, a = addInterceptor, c = build. */
package k;

import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class z extends OkHttpClient {
    z(OkHttpClient.Builder builder) {
        super(builder);
    }

    public static final class a {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a d(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a I(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a J(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public a a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public z c() {
            return new z(builder);
        }
    }
}

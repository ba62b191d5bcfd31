/*
 * Stand-in for the shortened name n.u: retrofit2.Retrofit of Retrofit (a final class), held and handed on to.
 * b_2 = its Builder (c = baseUrl, g = client, b = addConverterFactory, a = addCallAdapterFactory, e = build);
 * b = create. Retrofit reads only its own annotations, so for a service method annotated with the shortened ones
 * (n.b0.*: f_2 GET, o_2 POST, s Path, t Query, y Url, a Body) this reads them, builds the request with OkHttp, converts
 * bodies through the Retrofit's own converters and resumes the suspending caller with an n.t; any other method goes to
 * the service that Retrofit creates.
 */
package n;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class u {
    private final Retrofit retrofit;

    u(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @SuppressWarnings("unchecked")
    public <T> T b(final Class<T> service) {
        final T plain = retrofit.create(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(plain, args);
            }
            n.b0.f_2 get = method.getAnnotation(n.b0.f_2.class);
            n.b0.o_2 post = method.getAnnotation(n.b0.o_2.class);
            if (get == null && post == null) {
                return method.invoke(plain, args);
            }
            return call(method, get != null ? "GET" : "POST", get != null ? get.value() : post.value(), args);
        });
    }

    private Object call(Method method, String httpMethod, String path, Object[] args) throws IOException {
        Type[] types = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        int last = args == null ? -1 : args.length - 1;
        // Only suspending methods are served: a method without a trailing Continuation throws
        // here, whereas Retrofit also serves methods that return a Call.
        if (last < 0 || !(args[last] instanceof Continuation)) {
            throw new IllegalArgumentException("n.u serves suspending service methods only: " + method);
        }
        @SuppressWarnings("unchecked")
        final Continuation<Object> continuation = (Continuation<Object>) args[last];
        String url = null;
        RequestBody body = null;
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < last; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof n.b0.s) {
                    // Path values go in unencoded, and a null one becomes the text "null";
                    // Retrofit percent-encodes path values unless encoded is set, and rejects a
                    // null one.
                    path = path.replace("{" + ((n.b0.s) annotation).value() + "}", String.valueOf(args[i]));
                } else if (annotation instanceof n.b0.t && args[i] != null) {
                    query.append(query.length() == 0 ? "" : "&").append(((n.b0.t) annotation).value()).append('=')
                            .append(HttpUrl.Companion.get("http://q/").newBuilder()
                                    .addQueryParameter("v", String.valueOf(args[i])).build().encodedQuery()
                                    .substring(2));
                } else if (annotation instanceof n.b0.y) {
                    url = String.valueOf(args[i]);
                } else if (annotation instanceof n.b0.a) {
                    @SuppressWarnings("unchecked")
                    Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>)
                            retrofit.requestBodyConverter(types[i], annotations[i], method.getAnnotations());
                    body = converter.convert(args[i]);
                }
            }
        }
        HttpUrl target = url != null ? retrofit.baseUrl().resolve(url) : retrofit.baseUrl().resolve(path);
        if (query.length() > 0) {
            // This replaces any query written in the path, whereas Retrofit keeps that query and
            // adds the Query parameters after it.
            target = target.newBuilder().encodedQuery(query.toString()).build();
        }
        if (body == null && "POST".equals(httpMethod)) {
            body = RequestBody.create(new byte[0], null);
        }
        Request request = new Request.Builder().url(target).method(httpMethod, body).build();
        final Type bodyType = bodyType(types[last]);
        Call.Factory factory = retrofit.callFactory();
        // Cancelling the suspended caller does not cancel this OkHttp call, unlike Retrofit, which
        // cancels the call when the coroutine is cancelled.
        factory.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    continuation.resumeWith(new t<>(convert(raw, bodyType, method.getAnnotations())));
                } catch (IOException | RuntimeException error) {
                    continuation.resumeWith(ResultKt.createFailure(error));
                }
            }

            @Override
            public void onFailure(Call call, IOException error) {
                continuation.resumeWith(ResultKt.createFailure(error));
            }
        });
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    private retrofit2.Response<Object> convert(okhttp3.Response raw, Type bodyType, Annotation[] annotations)
            throws IOException {
        ResponseBody rawBody = raw.body();
        if (!raw.isSuccessful()) {
            return retrofit2.Response.error(rawBody, raw);
        }
        Object value;
        // The raw body is handed on unread here; Retrofit reads a ResponseBody result fully into
        // memory unless the method is marked Streaming.
        if (bodyType == k.e0.class || bodyType == ResponseBody.class) {
            value = new k.e0(rawBody);
        } else {
            Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(bodyType, annotations);
            value = converter.convert(rawBody);
        }
        return retrofit2.Response.success(value, raw);
    }

    /** The X of a continuation typed Continuation<? super n.t<X>>. */
    private static Type bodyType(Type continuationType) {
        Type result = ((ParameterizedType) continuationType).getActualTypeArguments()[0];
        if (result instanceof WildcardType) {
            result = ((WildcardType) result).getLowerBounds()[0];
        }
        return ((ParameterizedType) result).getActualTypeArguments()[0];
    }

    public static final class b_2 {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public b_2 c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public b_2 g(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public b_2 b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b_2 a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public u e() {
            return new u(builder.build());
        }
    }
}

/* Stand-in for the shortened name n.z.a.h_2: retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory of Retrofit (a final
 * class); d = create(), handing on to it. A service method that returns the shortened Single (h.b.p) gets the Single
 * that the factory makes, as an h.b.p. */
package n.z.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h_2 {
    private h_2() {
    }

    public static CallAdapter.Factory d() {
        RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();
        return new CallAdapter.Factory() {
            @Override
            public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
                if (getRawType(returnType) != h.b.p.class) return rx.get(returnType, annotations, retrofit);
                Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
                @SuppressWarnings("unchecked")
                CallAdapter<Object, Single<Object>> single = (CallAdapter<Object, Single<Object>>)
                        rx.get(new SingleOf(item), annotations, retrofit);
                return new CallAdapter<Object, h.b.p<Object>>() {
                    @Override
                    public Type responseType() {
                        return single.responseType();
                    }

                    @Override
                    public h.b.p<Object> adapt(Call<Object> call) {
                        return new h.b.p<Object>(single.adapt(call)) {
                        };
                    }
                };
            }
        };
    }

    /** Single&lt;item&gt;, the type the factory adapts to. */
    private static final class SingleOf implements ParameterizedType {
        private final Type item;

        SingleOf(Type item) {
            this.item = item;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{item};
        }

        @Override
        public Type getRawType() {
            return Single.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}

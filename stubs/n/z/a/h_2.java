/* Stand-in for the shortened name n.z.a.h_2: retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory of Retrofit (a final
 * class); d = create(), handing on to it. */
package n.z.a;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h_2 {
    private h_2() {
    }

    public static CallAdapter.Factory d() {
        return RxJava2CallAdapterFactory.create();
    }
}

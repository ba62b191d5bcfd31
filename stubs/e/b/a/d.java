/* Stand-in for the shortened name e.b.a.d: com.apollographql.apollo.ApolloQueryCall of Apollo 2, held and handed on to:
 * b = enqueue, watcher = watcher (as e.b.a.d_2). */
package e.b.a;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public final class d<T> implements e.b.a.m.m.a {
    private final ApolloQueryCall<T> call;

    d(ApolloQueryCall<T> call) {
        this.call = call;
    }

    public d_2<T> watcher() {
        return new d_2<>(call.watcher());
    }

    public void b(final e.b.a.a.a<T> callback) {
        call.enqueue(new ApolloCall.Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                callback.f(new e.b.a.g.o<>(response));
            }

            @Override
            public void onFailure(ApolloException error) {
                callback.b(new e.b.a.i.b(error));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean d() {
        return call.isCanceled();
    }
}

/* Stand-in for the shortened name e.b.a.a.a_2: com.apollographql.apollo.ApolloCall.Callback of Apollo 2, under its
 * callers' names: f = onResponse, b = onFailure. toCallback hands Apollo's calls on to it. */
package e.b.a.a;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public abstract class a_2<T> {
    public abstract void f(e.b.a.g.o_2<T> response);

    public abstract void b(e.b.a.i.b_2 error);

    public ApolloCall.Callback<T> toCallback() {
        return new ApolloCall.Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                f(new e.b.a.g.o_2<>(response));
            }

            @Override
            public void onFailure(ApolloException error) {
                b(new e.b.a.i.b_2(error));
            }
        };
    }
}

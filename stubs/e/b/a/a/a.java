/* Stand-in for the shortened name e.b.a.a.a: com.apollographql.apollo.ApolloCall.Callback of Apollo 2, as the version of
 * the callers that implements it as an interface names it: f = onResponse, b = onFailure. e.b.a.d.b hands Apollo's
 * calls on to it. */
package e.b.a.a;

public interface a<T> {
    void f(e.b.a.g.o<T> response);

    void b(e.b.a.i.b error);
}

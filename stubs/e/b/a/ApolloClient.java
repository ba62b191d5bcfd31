/* Stand-in for the shortened-package name e.b.a.ApolloClient: com.apollographql.apollo.ApolloClient of Apollo 2 (a final
 * class), held and handed on to: query gives the call as e.b.a.d. */
package e.b.a;

public final class ApolloClient {
    private final com.apollographql.apollo.ApolloClient client;

    public ApolloClient(com.apollographql.apollo.ApolloClient client) {
        this.client = client;
    }

    public <D extends e.b.a.g.l_2.b_2, T, V extends e.b.a.g.l_2.c_2> d<T> query(e.b.a.g.n_2<D, T, V> query) {
        return new d<>(client.query(query));
    }
}

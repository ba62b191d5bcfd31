/* Stand-in for the shortened-package name e.b.a.ApolloClient: com.apollographql.apollo.ApolloClient of Apollo 2 (a final
 * class), held and handed on to: query gives the call as e.b.a.d (for a query under the shortened names or Apollo's own). */
package e.b.a;

public final class ApolloClient {
    private final com.apollographql.apollo.ApolloClient client;

    public ApolloClient(com.apollographql.apollo.ApolloClient client) {
        this.client = client;
    }

    public <D extends com.apollographql.apollo.api.Operation.Data, T, V extends com.apollographql.apollo.api.Operation.Variables> d<T> query(
            com.apollographql.apollo.api.Query<D, T, V> query) {
        return new d<>(client.query(query));
    }
}

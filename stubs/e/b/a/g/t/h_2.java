/* Stand-in for the shortened name e.b.a.g.t.h_2: com.apollographql.apollo.api.internal.OperationRequestBodyComposer of
 * Apollo 2; a = compose, handing on to it. */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;

public final class h_2 {
    private h_2() {
    }

    public static okio.ByteString a(e.b.a.g.l_2<?, ?, ?> operation, boolean autoPersistQueries, boolean withQueryDocument,
            com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(operation, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }
}

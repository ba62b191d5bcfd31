/* Stand-in for the shortened name e.b.a.g.t.k_2: com.apollographql.apollo.api.internal.QueryDocumentMinifier of
 * Apollo 2; a = minify, handing on to it. */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.QueryDocumentMinifier;

public final class k_2 {
    private k_2() {
    }

    public static String a(String document) {
        return QueryDocumentMinifier.minify(document);
    }
}

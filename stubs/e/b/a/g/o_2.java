/* Stand-in for the shortened name e.b.a.g.o_2: com.apollographql.apollo.api.Response of Apollo 2, held and handed on to
 * as e.b.a.g.o does (b = data, d = errors, f = operation). */
package e.b.a.g;

import com.apollographql.apollo.api.Response;

public final class o_2<T> extends o<T> {
    public o_2(Response<T> response) {
        super(response);
    }
}

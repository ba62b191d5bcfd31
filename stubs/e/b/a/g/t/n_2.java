/* Stand-in for the shortened name e.b.a.g.t.n_2: com.apollographql.apollo.api.internal.ResponseFieldMarshaller of
 * Apollo 2; extends it: Apollo's marshal(ResponseWriter) hands the writer on to the callers' a(p). a_4 is its
 * companion. */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseWriter;

public interface n_2 extends ResponseFieldMarshaller {
    a a_4 = new a();

    void a(p writer);

    @Override
    default void marshal(ResponseWriter writer) {
        a(p.of(writer));
    }

    final class a {
        a() {
        }
    }
}

/* Stand-in for the shortened name e.b.a.g.t.f_2: com.apollographql.apollo.api.internal.InputFieldMarshaller of
 * Apollo 2; extends it: Apollo's marshal(InputFieldWriter) hands the writer on to the callers' a(g_2). a_4 is its
 * companion. */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

public interface f_2 extends InputFieldMarshaller {
    a a_4 = new a();

    void a(g_2 writer) throws IOException;

    @Override
    default void marshal(InputFieldWriter writer) throws IOException {
        a(g_2.of(writer));
    }

    final class a {
        a() {
        }
    }
}

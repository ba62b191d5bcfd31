/* Stand-in for the shortened name e.b.a.g.t.m_2: com.apollographql.apollo.api.internal.ResponseFieldMapper of Apollo 2;
 * extends it: Apollo's map(ResponseReader) hands the reader on to the callers' map(o_2) or a(o_2). a_4 is its companion. */
package e.b.a.g.t;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;

public interface m_2<T> extends ResponseFieldMapper<T> {
    a a_4 = new a();

    /** One version of the callers names map `a`, another keeps `map`: each implementation overrides one. */
    default T map(o_2 reader) {
        return a(reader);
    }

    default T a(o_2 reader) {
        return map(reader);
    }

    @Override
    default T map(ResponseReader reader) {
        return map(o_2.of(reader));
    }

    final class a {
        a() {
        }
    }
}

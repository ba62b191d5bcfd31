/* Stand-in for the shortened name e.b.a.g.c_2: com.apollographql.apollo.api.CustomTypeAdapter of Apollo 2; extends it,
 * Apollo's decode and encode handing on to the callers' b and a. */
package e.b.a.g;

import com.apollographql.apollo.api.CustomTypeAdapter;
import com.apollographql.apollo.api.CustomTypeValue;

public interface c_2<T> extends CustomTypeAdapter<T> {
    T b(d_2<?> value);

    d_2<?> a(T value);

    @Override
    default T decode(CustomTypeValue<?> value) {
        return b(d_2.of(value));
    }

    @Override
    default CustomTypeValue<?> encode(T value) {
        return a(value).toValue();
    }
}

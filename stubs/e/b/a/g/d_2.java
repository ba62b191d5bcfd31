/* Stand-in for the shortened name e.b.a.g.d_2: com.apollographql.apollo.api.CustomTypeValue of Apollo 2 (a sealed
 * class), holding its value in b; g_2 = GraphQLString. of/toValue convert from and to Apollo's. */
package e.b.a.g;

import com.apollographql.apollo.api.CustomTypeValue;

public class d_2<T> {
    public final T b;

    d_2(T value) {
        this.b = value;
    }

    public static d_2<?> of(CustomTypeValue<?> value) {
        return value instanceof CustomTypeValue.GraphQLString ? new g_2((String) value.value) : new d_2<>(value.value);
    }

    public CustomTypeValue<?> toValue() {
        return CustomTypeValue.Companion.fromRawValue(b);
    }

    public static final class g_2 extends d_2<String> {
        public g_2(String value) {
            super(value);
        }

        @Override
        public CustomTypeValue<?> toValue() {
            return new CustomTypeValue.GraphQLString(b);
        }
    }
}

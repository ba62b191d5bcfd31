/* Stand-in for the shortened name e.b.a.g.r: com.apollographql.apollo.api.ScalarTypeAdapters of Apollo 2 (a final
 * class), so this holds one (toAdapters) and is made from one (of). */
package e.b.a.g;

import com.apollographql.apollo.api.ScalarTypeAdapters;

public final class r {
    private final ScalarTypeAdapters adapters;

    private r(ScalarTypeAdapters adapters) {
        this.adapters = adapters;
    }

    public static r of(ScalarTypeAdapters adapters) {
        return new r(adapters);
    }

    public ScalarTypeAdapters toAdapters() {
        return adapters;
    }
}

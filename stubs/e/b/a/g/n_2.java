/* Stand-in for the shortened name e.b.a.g.n_2: com.apollographql.apollo.api.Query of Apollo 2; extends it (and
 * e.b.a.g.l_2, the Operation under the callers' names). */
package e.b.a.g;

public interface n_2<D extends l_2.b_2, T, V extends l_2.c_2> extends l_2<D, T, V>,
        com.apollographql.apollo.api.Query<D, T, V> {
}

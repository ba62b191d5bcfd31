/* Stand-in for the shortened name e.b.a.i.b_2: com.apollographql.apollo.exception.ApolloException of Apollo 2; extends
 * it (the callbacks hand Apollo's exception on as its cause). */
package e.b.a.i;

import com.apollographql.apollo.exception.ApolloException;

public class b_2 extends ApolloException {
    public b_2(ApolloException cause) {
        super(cause.getMessage(), cause);
    }
}

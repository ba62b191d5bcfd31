/* Stand-in for the shortened name e.b.a.i.b: com.apollographql.apollo.exception.ApolloException of Apollo 2; extends
 * it (the callbacks hand Apollo's exception on as its cause). */
package e.b.a.i;

import com.apollographql.apollo.exception.ApolloException;

public class b extends ApolloException {
    public b(ApolloException cause) {
        super(cause.getMessage(), cause);
    }
}

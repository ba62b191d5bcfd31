/* Stand-in for the shortened name e.b.a.g.o: com.apollographql.apollo.api.Response of Apollo 2 (a final class), so this
 * holds one and hands on to it: b = data, d = errors, f = operation. */
package e.b.a.g;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import java.util.List;

public class o<T> {
    private final Response<T> response;

    public o(Response<T> response) {
        this.response = response;
    }

    public T b() {
        return response.data();
    }

    public List<Error> d() {
        return response.errors();
    }

    public Operation<?, ?, ?> f() {
        return response.operation();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}

/* Stand-in for the shortened name d.a.a: Arrow's Either (arrow.core.Either) under another version's shortened name,
 * which its callers use only as a type. It is the fuller stand-in d.b.a (holding the arrow Either), under this name. */
package d.a;

import arrow.core.Either;

public abstract class a<L, R> extends d.b.a<L, R> {
    protected a(Either<L, R> either) {
        super(either);
    }
}

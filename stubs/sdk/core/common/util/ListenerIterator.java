/* Stand-in for the proximity SDK's listener iterator (not in the checkout): current (also named nextElement) is the
 * listener at hand, advance() moves on, hasNext() tells whether there is one at hand. */
package sdk.core.common.util;

import java.util.Iterator;
import java.util.List;

public class ListenerIterator<T> implements Iterator<T> {
    private final Iterator<T> source;
    public T current;
    public T nextElement;

    public ListenerIterator(List<T> listeners) {
        source = listeners.iterator();
        advance();
    }

    public void advance() {
        current = source.hasNext() ? source.next() : null;
        nextElement = current;
    }

    @Override
    public boolean hasNext() {
        return current != null;
    }

    @Override
    public T next() {
        T at = current;
        advance();
        return at;
    }
}

/* Stand-in for the location SDK's listener list (not in the checkout): the SDK's ListenerList, whose iterator is this package's
 * ListenerIterator. */
package app.listeners;

public class ListenerList<T> extends sdk.core.common.util.ListenerList<T> {
    @Override
    public java.util.Iterator<T> iterator() {
        return new ListenerIterator<>(snapshot());
    }
}

/* Stand-in for the proximity SDK's listener list under its impl package (not in the checkout): the SDK's ListenerList, whose iterator is this package's
 * ListenerIterator. */
package sdk.impl.core.listeners;

public class ListenerList<T> extends sdk.core.common.util.ListenerList<T> {
    @Override
    public java.util.Iterator<T> iterator() {
        return new ListenerIterator<>(snapshot());
    }
}

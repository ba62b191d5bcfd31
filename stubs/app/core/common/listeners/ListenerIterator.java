/* Stand-in for the device SDK's listener iterator (not in the checkout): the SDK's ListenerIterator. */
package app.core.common.listeners;

public class ListenerIterator<T> extends sdk.core.common.util.ListenerIterator<T> {
    public ListenerIterator(java.util.List<T> listeners) {
        super(listeners);
    }
}

/* Stand-in for the proximity SDK's listener iterator under its impl package (not in the checkout): the SDK's ListenerIterator. */
package sdk.impl.core.listeners;

public class ListenerIterator<T> extends sdk.core.common.util.ListenerIterator<T> {
    public ListenerIterator(java.util.List<T> listeners) {
        super(listeners);
    }
}

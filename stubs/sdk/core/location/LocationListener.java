/* Stand-in for the proximity SDK's location listener (not in the checkout). */
package sdk.core.location;

public interface LocationListener {
    void onLocation(LocationEvent event);
}

/* Stand-in for the device SDK's airplane-mode action (not in the checkout): what a listener does when the mode
 * changes. */
package app.core.common.device;

public interface AirplaneAction extends AirplaneListener {
    void apply();
}

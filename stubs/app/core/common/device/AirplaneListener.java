/* Stand-in for the device SDK's airplane-mode listener (not in the checkout). */
package app.core.common.device;

public interface AirplaneListener {
}

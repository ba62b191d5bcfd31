/* Stand-in for the proximity SDK's error for an advertisement it cannot parse (not in the checkout). */
package sdk.core.util.common.errors;

public class BleAdvertisementException extends RuntimeException {
    public final BleAdvertisementError error;

    public BleAdvertisementException(BleAdvertisementError error) {
        super(error.name());
        this.error = error;
    }
}

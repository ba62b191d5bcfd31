/* Stand-in for the proximity SDK's scanner control (not in the checkout): start and stop scanning. */
package sdk.core.ble.scan;

public interface BeaconScanListener {
    void startScan();

    void stopScan();
}

/* Stand-in for the proximity SDK's BLE advertisement errors (not in the checkout). */
package sdk.core.util.common.errors;

public enum BleAdvertisementError {
    PROXIMITY_INTERNAL_BLE_ADV_INVALID, PROXIMITY_INTERNAL_BLE_ADV_NON_QC
}

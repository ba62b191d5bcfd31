/* Stand-in for the proximity SDK's Bluetooth manager lookup (not in the checkout): the platform BluetoothManager of the
 * given context. */
package sdk.core.bootstrap.device.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothManagerProvider {
    private final Context context;

    public BluetoothManagerProvider(Context context) {
        this.context = context;
    }

    public BluetoothManager get() {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}

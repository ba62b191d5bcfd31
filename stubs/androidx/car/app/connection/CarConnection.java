/*
 * Stand-in for androidx.car.app's CarConnection (the registry serves car-app only at 1.7.0, which needs a
 * newer androidx core than the build's; the car host, Android Auto, is not rebuilt): with no car host on
 * the device, the connection type is CONNECTION_TYPE_NOT_CONNECTED.
 */
package androidx.car.app.connection;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class CarConnection {
    public static final int CONNECTION_TYPE_NOT_CONNECTED = 0;
    public static final int CONNECTION_TYPE_NATIVE = 1;
    public static final int CONNECTION_TYPE_PROJECTION = 2;

    private final LiveData<Integer> type = new MutableLiveData<>(CONNECTION_TYPE_NOT_CONNECTED);

    public CarConnection(Context context) {
    }

    public LiveData<Integer> getType() {
        return type;
    }
}

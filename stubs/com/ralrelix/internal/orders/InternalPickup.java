/* Stand-in for the proximity SDK's pickup order (not in the checkout): the pickup's and its place's UUIDs, its state,
 * and whether the server has its latest state; parcelable, and as work data, for the services and workers that hand
 * it on. */
package com.ralrelix.internal.orders;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;

/**
 * Carries a pickup's two UUIDs, its state string and its server-sync flag; it counts as closed
 * only for the states CLOSED and CANCELLED, and fromData gives null when the pickupUuid key is
 * absent, reading a missing serverInSync as false.
 */
public class InternalPickup implements Parcelable {
    private final String pickupUuid;
    private final String placeUuid;
    private final String state;
    private final boolean serverInSync;

    public InternalPickup(String pickupUuid, String placeUuid, String state, boolean serverInSync) {
        this.pickupUuid = pickupUuid;
        this.placeUuid = placeUuid;
        this.state = state;
        this.serverInSync = serverInSync;
    }

    public String getPickupUuid() {
        return pickupUuid;
    }

    public String getPlaceUuid() {
        return placeUuid;
    }

    public String getState() {
        return state;
    }

    public boolean isServerInSync() {
        return serverInSync;
    }

    public boolean isClosed() {
        return "CLOSED".equals(state) || "CANCELLED".equals(state);
    }

    public Data asData() {
        return new Data.Builder().putString("pickupUuid", pickupUuid).putString("placeUuid", placeUuid)
                .putString("state", state).putBoolean("serverInSync", serverInSync).build();
    }

    public static InternalPickup fromData(Data data) {
        String uuid = data.getString("pickupUuid");
        return uuid == null ? null : new InternalPickup(uuid, data.getString("placeUuid"), data.getString("state"),
                data.getBoolean("serverInSync", false));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pickupUuid);
        out.writeString(placeUuid);
        out.writeString(state);
        out.writeInt(serverInSync ? 1 : 0);
    }

    public static final Creator<InternalPickup> CREATOR = new Creator<InternalPickup>() {
        @Override
        public InternalPickup createFromParcel(Parcel in) {
            return new InternalPickup(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public InternalPickup[] newArray(int size) {
            return new InternalPickup[size];
        }
    };
}

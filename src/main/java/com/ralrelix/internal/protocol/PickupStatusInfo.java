/*
 * Holds a pickup's status as a plain mutable record, pairing the InternalPickup with its place,
 * latest location, ETA figures and flags. Each accessor reads or writes one public single-letter
 * field directly, with no checks, so null or negative values are stored as given.
 */
package com.ralrelix.internal.protocol;

import com.ralrelix.android.a;
import com.ralrelix.internal.orders.InternalPickup;

public class PickupStatusInfo {
    /**
     * The letters do not follow meaning: b is the place id, a the pickup, e the location, d the
     * closure reason, g the ETA time, f the ETA distance, h the status attributes and c the
     * awaiting-item flag.
     */
    public String b;
    public InternalPickup a;
    public LocationUpdate e;
    public String d;
    /**
     * Both ETA fields default to 0.0f, so an unset ETA cannot be told apart from one set to zero.
     */
    public float g;
    public float f;
    public a h;
    public boolean c;

    public PickupStatusInfo() {
    }

    public String getPlaceId() {
        return this.b;
    }

    public void setPlaceId(String placeId) {
        this.b = placeId;
    }

    public InternalPickup getPickup() {
        return this.a;
    }

    public void setPickup(InternalPickup pickup) {
        this.a = pickup;
    }

    public LocationUpdate getCurrentLocation() {
        return this.e;
    }

    public void setCurrentLocation(LocationUpdate currentLocation) {
        this.e = currentLocation;
    }

    public String getClosureReason() {
        return this.d;
    }

    public void setClosureReason(String closureReason) {
        this.d = closureReason;
    }

    public float getEtaTime() {
        return this.g;
    }

    public void setEtaTime(float etaTime) {
        this.g = etaTime;
    }

    public float getEtaDistance() {
        return this.f;
    }

    public void setEtaDistance(float etaDistance) {
        this.f = etaDistance;
    }

    public a getStatusAttributes() {
        return this.h;
    }

    public void setStatusAttributes(a statusAttributes) {
        this.h = statusAttributes;
    }

    public boolean isAwaitingItem() {
        return this.c;
    }

    public void setAwaitingItem(boolean awaitingItem) {
        this.c = awaitingItem;
    }
}

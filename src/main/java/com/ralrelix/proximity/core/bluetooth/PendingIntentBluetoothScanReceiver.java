/*
 * Receives Bluetooth LE scan outcomes delivered through a broadcast PendingIntent. It passes
 * either the failure signal or the list of results on to e.d.c.k0.a.e().h.
 */
package com.ralrelix.proximity.core.bluetooth;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e.d.c.c0.d_2;

import java.util.ArrayList;

public class PendingIntentBluetoothScanReceiver extends BroadcastReceiver {
    public static final e.d.c.b1.a a_4 = new e.d.c.b1.a(PendingIntentBluetoothScanReceiver.class.getName());

    public PendingIntentBluetoothScanReceiver() {
    }

    /**
     * Builds an explicit broadcast aimed at this receiver, wrapped as a PendingIntent that a scan
     * can deliver to.
     */
    public static PendingIntent a(Context context) {
        return PendingIntent.getBroadcast(context, -237452102, new Intent(context, PendingIntentBluetoothScanReceiver.class), 134217728);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        d_2.m(context.getApplicationContext());
        // An absent ERROR_CODE reads as 0, so such an intent is handled as a result batch. Any
        // nonzero code calls h.h() and never reads the results.
        int errorCode = intent.getIntExtra("android.bluetooth.le.extra.ERROR_CODE", 0);
        if (errorCode != 0) {
            e.d.c.k0.a.e().h.h();
        } else {
            // Null if the results extra is missing; it is passed on without a check.
            ArrayList scanResults = intent.getParcelableArrayListExtra("android.bluetooth.le.extra.LIST_SCAN_RESULT");
            e.d.c.k0.a.e().h.a(scanResults);
        }

    }
}

/* Stand-in for the proximity SDK's receiver of background sightings (not in the checkout): the context it was
 * registered with and the executor its sightings run on, which GimbalService releases when it ends. */
package com.ralrelix.proximity.core.sighting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public class SightingReceiver extends BroadcastReceiver {
    public Context context;
    public ExecutorService executor;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

/*
 * bindClient stores the callback, asks BrowserResolver.findPreferredPackage for a package and
 * passes the anonymous connection to CustomTabsClient.bindCustomTabsService; it returns false when no package is found. When
 * the connection's onCustomTabsServiceConnected method fires, it stores the client, runs the stored callback if there is one,
 * then clears it. onClientReady is the state shared by these two paths, so calling bindClient
 * again sets a new callback.
 */
package com.brirevio.util;

import android.content.ComponentName;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ClientBinder — binds a service connection for the preferred browser package
 * and hands the connected client to a one-time callback.
 */
public final class ClientBinder {

    private androidx.browser.customtabs.CustomTabsClient           client;
    private androidx.browser.customtabs.CustomTabsServiceConnection          serviceConnection;
    private Function1<? super androidx.browser.customtabs.CustomTabsClient, Unit>  onClientReady;

    private final Context context;

    public ClientBinder(Context context) {
        this.context = context;
        serviceConnection = new androidx.browser.customtabs.CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, androidx.browser.customtabs.CustomTabsClient client) {
                ClientBinder.this.client = client;
                Function1<androidx.browser.customtabs.CustomTabsClient, Unit> callback = ClientBinder.this.getOnClientReady();
                if (callback != null) {
                    callback.invoke(client);
                }
                // The callback is only run for the first connection
                ClientBinder.this.setOnClientReady(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    /** Binds the client and invokes onReady when connected. */
    public final boolean bindClient(Function1<? super androidx.browser.customtabs.CustomTabsClient, Unit> onReady) {
        this.onClientReady = onReady;
        String packageName = BrowserResolver.findPreferredPackage(context);
        if (packageName != null) {
            return androidx.browser.customtabs.CustomTabsClient.bindCustomTabsService(context, packageName, serviceConnection);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final Function1<androidx.browser.customtabs.CustomTabsClient, Unit> getOnClientReady() {
        // The ? super wildcard lets any function that accepts androidx.browser.customtabs.CustomTabsClient be stored; the cast
        // narrows it so callers can invoke it with a androidx.browser.customtabs.CustomTabsClient directly.
        return (Function1<androidx.browser.customtabs.CustomTabsClient, Unit>) onClientReady;
    }

    public final void setOnClientReady(Function1<? super androidx.browser.customtabs.CustomTabsClient, Unit> onClientReady) {
        this.onClientReady = onClientReady;
    }
}

/*
 * Picks a browser package to host custom tabs. queryCustomTabsPackages lists the packages that
 * both handle a web VIEW intent and expose a custom tabs service. findPreferredPackage first
 * checks the default handler against a short supported list. It then scans all handlers in that
 * list's order and returns null if none matches.
 */
package com.brirevio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserResolver {
    /**
     * Order matters: when the default browser is not in this list, earlier entries win among the
     * installed handlers.
     */
    private static final List<String> SUPPORTED_BROWSERS = CollectionsKt.listOf("com.android.chrome", "com.sec.android.app.sbrowser");

    public static final String findPreferredPackage(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<String> queryCustomTabsPackages = queryCustomTabsPackages(context, true);
        String str = null;
        String defaultPackage = queryCustomTabsPackages != null ? CollectionsKt.firstOrNull(queryCustomTabsPackages) : null;
        // The first default handler that supports custom tabs is used only if it is one of
        // SUPPORTED_BROWSERS; otherwise every handler is checked.
        if (defaultPackage != null && SUPPORTED_BROWSERS.contains(defaultPackage)) {
            return defaultPackage;
        }
        ArrayList<String> queryCustomTabsPackages2 = queryCustomTabsPackages(context, false);
        Iterator<String> it = SUPPORTED_BROWSERS.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (queryCustomTabsPackages2.contains(next)) {
                return next;
            }
        }
        return str;
    }

    public static final ArrayList<String> queryCustomTabsPackages(Context context, boolean defaultOnly) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        // 65536: default handlers only, 131072: all handlers
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com")), defaultOnly ? 65536 : 131072);
        Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "pm.queryIntentActivities…PackageManager.MATCH_ALL)");
        ArrayList<String> arrayList = new ArrayList<>();
        // Each resolving activity's package is probed for a service handling the custom tabs
        // action and kept only if one resolves. A package with several matching activities is
        // added once per activity.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            Intent intent = new Intent();
            intent.setAction("android.support.customtabs.action.CustomTabsService");
            intent.setPackage(resolveInfo.activityInfo.packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                arrayList.add(resolveInfo.activityInfo.packageName);
            }
        }
        return arrayList;
    }
}

/* Stand-in for the proximity SDK's URL launcher (not in the checkout): opens a communication's web content. */
package com.ralrelix.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlLauncher {
    private UrlLauncher() {
    }

    public static void openUrl(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

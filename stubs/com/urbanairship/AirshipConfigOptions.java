/* Stand-in for Urban Airship's config options (see UAirship.java). */
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
    public boolean inProduction;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}

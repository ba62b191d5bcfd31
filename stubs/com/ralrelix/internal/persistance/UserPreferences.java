/* Stand-in for the proximity SDK's user preferences (not in the checkout): whether the user allows communications,
 * kept in the SDK's preferences (on unless the user turned it off). */
package com.ralrelix.internal.persistance;

import android.content.Context;

public class UserPreferences {
    private final Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    public boolean isCommunicationAllowed() {
        return context.getSharedPreferences("com.ralrelix.sdk", Context.MODE_PRIVATE)
                .getBoolean("User_Communication_Allowed", true);
    }
}

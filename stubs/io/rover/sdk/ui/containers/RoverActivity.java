/*
 * Stand-in for the Rover SDK's experience screen (io.rover.sdk.ui.containers.RoverActivity), whose
 * hosted in-app experiences cannot be had here. It shows the experience's address, campaign and
 * argument as plain text. The companion under its shortened name `a` (static field `e`) builds
 * the launch intent; `c` is the form with defaults that the callers use (mask bits: 4 = no
 * campaign id, 8 = no screen id), `d` the one by experience id and campaign id.
 */
package io.rover.sdk.ui.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class RoverActivity extends Activity {
    public static final String EXTRA_URL = "EXPERIENCE_URL";
    public static final String EXTRA_ID = "EXPERIENCE_ID";
    public static final String EXTRA_CAMPAIGN = "CAMPAIGN_ID";
    public static final String EXTRA_SCREEN = "INITIAL_SCREEN_ID";
    public static final String EXTRA_ARGUMENT = "ROVER_ARGUMENT";
    public static final a e = new a();

    public static final class a {
        public Intent a(Context context, Uri url, String campaignId, String initialScreenId, String argument) {
            return new Intent(context, RoverActivity.class).putExtra(EXTRA_URL, url.toString())
                    .putExtra(EXTRA_CAMPAIGN, campaignId).putExtra(EXTRA_SCREEN, initialScreenId)
                    .putExtra(EXTRA_ARGUMENT, argument);
        }

        public static Intent c(a companion, Context context, Uri url, String campaignId, String initialScreenId,
                               String argument, int mask, Object marker) {
            return companion.a(context, url, (mask & 4) != 0 ? null : campaignId,
                    (mask & 8) != 0 ? null : initialScreenId, argument);
        }
    }

    public static Intent d(Context context, String experienceId, String campaignId) {
        return new Intent(context, RoverActivity.class).putExtra(EXTRA_ID, experienceId)
                .putExtra(EXTRA_CAMPAIGN, campaignId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        String experience = intent.getStringExtra(EXTRA_URL);
        text.setText("Experience " + (experience != null ? experience : intent.getStringExtra(EXTRA_ID))
                + "\ncampaign " + intent.getStringExtra(EXTRA_CAMPAIGN)
                + "\nargument " + intent.getStringExtra(EXTRA_ARGUMENT));
        setContentView(text);
    }
}

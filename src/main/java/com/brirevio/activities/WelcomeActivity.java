package com.brirevio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * The first-run screen, written from its caller: LauncherActivity opens it instead of MainActivity until
 * "sp_has_seen_welcome" is set, which nothing else sets. It sets it and goes on to MainActivity, where the launcher
 * goes from then on.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("sp_has_seen_welcome", true).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

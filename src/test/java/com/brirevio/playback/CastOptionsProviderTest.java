package com.brirevio.playback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Cast options provider as the Cast framework finds it: named in the manifest, it gives the receiver id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastOptionsProviderTest {

    @Test
    public void manifestNamesTheProviderThatGivesTheReceiverId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        String name = info.metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");

        OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        CastOptions options = provider.getCastOptions(app);

        // The receiver id is the setting cast.receiver_app_id (the test run gives the Cast SDK's default receiver).
        assertEquals(System.getProperty("cast.receiver_app_id"), options.getReceiverApplicationId());
    }
}

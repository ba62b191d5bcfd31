package com.brirevio.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.util.AppConstants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J23: a deep link in the main screen's launch extras is parsed, checked against the backend (the podcast exists) and
 * routed to the podcast's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class DeeplinkTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void podcastLinkOpensThePodcastPage() throws Exception {
        AppUnderTest.start();
        // A listener who allowed location: without it the main screen reloads its home tab over the page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("destinationType", "podcast").putExtra("destinationId", "701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();

        AppUnderTest.waitFor(() -> tabContent(main) instanceof PodcastDetailsFragment);
        assertEquals(701, tabContent(main).getArguments().getInt(AppConstants.INSTANCE.getPodcastIdKey(), -1));
    }

    private static Fragment tabContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

package com.brirevio.homepage2;

import static com.brirevio.UserActions.screenshot;
import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;

import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.ui.main.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J3: the home tab shows the sections of the backend's home page with their rows, and a section's 'View more' opens the module's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class HomePageFragmentTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void showsTheSectionsAndViewMoreOpensTheModulePage() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View content = main.findViewById(R.id.fragment_container);

        shownText(content, "Popular stations");
        shownText(content, "Lakeside Sports Radio");
        shownText(content, "Riffs & Stories");
        shownText(content, "Best of the Morning Riff");
        screenshot(content, "j3-home");
        // The Highlights playlist has five clips: the home page shows the four newest, and its 'View more' opens the module's page with all.
        View header = (View) shownText(content, "Highlights").getParent();
        tap(header.findViewById(R.id.item_title_subtitle));
        shownText(content, "Episode 1: First Pressings");
        screenshot(content, "j3-view-more");
    }
}

package com.brirevio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brirevio.AndroidKeyStoreForTests;
import com.brirevio.R;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.util.NavigationHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Settings tab as MainActivity's bottom bar opens it (NavigationHelper.showTabSettings into the app's
 * fragment container), with the app's component injecting it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreForTests.install();
    }

    /** J19: the Settings tab comes up injected, its presenter showing the rows for a signed-out listener. */
    @Test
    public void settingsTabComesUp() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tab instanceof SettingsFragment);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.notificationSettingsChevron).getVisibility());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.manageFavoritesChevron).getVisibility());
    }

    private static AppCompatActivity openSettingsTab() throws Exception {
        AppPlayerService.startApp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        new NavigationHelper().showTabSettings(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}

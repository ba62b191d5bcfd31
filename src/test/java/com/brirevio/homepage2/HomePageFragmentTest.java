package com.brirevio.homepage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.pagemodule.view.PageModuleFragment;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItem2;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.brirevio.playerComponents.CastHandOverTest;

/**
 * J3: the home tab shows the sections of the backend's home page, and a section's "view more" opens the module's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class HomePageFragmentTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void showsTheBackendSections() throws Exception {
        AppUnderTest.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUnderTest.waitFor(() -> headers(main).contains("Popular stations"));
        assertTrue(headers(main).toString(), headers(main).contains("Podcasts"));
    }

    @Test
    public void viewMoreOpensTheModulePage() throws Exception {
        AppUnderTest.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUnderTest.waitFor(() -> headers(main).contains("Highlights"));
        for (BaseListItem item : items(((HomePageFragment) tabContent(main)).getRecyclerView())) {
            if (item instanceof MessageCardItem && "Highlights".equals(((MessageCardItem) item).getPrimaryText())) {
                ((MessageCardItem) item).getActionCallback().invoke();
            }
        }
        AppUnderTest.waitFor(() -> tabContent(main) instanceof PageModuleFragment && !clips(main).isEmpty());
        assertEquals(List.of("Best of the Morning Riff", "Episode 1: First Pressings"), clips(main));
    }

    private static Fragment tabContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<String> headers(MainActivity main) {
        List<String> names = new ArrayList<>();
        if (!(tabContent(main) instanceof HomePageFragment)) return names;
        for (BaseListItem item : items(((HomePageFragment) tabContent(main)).getRecyclerView())) {
            if (item instanceof MessageCardItem) names.add(((MessageCardItem) item).getPrimaryText());
        }
        return names;
    }

    private static List<String> clips(MainActivity main) {
        List<String> titles = new ArrayList<>();
        if (!(tabContent(main) instanceof PageModuleFragment) || tabContent(main).getView() == null) return titles;
        for (BaseListItem item : items(tabContent(main).getView().findViewById(R.id.recycler_view))) {
            if (item instanceof ClipItem2) titles.add(((ClipItem2) item).getTitle());
        }
        return titles;
    }

    private static List<BaseListItem> items(RecyclerView list) {
        if (list == null || !(list.getAdapter() instanceof ListItemAdapter)) return List.of();
        return ((ListItemAdapter) list.getAdapter()).getItems();
    }
}

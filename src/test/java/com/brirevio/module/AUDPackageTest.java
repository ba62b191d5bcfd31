package com.brirevio.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;
import androidx.media.MediaBrowserServiceCompat;
import com.brirevio.AppUnderTest;
import com.brirevio.media.react.component.player.AUDPlayer;
import com.brirevio.media.service.BridatorMediaService;
import com.brirevio.media.service.action.strategy.auto.ApplyRootTemplateAction;
import com.brirevio.media.service.action.strategy.auto.ConnectAction;
import com.brirevio.media.service.action.strategy.auto.dto.TabIcon;
import com.brirevio.media.service.action.strategy.auto.dto.TabTemplate;
import com.brirevio.media.service.action.strategy.react.PlayFromUrlAction;
import com.brirevio.media.service.session.context.IMediaSessionContext;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The React Native host's package gives the app's native modules; the player module reaches BridatorMediaService,
 * which plays a URL, and the Auto module's root template answers a car's browse of the service.
 */
@RunWith(RobolectricTestRunner.class)
public class AUDPackageTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void registersTheModulesAndThePlayerAndAutoModulesDriveTheMediaService() throws Exception {
        String url = AppUnderTest.start().url("media") + "/audio/clip/801.mp3";
        Application app = RuntimeEnvironment.getApplication();
        List<NativeModule> modules = new AUDPackage().createNativeModules(new ReactApplicationContext(app));
        List<String> names = new ArrayList<>();
        for (NativeModule module : modules) names.add(module.getName());
        assertEquals(Arrays.asList("AUDPlayer", "AUDNativeMusicControl", "AutoMediaComponent", "AUDConfigModule",
                "AUDDataStore", "AUDError", "AUDImageCache", "MemoryInfoModule"), names);

        // The module's media browser binds the service the manifest names (Robolectric answers the bind with its binder).
        BridatorMediaService service = Robolectric.buildService(BridatorMediaService.class).create().get();
        ComponentName component = new ComponentName(app, BridatorMediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component), component,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        AUDPlayer player = (AUDPlayer) modules.get(0);
        player.initialize();
        AppUnderTest.waitFor(() -> player.getMediaController() != null);

        // Robolectric's framework session does not carry custom actions across, so the module's play action goes to
        // the callback the service's session installs.
        IMediaSessionContext session = ReflectionHelpers.callInstanceMethod(service, "getMediaSessionContext");
        MediaSessionCompat.Callback callback = ReflectionHelpers.callInstanceMethod(session, "getCallback");
        callback.onCustomAction(PlayFromUrlAction.ACTION_NAME,
                new PlayFromUrlAction(url, PlayFromUrlAction.ContentType.GENERAL, 0L).wrapData());
        AppUnderTest.waitFor(() -> session.getPlayer().isPlaying());

        // The car browses the root; the Auto module connects and answers with React's root template (its actions,
        // like the player module's, go to the session's callback; React answers each request for the root).
        callback.onCustomAction(ConnectAction.ACTION_NAME, ConnectAction.INSTANCE.wrapData());
        MediaBrowserCompat car = new MediaBrowserCompat(app, component, new MediaBrowserCompat.ConnectionCallback(), null);
        car.connect();
        AppUnderTest.waitFor(car::isConnected);
        List<MediaItem> tabs = new ArrayList<>();
        car.subscribe("root_id", new MediaBrowserCompat.SubscriptionCallback() {
            @Override public void onChildrenLoaded(String parentId, List<MediaItem> items) { tabs.addAll(items); }
        });
        Bundle template = new ApplyRootTemplateAction(List.of(new TabTemplate("Home", TabIcon.Home, "home"))).wrapData();
        AppUnderTest.waitFor(() -> {
            callback.onCustomAction(ApplyRootTemplateAction.ACTION_NAME, template);
            return !tabs.isEmpty();
        });
        assertEquals("Home", tabs.get(0).getDescription().getTitle().toString());
    }
}

package com.brirevio.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.brirevio.AppUnderTest;
import com.brirevio.activities.LauncherActivity;
import com.brirevio.activities.MainActivity;
import com.brirevio.library.audio.FFMPEGPlayer;
import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.models.StationInfo;
import com.brirevio.remoteconfig.RadioConfig;
import com.squareup.picasso.PicassoProvider;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * J6 (older): the older shell binds MediaPlayerService; a station it starts from the downloaded guide is provisioned at
 * the stand-in, its stream read and played, and the service reports it playing to its clients. The radio library's
 * native decoder is not in the checkout: {@link Decoder} stands in for it (the library's package is instrumented so
 * that its native calls reach it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brirevio.library.audio", shadows = MediaPlayerServiceTest.Decoder.class)
public class MediaPlayerServiceTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void aStationStartedFromTheOlderShellPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String media = AppUnderTest.start().url("media");
        Robolectric.buildActivity(LauncherActivity.class).setup();   // downloads the station guide
        Robolectric.setupContentProvider(PicassoProvider.class);
        RadioConfig.getInstance().init(app, 4, media + "/config/remote_config.json", "none", 0L);
        AppUnderTest.waitFor(() -> {
            try {
                return new StationInfo(102, app, false).stream_mounts.length > 0;
            } catch (StationInfo.UnknownStationException e) {
                return false;
            }
        });
        Intent bind = new Intent(app, MediaPlayerService.class);
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        List<Object> states = new CopyOnWriteArrayList<>();   // as the older screens' clients of the service hear them
        new ServiceManager(app, MediaPlayerService.class, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MediaPlayerService.PLAYER_STATE) states.add(msg.getData().getSerializable(MediaPlayerService.BUNDLE_STATE));
            }
        }, null).start();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startStation(new StationInfo(102, app, false), false);   // as a browse row does
        AppUnderTest.waitFor(() -> states.contains(RadioLibrary.State.kStatePlaying));
        main.getMediaServiceManager().sendServiceMessage(MediaPlayerService.REQUEST_STATION, true);
        AppUnderTest.waitFor(() -> main.getPlayingStation() != null);
        assertEquals("Riverton News 740", main.getPlayingStation().name);
    }

    /** Stand-in for the radio library's native FFmpeg decoder: the stream's bytes go to the audio feeder as audio. */
    @Implements(FFMPEGPlayer.class)
    public static class Decoder {
        @RealObject
        private FFMPEGPlayer player;

        @Implementation
        protected int initDecoder() {
            return 1;
        }

        @Implementation
        protected int startDecoding(int decoder, String fileLocation) {
            byte[] chunk = new byte[4096];
            int read = call("read", chunk, chunk.length);
            if (read < 0) return -1;
            ReflectionHelpers.callInstanceMethod(player, "initAudio", ClassParameter.from(int.class, 44100), ClassParameter.from(int.class, 2));
            for (; read > 0; read = call("read", chunk, chunk.length)) call("writeAudio", chunk, read);
            call("writeAudio", chunk, -1);   // the end of the stream
            return 0;
        }

        private int call(String method, byte[] buffer, int length) {
            return ReflectionHelpers.callInstanceMethod(player, method, ClassParameter.from(byte[].class, buffer), ClassParameter.from(int.class, length));
        }
    }
}

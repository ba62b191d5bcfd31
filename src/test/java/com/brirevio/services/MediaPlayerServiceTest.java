package com.brirevio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.activities.LauncherActivity;
import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.activities.WelcomeActivity;
import com.brirevio.library.audio.FFMPEGPlayer;
import com.brirevio.library.containers.Metadata;
import com.squareup.picasso.PicassoProvider;
import java.nio.charset.StandardCharsets;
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
 * From the older launcher, which downloads the station guide, its home lists the guide's popular
 * stations (an interactive one tapped there, whose tracks cannot be fetched, stops) and its Music row opens the music browse screen, whose Jazz tab lists the jazz stations; a station tapped there is played by MediaPlayerService
 * (provisioned at the stand-in, its stream read) and the player bar says so; the bar's art opens the now-playing screen, whose polls button lists the station's show's poll,
 * which opens in the popup, where a checked choice is voted for and the results show, and whose playlist's last song opens its track page with the artist's Last.fm
 * biography. The radio library's native decoder is not in the checkout: {@link Decoder} stands in for it (the
 * library's package is instrumented so that its native calls reach it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brirevio.library.audio", shadows = MediaPlayerServiceTest.Decoder.class)
public class MediaPlayerServiceTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void aCommercialCuesInlineVastGivesItsBannerAndImpressionUrl() {
        String vast = "<VAST version=\"2.0\"><Ad><InLine>"
                + "<Impression id=\"ImpressionConfirmationURL\">http://localhost/impression?cb=1</Impression>"
                + "<Creatives><Creative><Linear><Duration>00:00:30</Duration><MediaFiles>http://localhost/ad.mp3</MediaFiles></Linear></Creative>"
                + "<Creative><CompanionAds><Companion width=\"300\" height=\"250\"><StaticResource>http://localhost/ad.png</StaticResource>"
                + "<CompanionClickThrough>http://localhost/click</CompanionClickThrough></Companion></CompanionAds></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
        // A commercial cue of the stream's metadata, as MediaPlayerService gets it and has its ad parsed.
        Metadata cue = new Metadata(("StreamTitle='Ad';ad_id='1';ad_vast='" + vast + "';").getBytes(StandardCharsets.UTF_8), 0);
        cue.parseAds();
        assertEquals("http://localhost/ad.png", cue.imageURL);
        assertEquals("http://localhost/impression?cb=1", cue.impressionConfirmationUrl);
    }

    @Test
    public void aStationTappedOnTheOlderHomePlaysAndItsNowPlayingScreenOpensItsPollAndTrack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUnderTest.start();
        // On a device Android creates the library's provider, which gives Picasso its context, and binds the service.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent bind = new Intent(app, MediaPlayerService.class);
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));

        Activity launcher = UserActions.start(new Intent(app, LauncherActivity.class));
        MainActivity main = UserActions.follow(UserActions.follow(launcher, WelcomeActivity.class), MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // what the player bar says (the stand-in's live stream is a short tone, played through at once here)
        List<String> said = new CopyOnWriteArrayList<>();
        ((TextView) main.findViewById(R.id.player_infotext)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                said.add(s.toString());
            }
        });
        UserActions.shownText(screen, "Lakeside Jazz 88.5");   // among the home's popular stations
        // River Rock is interactive: the library fetches its tracks one by one from the track relay, which is not here,
        // and gives up after its retries; the player bar says so, and the app goes on
        UserActions.tapText(screen, "River Rock 98.1");
        AppUnderTest.waitFor(() -> said.contains("STOPPED"));
        UserActions.tapText(screen, "Music");                  // the footer's browse row
        UserActions.tapText(screen, "Jazz");                   // the music browse screen's Jazz tab, which lists its stations
        UserActions.shownText(screen, "Harbor Jazz 88.5");
        UserActions.tapText(screen, "Lakeside Jazz 88.5");
        AppUnderTest.waitFor(() -> said.contains("PLAYING"));
        assertTrue(UserActions.onScreen(main.findViewById(R.id.player_albumart)));
        assertEquals("Lakeside Jazz 88.5", main.getPlayingStation().name);

        UserActions.tap(main.findViewById(R.id.player_albumart));
        UserActions.shownText(screen, "Lakeside Jazz 88.5");
        UserActions.tapText(screen, "Polls");
        UserActions.tapText(screen, "Which standard should close tonight's show?");
        PopupActivity poll = UserActions.follow(main, PopupActivity.class);
        View choice = UserActions.shownText(poll.getWindow().getDecorView(), "Round Midnight");
        UserActions.tap(((ViewGroup) choice.getParent()).findViewById(R.id.checkbox_poll_answer));
        UserActions.tapText(poll.getWindow().getDecorView(), "Vote");
        UserActions.shownText(poll.getWindow().getDecorView(), "Results");
        UserActions.shownText(poll.getWindow().getDecorView(), "66.7%");   // 6 of the 9 votes, the user's among them

        main.onBackPressed();
        UserActions.tapText(screen, "Blue Hour");
        UserActions.shownText(screen, "Otto Lind Trio");
        AppUnderTest.waitFor(() -> UserActions.texts(screen).stream().anyMatch(t -> t.startsWith("Otto Lind Trio recorded Dusk Sessions, played on Lakeside Jazz 88.5")));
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

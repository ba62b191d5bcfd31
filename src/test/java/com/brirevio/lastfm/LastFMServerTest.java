/*
 * Builds a LastFMServer from the API key and secret in the string resources, with a listener that
 * records each callback as a string in heard. It then logs in twice, first with a wrong password
 * and then with the right one. After each login, waitFor polls until heard has an entry, and the
 * list is cleared between the two so the second wait sees only the second result.
 */
package com.brirevio.lastfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirevio.AppUnderTest;
import com.brirevio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Last.fm scrobbling: the sign-in the scrobble screen starts, against the stand-in Last.fm service: a wrong
 * password is told apart as an invalid token (the screen then offers a password reset), the right one keeps a session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LastFMServerTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void signInKeepsTheSessionAndAWrongPasswordIsAnInvalidToken() throws Exception {
        AppUnderTest.start();
        Context context = RuntimeEnvironment.getApplication();
        // Errors are recorded as "code message" and a login as "login". onLastFMSuccess adds
        // nothing to the list.
        List<String> heard = new ArrayList<>();
        LastFMServer server = new LastFMServer(context.getString(R.string.lastfm_apikey), context.getString(R.string.lastfm_secret), context,
                new LastFMServer.LastFMServerListener() {
                    @Override
                    public void onLastFMError(LastFMServer.LastFMServiceType type, int errorCode, String message) {
                        heard.add(errorCode + " " + message);
                    }

                    @Override
                    public void onLastFMLogin() {
                        heard.add("login");
                    }

                    @Override
                    public void onLastFMSuccess() {
                    }
                });

        server.login("listener@stand-in.invalid", "wrong");
        AppUnderTest.waitFor(() -> !heard.isEmpty());
        // Expects error code 4 with this message prefix. The recorded text is also passed as the
        // failure message, so a mismatch shows what was heard.
        assertTrue(heard.get(0), heard.get(0).startsWith("4 Invalid authentication token"));
        // A failed login must leave the server without a session.
        assertTrue(!server.hasSession());

        // Without this clear, the wait below would end at once on the old error entry.
        heard.clear();
        server.login("listener@stand-in.invalid", "listen");
        AppUnderTest.waitFor(() -> !heard.isEmpty());
        assertEquals("login", heard.get(0));
        // The right password leaves this session token stored on the server object.
        assertEquals("lfm-u-1001", server.getSessionToken());
    }
}

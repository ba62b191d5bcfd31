/*
 * Stand-in for the streaming SDK's station player, which the checkout does not hold. It asks the
 * provisioning service named by the "provisioning_url" setting for the stream URL of the
 * "station_mount" setting (GET <provisioning_url>?mount=<mount>, first line of the reply) and
 * then plays that URL as a StreamPlayer does. A failed look-up is reported as error 202.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StationPlayer extends StreamPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StationPlayer(Context context, Bundle settings) {
        super(context, settings);
    }

    @Override
    protected String getLogTag() {
        return "StationPlayer";
    }

    @Override
    protected void prepare() {
        final String mount = settings.getString("station_mount");
        final String provisioning = settings.getString("provisioning_url");
        new Thread(() -> {
            String streamUrl = null;
            try {
                String query = Uri.parse(provisioning).buildUpon()
                        .appendQueryParameter("mount", mount).build().toString();
                HttpURLConnection connection = (HttpURLConnection) new URL(query).openConnection();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    streamUrl = reader.readLine();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
            }
            final String resolved = streamUrl == null ? null : streamUrl.trim();
            mainHandler.post(() -> {
                if (resolved == null || resolved.isEmpty()) {
                    onErrorEvent(STATE_ERROR);
                } else {
                    prepareUrl(resolved);
                    StationPlayer.super.prepare();
                }
            });
        }, "StationPlayer").start();
    }
}

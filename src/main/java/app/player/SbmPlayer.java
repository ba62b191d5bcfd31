/*
 * Plays content that arrives as messages from an SSE client pointed at the "sbm_url" setting. The
 * constructor checks that URL up front, so openConnection can read it without further checks.
 * openConnection builds a client that reports back through one shared listener. The listener maps
 * client state values to player states and passes messages to handleMessage only while the player
 * is in state 2002. disconnect and stopPlayback both close and drop the client before setting
 * their own state.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import app.util.Logger;
import app.util.Tags;

import java.util.UUID;

/**
 * Player fed by an SBM server through an SSE client. The settings URL ("sbm_url") must be an
 * http(s) URL carrying an "sbmid" parameter. A lost connection is retried up to 10 times.
 */
public final class SbmPlayer extends BasePlayer {
  private static final String LOG_TAG = Tags.tag("SbmPlayer");

  private SbmSseClient sseClient;
  private int retryCount;

  private final SbmSseClient.SseEventListener sseListener = new SbmSseClient.SseEventListener() {
    @Override
    public void onStateChanged(SbmSseClient client, int newState) {
      // Callbacks from a client that has been closed or replaced fail this identity check, so they
      // cannot change the player state.
      if (sseClient != client) return;

      switch (newState) {
        case 5201:
        case 5203:
          break;

        case 5202:
          setState(203);
          break;

        case 5204:
          // connection lost: report it and try to reconnect
          setState(202);
          retryConnect();
          break;

        default:
          Logger.error(LOG_TAG, newState, "onSbmSseClientStateChanged");
          break;
      }
    }

    @Override
    public void onMessage(SbmSseClient client, Bundle message) {
      // Messages from the current client are still dropped whenever the player is in any state
      // other than 2002.
      if (sseClient != client || getState() != 2002) return;
      handleMessage(message);
    }
  };

  public SbmPlayer(Context context, Bundle settingsBundle) {
    super(context, settingsBundle);
    // Only two text tests are made: the value must start with "http" and contain "sbmid="
    // somewhere. A null value or any other prefix throws.
    String sbmUrl = settingsBundle.getString("sbm_url");
    if ((sbmUrl == null) || !sbmUrl.startsWith("http"))
      throw new IllegalArgumentException("Invalid settings.SETTINGS_SBM_URL: \"" + sbmUrl + "\"");
    if (!sbmUrl.contains("sbmid="))
      throw new IllegalArgumentException("settings.SETTINGS_SBM_URL doesn't have a \"sbmid\" parameter: \"" + sbmUrl + "\"");
  }

  public static String newSessionId() {
    return UUID.randomUUID().toString();
  }

  private void retryConnect() {
    // Each lost connection uses one of 10 attempts. Once retryCount reaches 10, a lost connection
    // leaves the player in state 202 with no new client.
    if (retryCount < 10) {
      retryCount++;
      closeSseClient();
      openConnection();
    }
  }

  private void closeSseClient() {
    // Nulling the field after closing makes a second disconnect or stop a no-op, and the listener
    // then ignores late events from the closed client.
    if (sseClient != null) {
      sseClient.close();
      sseClient = null;
    }
  }

  // =================================================================================================
  // implementation

  @Override
  protected String getTagName() {return Tags.tag("SbmPlayer");}

  @Override
  protected boolean supportsPause() {return true;}

  @Override
  public boolean isSeekable() {return true;}

  @Override
  public boolean isRemote() {return false;}

  @Override
  public int getMaxDuration() {return Integer.MAX_VALUE;}

  @Override
  public int getStartPosition() {return 0;}

  /**
   * Speed is fixed at the 1.0 factor, and setPlaybackSpeed ignores its argument.
   */
  @Override
  public float getPlaybackSpeed() {return PlaybackRate.x1_0.getPlaybackSpeedFactor();}

  @Override
  public void setPlaybackSpeed(float playbackSpeed) {/* not supported */}

  @Override
  protected void onSourceChanged(String sourceUrl) {}

  @Override
  protected void onSourceError(String sourceUrl) {}

  @Override
  protected void onPrepared() {}

  @Override
  protected void openConnection() {
    setState(201);
    String sbmUrl = getSettings().getString("sbm_url");
    // Assigning the new client makes it the only one whose callbacks the listener accepts.
    sseClient = new SbmSseClient(sbmUrl, sseListener);
  }

  @Override
  protected void disconnect() {
    // The client is closed before state 204 is set, so the old connection cannot report after the
    // player has left.
    closeSseClient();
    setState(204);
  }

  @Override
  protected void onStart() {}

  @Override
  protected void onStop() {}

  @Override
  protected void onBufferChanged(int bufferPosition) {}

  @Override
  protected void onSeekStarted(Long seekPosition) {}

  @Override
  protected void onSeekCompleted(Long playbackPosition) {}

  @Override
  protected void onBufferedPositionChanged(Long bufferedPosition) {}

  @Override
  protected void stopPlayback() {
    closeSseClient();
    setState(205);
  }
}

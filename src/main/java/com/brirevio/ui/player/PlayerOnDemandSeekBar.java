/*
 * Drives an on-demand playback seek bar: a timer-driven updateProgress reads the playback
 * position, clamps it into 0..max, moves the bar and the current-time label, then re-posts itself
 * one second later. setDuration sets the bar maximum, the total label and a trigger offset derived
 * from the duration. Each progress change rewrites both labels, fires onPlaybackFinished once when
 * the remaining time falls below that offset, and reports whole-percent progress to the listener.
 * Releasing a drag seeks the media controller to the bar's position, and views are looked up
 * through a lazily built id cache.
 */
package com.brirevio.ui.player;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.brirevio.R;
import com.brirevio.ViewIds;
import com.brirevio.databinding.PlayerSeekbarBinding;
import com.brirevio.playerComponents.PlaybackPositionUtils;
import com.brirevio.ui.player.callback.PlayerCallback;
import com.brirevio.ui.player.shared.PlayerControls;
import com.brirevio.ui.player.shared.TooltipState;
import com.brirevio.ui.shared.events.SingleLiveEvent;
import com.brirevio.util.DurationFormatter;

import java.util.HashMap;

import kotlin.ranges.RangesKt;

public final class PlayerOnDemandSeekBar extends BasePlayerSeekBar {

  /**
   * Built once per seek bar and handed out by getViewModel; its dismiss action snaps the bar and
   * both labels to the current playback position.
   */
  private PlayerControls viewModel = createViewModel();

  /**
   * Keyed by view id; stays null until the first findCachedView call creates it.
   */
  private HashMap viewCache;

  /**
   * -1 means no trigger is armed; setDuration arms it and checkPosition disarms it after firing.
   */
  private int triggerOffset = -1;

  /**
   * Stays true after the finish callback fires until resetThresholdFlag runs, which setDuration
   * also calls.
   */
  private boolean thresholdReached;

  /**
   * May be null; every use checks it before calling.
   */
  private PlayerCallback listener;

  // Notifies the listener once, when the remaining time drops below the trigger offset.
  private void checkPosition(long totalDuration, long currentPosition) {
    // Strict less-than on the remaining time, e.g. total 60000, position 55000 and offset 10000
    // leave 5000, which fires; at exactly 50000 remaining equals the offset and nothing fires.
    if (!thresholdReached
            && triggerOffset != -1
            && totalDuration - currentPosition < triggerOffset) {
      thresholdReached = true;
      PlayerCallback onDemandSeekbarListener = listener;
      if (onDemandSeekbarListener != null) onDemandSeekbarListener.onPlaybackFinished();
      // Clearing the offset too means resetThresholdFlag alone cannot fire it again; setDuration
      // must arm a new offset first.
      triggerOffset = -1;
    }
  }

  /**
   * Each getter returns a fresh SingleLiveEvent per call, so a value posted through one call is
   * never seen by observers of another.
   */
  private PlayerControls createViewModel() {
    return new PlayerControls() {

      @Override
      public SingleLiveEvent<Void> getDismissEvents() {
        return new SingleLiveEvent<>();
      }

      @Override
      public SingleLiveEvent<PlaybackStateCompat>
      getPlaybackState() {
        return new SingleLiveEvent<>();
      }

      @Override
      public SingleLiveEvent<PlaybackStateCompat>
      getPlaybackUpdates() {
        return new SingleLiveEvent<>();
      }

      @Override
      public void dismiss() {
        // Negative positions become 0 and the result is then capped at the bar's max, e.g. max
        // 60000 and position 61200 give 60000, so progress stays in 0..max.
        long currentPosition =
                RangesKt.coerceAtLeast(
                        0,
                        PlaybackPositionUtils.companion.getPosition(
                                PlayerOnDemandSeekBar.this.getPlaybackState()));
        long done = RangesKt.coerceAtMost(currentPosition,
                ((AppCompatSeekBar) findCachedView(ViewIds.seekBar)).getMax());
        // Unlike updateProgress, this refreshes the remaining-time label as well and does not
        // re-post the timer.
        updateTimeLabels((int) done);
        ((AppCompatSeekBar) findCachedView(ViewIds.seekBar)).setProgress((int) done);
      }

      @Override
      public TooltipState getState() {
        // Each call makes a new PlayerSeekbarCallbacks.
        return new PlayerSeekbarCallbacks();
      }
    };
  }

  public PlayerOnDemandSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The remaining label shows max minus progress, e.g. max 60000 at progress 15000 formats 45000
   * into player_seekbar_label.
   */
  private void updateTimeLabels(int seekProgress) {
    TextView currentDuration = (TextView) findCachedView(ViewIds.currentDuration);
    DurationFormatter durationFormatter = DurationFormatter.INSTANCE;
    currentDuration.setText(
            durationFormatter.format(
                    (long) seekProgress));

    TextView totalDuration = (TextView) findCachedView(ViewIds.totalDuration);
    totalDuration.setText(
            getContext()
                    .getString(
                            R.string.player_seekbar_label,
                            durationFormatter.format(
                                    ((AppCompatSeekBar) findCachedView(ViewIds.seekBar)).getMax()
                                            - (long) seekProgress)));
  }

  public final void setOnDemandSeekbarListener(
          PlayerCallback OnDemandSeekbarListener) {
    this.listener = OnDemandSeekbarListener;
  }

  public void resetThresholdFlag() {
    thresholdReached = false;
  }

  @Override
  public void setDuration(int totalDuration, int seekProgress) {
    PlayerSeekbarBinding binding = getBinding();
    SeekBar seekBarVf = binding.seekBar;
    seekBarVf.setMax(totalDuration);
    TextView totalDurationView = binding.totalDuration;
    totalDurationView.setText(
            getContext()
                    .getString(
                            R.string.player_seekbar_label,
                            DurationFormatter.INSTANCE.format(
                                    (long) totalDuration)));
    // Setting a new duration re-arms the trigger and, on the next line, clears the fired flag, so
    // each duration can fire the finish callback once.
    triggerOffset =
            DurationFormatter.INSTANCE.computeOffset(totalDuration);
    resetThresholdFlag();
  }

  @Override
  public SeekBar.OnSeekBarChangeListener getSeekbarChangedListener() {
    // A new listener object is returned on each call.
    return new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView currentDurationVf = getBinding().currentDuration;
        DurationFormatter DF = DurationFormatter.INSTANCE;
        currentDurationVf.setText(
                DF.format(
                        (long) progress));
        TextView totalDurationVf = getBinding().totalDuration;
        totalDurationVf.setText(
                getContext()
                        .getString(
                                R.string.player_seekbar_label,
                                DF.format(
                                        seekBar.getMax() - (long) progress)));
        // Runs on every change, from the timer or a drag, so seeking near the end can also fire
        // the finish callback.
        checkPosition(seekBar.getMax(), progress);
        // Example: progress 450 of max 60000 gives 0.75 and reports nothing; 30000 gives 50.
        double percent = (double) progress / seekBar.getMax() * 100;
        // Values under 1 percent are not reported, and the int cast truncates, so 99.9 reports 99.
        if (percent >= 1) {
          PlayerCallback seekListener = listener;
          if (seekListener != null) seekListener.onPlaybackChanged((int) percent);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        stopTimer();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Without a controller or transport controls the release sends no seek and the bar keeps
        // the dragged position.
        MediaControllerCompat mc = getMediaController();
        if (mc != null) {
          MediaControllerCompat.TransportControls controls = mc.getTransportControls();
          if (controls != null) controls.seekTo(seekBar.getProgress());
        }
      }
    };
  }

  @Override
  protected PlayerControls getViewModel() {
    return viewModel;
  }

  @Override
  protected void updateProgress() {
    // Same clamp as dismiss: below 0 becomes 0 and above max becomes max.
    long currentPosition =
            RangesKt.coerceAtLeast(
                    0,
                    PlaybackPositionUtils.companion.getPosition(getPlaybackState()));
    long done = RangesKt.coerceAtMost(currentPosition,
            ((AppCompatSeekBar) findCachedView(ViewIds.seekBar)).getMax());
    TextView currentDurationVf = getBinding().currentDuration;
    currentDurationVf.setText((DurationFormatter.INSTANCE.format(done)));
    ((AppCompatSeekBar) findCachedView(ViewIds.seekBar)).setProgress((int) done);
    // Each run schedules the next one second later, forming a repeating chain until the handler is
    // cleared.
    getTimerHandler().postDelayed(getTimerRunnable(), 1000);
  }

  /**
   * Nothing is taken from the parent fragment; getViewModel keeps returning the locally built
   * controls.
   */
  @Override
  protected void setupViewModel(Fragment parentFragment) {
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removing every callback and message ends the one-second chain so no update runs once the
    // view leaves the window.
    getTimerHandler().removeCallbacksAndMessages(null);
  }

  // Looks a view up by id once and caches it.
  public View findCachedView(int id) {
    // A null lookup is stored but still reads as a miss, so an id that is not found is searched
    // again on each call.
    if (viewCache == null) viewCache = new HashMap();
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}

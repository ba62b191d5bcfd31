/*
 * Base view that inflates the seek bar layout into itself and mirrors media playback onto the bar.
 * While attached, it hands an observer to the MediaSessionManager's playback-state live data and
 * keeps the latest PlaybackStateCompat. It also finds the fragment tagged with
 * BasePlayerFragment's name and wires the subclass's PlayerControls events to the stop and start
 * observers. A main-thread Handler reruns updateProgress every second. Subclasses supply the
 * controls, the seek bar listener and the duration handling.
 */
package com.brirevio.ui.player;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.brirevio.ViewIds;
import com.brirevio.databinding.PlayerSeekbarBinding;
import com.brirevio.manager.MediaSessionManager;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.shared.PlayerControls;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Base view for a seek bar that follows and controls media playback.
 */
public abstract class BasePlayerSeekBar extends LinearLayout {

    /**
     * The latest known state. It is seeded on attach and replaced by the live-data observer,
     * attachController, onStartProgress and onStopProgress.
     */
    private PlaybackStateCompat playbackState;
    private MediaControllerCompat mediaController;
    /** The speed the player screen last applied, as PlayerSeekbarView keeps it. */
    private app.player.BasePlayer.PlaybackRate playbackSpeed;
    /**
     * The fragment tag searched in bindFragment. Canonical names are null for anonymous and local
     * classes, so the simple name is the fallback.
     */
    private final String tag;
    private HashMap viewCache;
    private final PlayerSeekbarBinding binding;
    private Handler timerHandler;
    private Runnable timerRunnable;
    private Observer<PlaybackStateCompat> playbackStateObserver;
    private final Observer<PlaybackStateCompat> stopProgressObserver;
    private final Observer<PlaybackStateCompat> startProgressObserver;

    public BasePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String canonicalName = PlayerFragment.class.getCanonicalName();
        tag = (canonicalName != null ? canonicalName : PlayerFragment.class.getSimpleName());

        PlayerSeekbarBinding b = PlayerSeekbarBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(b, "PlayerSeekbarViewBinding\u2026rom(context), this, true)");
        binding = b;

        // Bound to the main looper so the timer's view updates run on the UI thread whichever
        // thread creates the view.
        this.timerHandler = new Handler(Looper.getMainLooper());
        this.timerRunnable = new Runnable() {
            @Override
            public final void run() {
                BasePlayerSeekBar.this.updateProgress();
            }
        };

        // Called from the constructor, so a subclass override runs before that subclass's own
        // fields are initialised.
        this.playbackStateObserver = getPlaybackStateObserver();
        this.stopProgressObserver = new Observer<PlaybackStateCompat>() {
            @Override
            public final void onChanged(PlaybackStateCompat state) {
                // A null state cannot be shown, so it only halts the timer.
                if (state != null) {
                    BasePlayerSeekBar.this.onStopProgress(state);
                } else {
                    BasePlayerSeekBar.this.stopTimer();
                }
            }
        };

        this.startProgressObserver = new Observer<PlaybackStateCompat>() {
            @Override
            public final void onChanged(PlaybackStateCompat state) {
                if (state == null) {
                    // context is the constructor argument captured by this observer.
                    if (context == null) {
                        return;
                    }

                    // fall back to the session's current state
                    state = BasePlayerSeekBar.this.getMediaSessionConnectionManager().getPlaybackState();
                    if (state == null) {
                        return;
                    }
                }

                BasePlayerSeekBar.this.onStartProgress(state);
            }
        };
    }

    /**
     * Removing before posting ensures at most one pending run of timerRunnable on this handler.
     */
    private final void restartTimer() {
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 1000);
    }

    private final void bindFragment() {
        Object context = getContext();
        // Only a context that is itself an AppCompatActivity is searched. Any other context, or a
        // missing tagged fragment, leaves the binding, the view model and the observers unwired.
        AppCompatActivity activity = (AppCompatActivity) (!(context instanceof AppCompatActivity) ? null : context);
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(tag, "tag");
            Fragment fragment = ExtensionsKt.findFragmentByTag(activity, tag);
            if (fragment != null) {
                binding.setLifecycleOwner(fragment);
                setupViewModel(fragment);
                setupSeekbarObservables(fragment);
            }
        }
    }

    /**
     * Builds the request from the application context and a ComponentName for PlayerService on
     * every call, so this view holds no manager reference of its own.
     */
    private final MediaSessionManager getMediaSessionConnectionManager() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Context applicationContext = context.getApplicationContext();
        MediaSessionManager.Companion companion = MediaSessionManager.Companion;
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        return companion.getInstance(applicationContext, new ComponentName(applicationContext, PlayerService.class));
    }

    /**
     * Nothing is observed if the subclass has no controls yet. All three observers are tied to the
     * fragment's lifecycle.
     */
    private final void setupSeekbarObservables(final Fragment fragment) {
        PlayerControls viewModel = getViewModel();
        if (viewModel != null) {
            binding.setViewModel(viewModel.getState());
            viewModel.getPlaybackState().observe(fragment, stopProgressObserver);
            viewModel.getPlaybackUpdates().observe(fragment, startProgressObserver);
            viewModel.getDismissEvents().observe(fragment, new Observer<Void>() {
                @Override
                public final void onChanged(Void t) {
                    binding.executePendingBindings();
                }
            });
        }
    }

    /**
     * Stores null results too, but these read back as null and are looked up again on the next
     * call.
     */
    public View getChildView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    public final void setControlsEnabled(boolean enabled) {
        int seekBarId = ViewIds.seekBar;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        Drawable thumb = seekBar.getThumb();
        Intrinsics.checkNotNullExpressionValue(thumb, "seekBar.thumb");
        // Alpha 0 makes the thumb invisible while disabled; 255 restores it fully.
        thumb.setAlpha(enabled ? 255 : 0);
        seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        seekBar.setClickable(enabled);
        seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        seekBar.setFocusable(enabled);
        seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        seekBar.setEnabled(enabled);
        seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        seekBar.setFocusableInTouchMode(enabled);
    }

    /**
     * Replaces the stored state with mediaController.getPlaybackState() and then calls updateProgress, which
     * starts the one-second timer chain.
     */
    public final void attachController(MediaControllerCompat mediaController) {
        Intrinsics.checkNotNullParameter(mediaController, "mediaController");
        this.mediaController = mediaController;
        this.playbackState = mediaController.getPlaybackState();
        this.timerHandler.removeCallbacks(this.timerRunnable);
        updateProgress();
    }

    /**
     * Moves the thumb to state.getPosition(), then restarts the timer so the chain resumes exactly once.
     */
    public void onStartProgress(PlaybackStateCompat state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.playbackState = state;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) getChildView(ViewIds.seekBar);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        seekBar.setProgress((int) state.getPosition());
        restartTimer();
    }

    protected final PlayerSeekbarBinding getBinding() {
        return this.binding;
    }

    protected final MediaControllerCompat getMediaController() {
        return this.mediaController;
    }

    protected final PlaybackStateCompat getPlaybackState() {
        return this.playbackState;
    }

    protected Observer<PlaybackStateCompat> getPlaybackStateObserver() {
        return new Observer<PlaybackStateCompat>() {
            @Override
            public final void onChanged(PlaybackStateCompat t) {
                BasePlayerSeekBar.this.setPlaybackState(t);
            }
        };
    }

    /**
     * Reads the thumb, not the playback state, so during a drag it reports where the user is
     * pointing.
     */
    public final long getPosition() {
        AppCompatSeekBar seekBar = (AppCompatSeekBar) getChildView(ViewIds.seekBar);
        Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
        return (long) seekBar.getProgress();
    }

    public abstract SeekBar.OnSeekBarChangeListener getSeekbarChangedListener();

    protected final Observer<PlaybackStateCompat> getStartProgressObserver() {
        return this.startProgressObserver;
    }

    /**
     * Null until a playback state has been received, and whenever the latest state is null.
     */
    public final Integer getState() {
        return this.playbackState != null ? this.playbackState.getState() : null;
    }

    protected final Observer<PlaybackStateCompat> getStopProgressObserver() {
        return this.stopProgressObserver;
    }

    protected final Handler getTimerHandler() {
        return this.timerHandler;
    }

    protected final Runnable getTimerRunnable() {
        return this.timerRunnable;
    }

    protected abstract PlayerControls getViewModel();

    /**
     * Removes only the current timerRunnable from the current timerHandler, so swapping either
     * through the setters leaves earlier posts in place.
     */
    public void stopTimer() {
        this.timerHandler.removeCallbacks(this.timerRunnable);
    }

    public void onStopProgress(PlaybackStateCompat state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.timerHandler.removeCallbacks(this.timerRunnable);
        this.playbackState = state;
        // Parsed as position > 0 OR (state == 2 AND position truncates to 0). For example, position 0 with state
        // 3 leaves the thumb where it was, while the timer is cancelled in every case.
        if (state.getPosition() > 0L || (state.getState() == 2) && (int) state.getPosition() == 0) {
            AppCompatSeekBar seekBar = (AppCompatSeekBar) getChildView(ViewIds.seekBar);
            Intrinsics.checkNotNullExpressionValue(seekBar, "seekBar");
            seekBar.setProgress((int) state.getPosition());
        }

    }

    /**
     * The default refresh delegates to the controls' dismiss and reposts itself after 1000 ms;
     * subclasses may replace the whole step.
     */
    protected void updateProgress() {
        PlayerControls viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.dismiss();
        }

        this.timerHandler.postDelayed(this.timerRunnable, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Seeds the state with the live data's current value before observing, so getState and the
        // first refresh have data right away.
        PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) getMediaSessionConnectionManager().getPlaybackStateLiveData().getValue();
        this.playbackState = playbackStateCompat;
        MediaSessionManager manager = getMediaSessionConnectionManager();
        manager.getPlaybackStateLiveData().observeForever(this.playbackStateObserver);
        // Runs after the observer is handed to the live data, so the fragment wiring starts with
        // the session state already tracked.
        bindFragment();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaSessionManager manager = this.getMediaSessionConnectionManager();
        // Hands the same observer instance back to the live data and cancels the pending timer
        // run, so no refresh runs after detach.
        manager.getPlaybackStateLiveData().removeObserver(this.playbackStateObserver);

        this.timerHandler.removeCallbacks(this.timerRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int seekBarId = ViewIds.seekBar;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) getChildView(seekBarId);
        // The subclass's listener is obtained once here, after the layout's children exist.
        seekBar.setOnSeekBarChangeListener(getSeekbarChangedListener());
    }

    protected abstract void setupViewModel(Fragment parentFragment);

    public abstract void setDuration(int duration, int progress);

    /** The duration alone starts the bar at 0, as PlayerSeekbarView's default offset does. */
    public void setDuration(int duration) {
        setDuration(duration, 0);
    }

    public final app.player.BasePlayer.PlaybackRate getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public final void setPlaybackSpeed(app.player.BasePlayer.PlaybackRate playbackRate) {
        this.playbackSpeed = playbackRate;
    }

    protected final void setMediaController(MediaControllerCompat controller) {
        this.mediaController = controller;
    }

    protected final void setPlaybackState(PlaybackStateCompat state) {
        this.playbackState = state;
    }

    protected final void setTimerHandler(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.timerHandler = handler;
    }

    protected final void setTimerRunnable(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<set-?>");
        this.timerRunnable = runnable;
    }
}

/*
 * Keeps a seekbar in step with media playback by holding the latest PlaybackStateCompat and
 * running a one-second tick on the main looper that asks the subclass's PlayerSource for a
 * refresh. Subclasses supply the view model, the seek listener and the duration handling. The
 * order of lifecycle calls matters: onFinishInflate installs the seek listener, and
 * onAttachedToWindow takes the shared playback state, hands playbackStateObserver to its live data
 * and then finds the host fragment to wire the view-model observers. onDetachedFromWindow removes
 * that observer and cancels any pending tick.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.brirevio.databinding.PlayerSeekbarViewBinding;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.shared.PlayerSource;
import com.brirevio.util.extensions.ExtensionsKt;

public abstract class PlayerSeekbarView extends LinearLayout {
    /**
     * Fragment tag that bindFragment uses to find the host fragment; it is the canonical name of
     * PlayerFragment, or its simple name when getCanonicalName returns null.
     */
    private final String tag;
    /**
     * Updates progress from a view-model state without scheduling another tick, and stops the tick
     * when the state is null.
     */
    private final Observer<PlaybackStateCompat> stopProgressObserver;
    /**
     * Updates progress and restarts the tick; a null state falls back to the controller's current
     * playback state and is ignored if that is null too.
     */
    private final Observer<PlaybackStateCompat> startProgressObserver;

    private final PlayerSeekbarViewBinding binding;
    private MediaControllerCompat mediaController;
    private app.player.BasePlayer.PlaybackRate playbackSpeed;
    private PlaybackStateCompat playbackState;
    /**
     * Delegates to onTimerTick, so a subclass changes tick behaviour by overriding it;
     * setTimerRunnable can replace this runnable, and restartTimer and stopTimer always act on the
     * current one.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override public void run() {
            onTimerTick();
        }
    };

    /**
     * Set while this class's fields are initialised, so an overriding getPlaybackStateObserver
     * runs before the subclass's own fields are assigned and must not read them.
     */
    private Observer<PlaybackStateCompat> playbackStateObserver = getPlaybackStateObserver();

    /**
     * Bound to the main looper, so ticks and the seekbar updates they lead to run on the UI
     * thread.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());

    protected abstract PlayerSource getViewModel();

    protected abstract void setupViewModel(Fragment fragment);


    public PlayerSeekbarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        String canonicalName = PlayerFragment.class.getCanonicalName();
        tag = (canonicalName == null) ? PlayerFragment.class.getSimpleName() : canonicalName;
        // The true flag attaches the inflated layout directly to this LinearLayout.
        binding = PlayerSeekbarViewBinding.inflate(LayoutInflater.from(context), this, true);

        stopProgressObserver = new Observer<PlaybackStateCompat>() {
            @Override public void onChanged(PlaybackStateCompat state) {
                if (state != null) {
                    updateProgressFromState(state);
                } else {
                    stopTimer();
                }
            }
        };
        startProgressObserver = new Observer<PlaybackStateCompat>() {
            @Override public void onChanged(PlaybackStateCompat state) {
                if (state == null) {
                    if (context == null) {
                        return;
                    }
                    state = getMediaSessionConnectionManager().getPlaybackState();
                    if (state == null) {
                        return;
                    }
                }
                updateProgress(state);
            }
        };
    }


    private void restartTimer() {
        // Removing before posting keeps at most one pending tick from this path; without it, each
        // progress update would start another one-second chain.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 1000L);
    }


    private void bindFragment() {
        Fragment fragment;
        Object parent = getContext();
        // Only a context that is itself an AppCompatActivity is used; any other context leaves the
        // fragment, view model and observers unbound.
        AppCompatActivity activity = (AppCompatActivity) ((parent instanceof AppCompatActivity) ? parent : null);
        if (activity != null) {
            fragment = ExtensionsKt.findFragmentByTag(activity, tag);
        } else {
            fragment = null;
        }
        Fragment hostFragment = fragment;
        if (hostFragment != null) {
            binding.setLifecycleOwner(hostFragment);
            // setupViewModel is called before setupSeekbarObservables, which reads getViewModel
            // and skips all observation when it returns null.
            setupViewModel(hostFragment);
            setupSeekbarObservables(hostFragment);
        }
    }

    private MediaPlayerController getMediaSessionConnectionManager() {
        Context applicationContext = getContext().getApplicationContext();
        MediaPlayerController.Companion companion = 
        MediaPlayerController.Companion;
        // Fetched again on every call, using the application context and a ComponentName for
        // PlayerService, rather than kept in a field.
        return companion.getInstance(applicationContext, new ComponentName(applicationContext, 
        PlayerService.class));
    }

    private void setupSeekbarObservables(Fragment fragment) {
        PlayerSource model = getViewModel();
        if (model != null) {
            binding.setSharedState(model.getPlayerModel());
            // Observers are registered against the fragment, so LiveData drops them when that
            // fragment's lifecycle is destroyed.
            model.getStateLiveData().observe(fragment, stopProgressObserver);
            model.getPlaybackLiveData().observe(fragment, startProgressObserver);
            model.getActionLiveData().observe(fragment, new Observer<Void>() {
                @Override public void onChanged(Void unused) {
                    PlayerSeekbarView.this.getBinding().executePendingBindings();
                }
            });
        }
    }

    public final void setSeekbarEnabled(boolean enabled) {
        Drawable thumb = binding.seekBar.getThumb();
        // Alpha 0 hides the thumb while disabled; 255 makes it fully opaque again.
        thumb.setAlpha(enabled ? 255 : 0);
        binding.seekBar.setClickable(enabled);
        binding.seekBar.setFocusable(enabled);
        binding.seekBar.setEnabled(enabled);
        binding.seekBar.setFocusableInTouchMode(enabled);
    }


    protected Observer<PlaybackStateCompat> getPlaybackStateObserver() {
        return new Observer<PlaybackStateCompat>() {
            @Override public void onChanged(PlaybackStateCompat state) {
                setPlaybackState(state);
            }
        };
    }

    public void updateProgress(PlaybackStateCompat state) {
        playbackState = state;
        // The long position is narrowed to int, so values beyond the int range wrap around.
        binding.seekBar.setProgress((int) state.getPosition());
        restartTimer();
    }

    public void updateProgressFromState(PlaybackStateCompat state) {
        timerHandler.removeCallbacks(timerRunnable);
        playbackState = state;
        // Progress is copied only when the position is positive, or when it is zero and the state equals 2; for
        // example, position 0 with state 3 leaves the seekbar where it was, and negative values are
        // never applied. The tick removed above is not rescheduled here.
        if (state.getPosition() > 0 || (state.getState() == 2 && (int) state.getPosition() == 0)) {
            SeekBar seekBar = binding.seekBar;
            seekBar.setProgress((int) state.getPosition());
        }
    }

    public void stopTimer() {
        timerHandler.removeCallbacks(timerRunnable);
    }

    // Asks the view model for a refresh and schedules the next tick in one second.
    protected void onTimerTick() {
        PlayerSource playerSource = getViewModel();
        if (playerSource != null) {
            playerSource.requestRefresh();
        }
        // Posted without removing earlier callbacks; the chain runs until stopTimer,
        // updateProgressFromState or onDetachedFromWindow removes timerRunnable.
        timerHandler.postDelayed(timerRunnable, 1000L);
    }

    public final void attachMediaController(MediaControllerCompat mediaController) {
        this.mediaController = mediaController;
        // Stores the controller's playback state so that getState has a value, then starts the tick
        // chain at once instead of waiting a second.
        playbackState = mediaController.getPlaybackState();
        timerHandler.removeCallbacks(timerRunnable);
        onTimerTick();
    }

    public abstract SeekBar.OnSeekBarChangeListener getSeekbarChangedListener();

    public abstract void setDuration(int duration, int offset);

    public final void setSeekbarProgressDrawable(Drawable progressDrawable) {
        SeekBar seekBar = binding.seekBar;
        seekBar.setProgressDrawable(progressDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the current value first, so getState and getPlaybackState are filled before
        // playbackStateObserver is first called.
        playbackState = getMediaSessionConnectionManager().getPlaybackStateLiveData().getValue();
        getMediaSessionConnectionManager().getPlaybackStateLiveData().observeForever(playbackStateObserver);
        // Runs last, after the shared observer is in place; the host fragment is looked up again
        // on every attach.
        bindFragment();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hands k the same observer instance that was given to g on attach, then cancels any
        // pending tick so nothing runs against a detached view.
        getMediaSessionConnectionManager().getPlaybackStateLiveData().removeObserver(playbackStateObserver);
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once inflation finishes and asks the subclass for its listener; a null listener
        // leaves the seekbar without one.
        binding.seekBar.setOnSeekBarChangeListener(getSeekbarChangedListener());
    }

    public final Integer getState() {
        PlaybackStateCompat current = playbackState;
        if (current != null) {
            // Returns the state of the stored state as a boxed Integer, or null before any state has
            // been stored.
            return Integer.valueOf(current.getState());
        }
        return null;
    }

    protected final PlayerSeekbarViewBinding getBinding() {
        return binding;
    }

    protected final MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public final app.player.BasePlayer.PlaybackRate getPlaybackSpeed() {
        return playbackSpeed;
    }

    protected final PlaybackStateCompat getPlaybackState() {
        return playbackState;
    }

    public final long getPosition() {
        SeekBar seekBar = binding.seekBar;
        // Seekbar progress widened to long; it holds the last value set by the update methods or
        // by the user dragging the thumb.
        return seekBar.getProgress();
    }

    protected final Observer<PlaybackStateCompat> getStartProgressObserver() {
        return startProgressObserver;
    }

    protected final Observer<PlaybackStateCompat> getStopProgressObserver() {
        return stopProgressObserver;
    }

    protected final Handler getTimerHandler() {
        return timerHandler;
    }

    protected final Runnable getTimerRunnable() {
        return timerRunnable;
    }

    protected final void setMediaController(MediaControllerCompat mediaControllerCompat) {
        mediaController = mediaControllerCompat;
    }

    public final void setPlaybackSpeed(app.player.BasePlayer.PlaybackRate playbackRate) {
        playbackSpeed = playbackRate;
    }

    protected final void setPlaybackState(PlaybackStateCompat playbackStateCompat) {
        playbackState = playbackStateCompat;
    }

    protected final void setTimerHandler(Handler handler) {
        // removeCallbacks only reaches the handler stored here, so a tick already posted on a
        // replaced handler is not cancelled.
        timerHandler = handler;
    }

    protected final void setTimerRunnable(Runnable runnable) {
        timerRunnable = runnable;
    }

    public static  void setDurationDefaults(PlayerSeekbarView playerSeekbarView, int duration, int offset, int mask, Object marker) {
        if (marker != null) {
            // A non-null marker is rejected; only null gets through.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setDuration");
        }
        // Bit value 2 in mask replaces offset with 0: mask 2 with offset 15 calls
        // setDuration(duration, 0), while mask 0 passes 15 through unchanged.
        if ((mask & 2) != 0) {
            offset = 0;
        }
        playerSeekbarView.setDuration(duration, offset);
    }
}

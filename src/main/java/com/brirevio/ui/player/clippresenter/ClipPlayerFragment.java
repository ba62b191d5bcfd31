/*
 * Hosts the clip player controls. It binds a layout to ClipPlayerViewModel and forwards
 * MediaControllerCompat callbacks from the host activity's controller into that model. It also
 * turns the model's button events back into calls on the controller. The view model must be
 * obtained in observeViewModel before bindViews reads it, and the controller callback registered
 * in onCreateView is released in onDestroyView. Every observer looks the controller up again
 * through the activity and does nothing when the fragment is detached or the activity has none, so
 * such events are dropped, not queued.
 */
package com.brirevio.ui.player.clippresenter;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.databinding.FragmentChildPlayerClipBinding;
import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ClipPlayerFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Receives a bit mask of omitted arguments: when bit 1 is set, args is ignored and null is
         * used, so newInstance$default(companion, x, 1, null) yields a fragment whose arguments
         * are null.
         */
        public static ClipPlayerFragment newInstance$default(Companion companion, Bundle args, int mask, Object unused) {
            return companion.newInstance((mask & 1) != 0 ? null : args);
        }

        public final ClipPlayerFragment newInstance(Bundle args) {
            ClipPlayerFragment fragment = new ClipPlayerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Looked up on every use instead of cached, so it follows whatever controller the activity
     * holds at that moment; returns null when the fragment has no activity or the activity has no
     * controller.
     */
    private MediaControllerCompat getMediaController() {
        FragmentActivity activity = getActivity();
        return activity != null ? MediaControllerCompat.getMediaController(activity) : null;
    }

    /**
     * Kept in a field so the same instance can be handed to both registerCallback and
     * unregisterCallback.
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // getContext() is null once the fragment is detached, so late callbacks from the
            // controller never reach clipViewModel.
            if (metadata != null && getContext() != null) {
                clipViewModel.updateDuration(metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (getContext() == null || state == null) return;
            clipViewModel.updateState(state);
        }
    };

    private FragmentChildPlayerClipBinding binding;
    private ClipPlayerViewModel clipViewModel;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChildPlayerClipBinding clipBinding = FragmentChildPlayerClipBinding.inflate(inflater, container, false);
        // Order matters: observeViewModel assigns clipViewModel, which bindViews reads, so
        // swapping these two calls would hand a null model to the binding.
        observeViewModel();
        bindViews(clipBinding);
        // Registration happens only if the activity already has a controller at this point;
        // otherwise this view never receives metadata or playback state updates.
        registerControllerCallback();
        return clipBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the play icon before any playback state has arrived.
        clipViewModel.showInitial();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires refreshEvent on every resume, which refreshObserver turns into re-attaching the
        // seek bar to the current controller.
        clipViewModel.requestRefresh();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView and before binding is cleared keeps controller
        // callbacks from reaching a view that is being torn down.
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        super.onDestroyView();
        binding = null;
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Makes the fragment the binding's lifecycle owner so LiveData used in the layout updates it,
     * and gives the layout both the model for click handlers and its PlayerState for icon,
     * visibility and speed.
     */
    private void bindViews(FragmentChildPlayerClipBinding clipBinding) {
        clipBinding.setLifecycleOwner(this);
        clipBinding.setPlayerViewModel(clipViewModel);
        clipBinding.setPlayerClipState(clipViewModel.getPlayerState());
        binding = clipBinding;
    }

    private void registerControllerCallback() {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            controller.registerCallback(controllerCallback);
        }
    }

    private void observeViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes but is not
        // shared with other fragments.
        ClipPlayerViewModel viewModel = ViewModelProviders.of(this).get(ClipPlayerViewModel.class);

        // Observing with the view lifecycle means LiveData delivers only while the view is at
        // least started and drops these observers when the view is destroyed.
        viewModel.getPlayEvent().observe(getViewLifecycleOwner(), playObserver);
        viewModel.getPauseEvent().observe(getViewLifecycleOwner(), pauseObserver);
        viewModel.getNextEvent().observe(getViewLifecycleOwner(), nextObserver);
        viewModel.getPreviousEvent().observe(getViewLifecycleOwner(), previousObserver);
        viewModel.getRewindEvent().observe(getViewLifecycleOwner(), rewindObserver);
        viewModel.getSeekEvent().observe(getViewLifecycleOwner(), seekObserver);

        viewModel.getPlayingLiveData().observe(getViewLifecycleOwner(), playingObserver);
        viewModel.getDurationLiveData().observe(getViewLifecycleOwner(), durationObserver);

        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), refreshObserver);
        clipViewModel = viewModel;
    }

    /**
     * Void events carry no payload; only their arrival matters. The controller and its transport
     * controls are each null-checked before use.
     */
    private final Observer<Void> playObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) {
                controls.play();
            }
        }
    };

    private final Observer<Void> pauseObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            // Pausing goes through the tryPause extension instead of the transport controls
            // directly.
            MediaExtensionsKt.tryPause(controller);
        }
    };

    private final Observer<Void> nextObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) {
                controls.skipToNext();
            }
        }
    };

    private final Observer<Void> previousObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) {
                controls.skipToPrevious();
            }
        }
    };

    private final Observer<Void> rewindObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) {
                controls.rewind();
            }
        }
    };

    private final Observer<Void> seekObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            MediaControllerCompat.TransportControls controls = controller.getTransportControls();
            if (controls != null) {
                controls.fastForward();
            }
        }
    };

    /**
     * Repeated on each refresh so the seek bar follows the controller the activity holds at resume
     * time.
     */
    private final Observer<Void> refreshObserver = ignored -> {
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            binding.seekBar.attachController(controller);
        }
    };

    /**
     * A null value is skipped; otherwise the controller's current playback state is read and
     * passed to onStartProgress while playing or to onStopProgress when not.
     */
    private final Observer<Boolean> playingObserver = playing -> {
        if (playing == null) return;
        MediaControllerCompat controller = getMediaController();
        if (controller != null) {
            PlaybackStateCompat state = controller.getPlaybackState();
            if (state != null) {
                if (playing) {
                    binding.seekBar.onStartProgress(state);
                } else {
                    binding.seekBar.onStopProgress(state);
                }
            }
        }
    };

    /**
     * The value arrives from updateDuration already narrowed from the metadata's long; null is
     * skipped.
     */
    private final Observer<Integer> durationObserver = duration -> {
        if (duration == null) return;
        binding.seekBar.setDuration(duration);
    };
}

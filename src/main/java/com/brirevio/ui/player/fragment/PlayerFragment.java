/*
 * Connects a media session controller to a LivePlayerViewModel that is shared with the parent
 * fragment, with data moving both ways. In onCreateView the fragment fetches the view model,
 * subscribes observers to its event streams, binds the layout to it and hands a controller
 * callback to the controller. Metadata and playback state then flow from the controller into the
 * view model, and the view model's events flow back out as transport-control calls. Most of those
 * commands are sent only when isPlayingNow allows them. The controller is looked up again from the
 * host activity on every use, so each path does nothing when the activity or controller is
 * missing.
 */
package com.brirevio.ui.player.fragment;

import android.app.Activity;
import android.content.Context;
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.BrirevioApplication;
import com.brirevio.databinding.BaseLivePlayerBinding;
import com.brirevio.di.AppComponent;
import com.brirevio.util.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class PlayerFragment extends Fragment {
  public static final PlayerFragment.Companion Companion = new PlayerFragment.Companion();
  /**
   * Set only by obtainViewModel, and only when a parent fragment exists; bindBinding and onResume
   * read it afterwards.
   */
  private LivePlayerViewModel viewModel;
  private BaseLivePlayerBinding binding;
  private HashMap viewCache;
  /**
   * The controller callback is held through a WeakReference; both the hand-off to the controller
   * and its removal call get() and do nothing when it returns null.
   */
  private final MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      // Metadata is forwarded only while the fragment has a context, so nothing reaches the view
      // model while the fragment is detached.
      if (metadata != null) {
        Context context = PlayerFragment.this.getContext();
        if (context != null) {
          PlayerFragment.this.viewModelOf().notifyOnMetaDataChanged(metadata);
        }
      }

    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      Context context = PlayerFragment.this.getContext();
      // A context and a non-null state are both required before the state is passed on.
      if (context != null && state != null) {
        PlayerFragment.this.viewModelOf().onPlaybackStateChanged(state);
      }

    }
  };
  private final WeakReference<MediaControllerCompat.Callback> mediaCallbackRef = new WeakReference<>(this.mediaCallback);
  /**
   * Sends the custom action "dislike" with no extras through the transport controls. Unlike the
   * skip, stop and play observers, it does not check isPlayingNow.
   */
  private final Observer<Void> dislikeObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      MediaControllerCompat controller = PlayerFragment.this.getMediaController();
      if (controller != null) {
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        if (controls != null) {
          controls.sendCustomAction("dislike", null);
        }
      }

    }
  };
  /**
   * Follows the same path as the dislike observer, with the action name "like"; it also ignores
   * isPlayingNow.
   */
  private final Observer<Void> likeObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      MediaControllerCompat controller = PlayerFragment.this.getMediaController();
      if (controller != null) {
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        if (controls != null) {
          controls.sendCustomAction("like", null);
        }
      }

    }
  };
  /**
   * Calls play() on the transport controls, but only when isPlayingNow returns true and both the
   * controller and its controls exist.
   */
  private final Observer<Void> skipNextObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      boolean canControl = PlayerFragment.this.isPlayingNow();
      if (canControl) {
        MediaControllerCompat controller = PlayerFragment.this.getMediaController();
        if (controller != null) {
          MediaControllerCompat.TransportControls controls = controller.getTransportControls();
          if (controls != null) {
            controls.play();
          }
        }
      }

    }
  };
  /**
   * Uses the same guard chain as the skip-next observer and ends in stop().
   */
  private final Observer<Void> skipPreviousObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      boolean canControl = PlayerFragment.this.isPlayingNow();
      if (canControl) {
        MediaControllerCompat controller = PlayerFragment.this.getMediaController();
        if (controller != null) {
          MediaControllerCompat.TransportControls controls = controller.getTransportControls();
          if (controls != null) {
            controls.stop();
          }
        }
      }

    }
  };
  /**
   * Uses the same guard chain and ends in skipToNext().
   */
  private final Observer<Void> stopObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      boolean canControl = PlayerFragment.this.isPlayingNow();
      if (canControl) {
        MediaControllerCompat controller = PlayerFragment.this.getMediaController();
        if (controller != null) {
          MediaControllerCompat.TransportControls controls = controller.getTransportControls();
          if (controls != null) {
            controls.skipToNext();
          }
        }
      }

    }
  };
  /**
   * Uses the same guard chain and ends in skipToPrevious().
   */
  private final Observer<Void> playObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      boolean canControl = PlayerFragment.this.isPlayingNow();
      if (canControl) {
        MediaControllerCompat controller = PlayerFragment.this.getMediaController();
        if (controller != null) {
          MediaControllerCompat.TransportControls controls = controller.getTransportControls();
          if (controls != null) {
            controls.skipToPrevious();
          }
        }
      }

    }
  };
  /**
   * Reads the controller's current playback state and pushes it into the view model, so an event
   * from the view model can refresh state without waiting for the next controller callback.
   */
  private final Observer<Void> playbackStateObserver = new Observer<Void>() {
    @Override
    public final void onChanged(Void it) {
      MediaControllerCompat controller = PlayerFragment.this.getMediaController();
      if (controller != null) {
        PlaybackStateCompat state = controller.getPlaybackState();
        if (state != null) {
          PlayerFragment.this.viewModelOf().onPlaybackStateChanged(state);
        }
      }

    }
  };

  /**
   * Resolves the controller attached to the host activity on every call, and returns null when the
   * fragment has no activity.
   */
  private final MediaControllerCompat getMediaController() {
    FragmentActivity activity = this.getActivity();
    return activity != null ? MediaControllerCompat.getMediaController(activity) : null;
  }

  private final LivePlayerViewModel viewModelOf() {
    return this.viewModel;
  }

  // Controls are allowed when the monitor reports true or playback is local.
  private final boolean isPlayingNow() {
    // A null monitor, which occurs when the application is not a BrirevioApplication or has no
    // component, is treated as disconnected. Example: a connected monitor gives true at once. A
    // disconnected monitor with local playback (type 1) gives true through the early return.
    // Any other playback type, or a missing controller or info, falls through to false.
    NetworkMonitor helper = this.getPlayerConfig();
    boolean allowed = true;
    if (helper == null || !helper.isConnected()) {
      MediaControllerCompat controller = this.getMediaController();
      if (controller != null) {
        MediaControllerCompat.PlaybackInfo info = controller.getPlaybackInfo();
        if (info != null && info.getPlaybackType() == 1) {
          return allowed;
        }
      }

      allowed = false;
    }

    return allowed;
  }

  /**
   * Walks from the activity to the application context, then to BrirevioApplication and its
   * AppComponent, and returns component.notificationHelper(). Any missing link yields null instead
   * of throwing.
   */
  private final NetworkMonitor getPlayerConfig() {
    Activity activity = this.getActivity();
    Context context = activity != null ? activity.getApplicationContext() : null;
    context = (context instanceof BrirevioApplication ? context : null);
    if (context != null) {
      BrirevioApplication application = (BrirevioApplication) context;
      AppComponent component = application.getAppComponent();
      if (component != null) {
        return component.notificationHelper();
      }
    }

    return null;
  }

  /**
   * Must run after obtainViewModel because it reads viewModel and its live model. Setting the
   * lifecycle owner lets bound LiveData refresh the layout.
   */
  private final void bindBinding(BaseLivePlayerBinding playerBinding) {
    playerBinding.setLifecycleOwner(this);
    playerBinding.setPresenter(this.viewModel);
    playerBinding.setListener(this.viewModel.getViewState());
    this.binding = playerBinding;
  }

  /**
   * Registers the callback with the controller; onDestroyView later unregisters the same
   * instance.
   */
  private final void registerMediaCallback() {
    MediaControllerCompat.Callback callback = this.mediaCallbackRef.get();
    if (callback != null) {
      MediaControllerCompat controller = this.getMediaController();
      if (controller != null) {
        controller.registerCallback(callback);
      }
    }

  }

  /**
   * Scopes the view model to the parent fragment, so the parent and any other fragment using that
   * scope share one instance. With no parent the method does nothing and viewModel stays null.
   * Each observer uses this fragment as its lifecycle owner, so events arrive only while the
   * fragment is at least started, and the observers are dropped when it is destroyed.
   */
  private final void obtainViewModel() {
    Fragment parent = this.getParentFragment();
    if (parent != null) {
      ViewModel provided = ViewModelProviders.of(parent).get(LivePlayerViewModel.class);
      LivePlayerViewModel model = (LivePlayerViewModel) provided;
      // Each click event goes to the observer that sends its transport action: play, pause
      // (a stop of the live stream), next, previous, like and dislike; the stop click (sent on
      // every resume) re-reads the playback state.
      model.getPlayClick().observe(this, this.skipNextObserver);
      model.getPauseClick().observe(this, this.skipPreviousObserver);
      model.getThumbsUpClick().observe(this, this.likeObserver);
      model.getThumbsDownClick().observe(this, this.dislikeObserver);
      model.getNextClick().observe(this, this.stopObserver);
      model.getPrevClick().observe(this, this.playObserver);
      model.getStopClick().observe(this, this.playbackStateObserver);
      this.viewModel = model;
    }

  }

  /**
   * Does nothing when the cache was never created.
   */
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // obtainViewModel runs before bindBinding because bindBinding reads the view model that
    // obtainViewModel sets.
    BaseLivePlayerBinding binding = BaseLivePlayerBinding.inflate(inflater, container, false);
    this.obtainViewModel();
    this.bindBinding(binding);
    this.registerMediaCallback();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Passes the callback instance from the controller before the view is torn down, mirroring
    // registerMediaCallback. This step is skipped when the activity, controller or callback is
    // gone.
    MediaControllerCompat.Callback callback = this.mediaCallbackRef.get();
    if (callback != null) {
      MediaControllerCompat controller = this.getMediaController();
      if (controller != null) {
        controller.unregisterCallback(callback);
      }
    }

    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Calls onStopClicked on every resume. viewModel is non-null here only if a parent fragment
    // was found in onCreateView.
    this.viewModel.onStopClicked();
  }

  public PlayerFragment() {
  }

  public static final class Companion {
    /**
     * Sets the given bundle, which may be null, as the new fragment's arguments.
     */
    public final PlayerFragment newInstance(Bundle bundle) {
      PlayerFragment fragment = new PlayerFragment();
      fragment.setArguments(bundle);
      return fragment;
    }

    // Uses a null bundle when bit 0 of mask is set.
    public static PlayerFragment newInstance$default(Companion companion, Bundle bundle, int mask, Object marker) {
      return companion.newInstance((mask & 1) != 0 ? null : bundle);
    }

    private Companion() {
    }
  }
}

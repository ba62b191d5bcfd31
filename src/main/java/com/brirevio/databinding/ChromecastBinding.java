/*
 * Binds a cast-screen player layout to a LivePlayerViewModel for its clicks and to an observable
 * PlayerViewState for what the controls show. setListener registers the state as observable field
 * 0, so each of its property changes arrives through onFieldChange, which turns the property id
 * into one dirty bit. setPresenter and invalidateAll set their own bits. executeBindings snapshots
 * and clears the bits under the lock, reads only the state values whose group masks match, and
 * derives visibility and clickability from two integer states. It then pushes each group to its
 * views through view setters and PlayerBindingAdapters, while five cached listener classes relay
 * clicks to the view model.
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.fragment.LivePlayerViewModel;

public class ChromecastBinding extends BaseLivePlayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the cast button and its label are found by id, landing in slots 8 and 9 of the 10-slot
    // array. Slots 0–7 hold the root and the views that the constructor passes on.
    sViewsWithIds.put(R.id.chromecast_button_bottom, 8);
    sViewsWithIds.put(R.id.chromecast_label, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout chromecastRoot;
  // cached click listeners
  private CastActionCClickListener castActionCListener;
  /**
   * One listener per view model action, created on first need and reused by later passes.
   */
  private CastMainClickListener castMainListener;
  private CastActionAClickListener castActionAListener;
  private CastActionFClickListener castActionFListener;
  private CastActionGClickListener castActionGListener;

  public ChromecastBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the 10-slot array that the private constructor casts into typed views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ChromecastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 passed here is the single local observable field, the slot in which setListener
    // registers the state object. The casts fix which array slot each base-class view comes from.
    super(bindingComponent, root, 1
        , (androidx.mediarouter.app.MediaRouteButton) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        );
    this.playPauseButton.setTag(null);
    this.skipBackwardButton.setTag(null);
    this.chromecastRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.chromecastRoot.setTag(null);
    this.loadingSpinner.setTag(null);
    this.skipForwardButton.setTag(null);
    this.artView.setTag(null);
    this.jumpBackwardButton.setTag(null);
    this.jumpForwardButton.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x800, which is part of every group mask. The first pass therefore
    // applies every view value even before a state or a model is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including a single field-change bit, means executeBindings still has work
        // to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment instead of OR is enough, because 0x800 alone satisfies every group mask
        // tested in executeBindings.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the PlayerViewState, is observed. Changes from any other slot return false.
    switch (localFieldId) {
        case 0 :
            return onStateFieldChanged((com.brirevio.ui.player.fragment.LivePlayerViewModel.PlayerViewState) object, fieldId);
    }
    return false;
  }
  private boolean onStateFieldChanged(com.brirevio.ui.player.fragment.LivePlayerViewModel.PlayerViewState State, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                // Sets 0x1, the same bit that setListener sets. Every state-driven mask includes
                // it, so all state groups are recomputed.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 55) {
        synchronized(this) {
                // Bit 0x4 is tested only by mask 0x805, so this change refreshes just the spinner
                // and art visibility.
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 62) {
        synchronized(this) {
                // Bit 0x8 belongs only to mask 0x809, which is the drawable set through
                // setButtonDrawable.
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 37) {
        synchronized(this) {
                // Bit 0x10 belongs to masks 0x811 and 0x813, which cover control visibility and
                // the clickable flag together with the listeners passed to setOnClick.
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 45) {
        synchronized(this) {
                // Bits 0x20 and 0x80 both feed mask 0x8a1, the skip-backward active flag and
                // state.
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 46) {
        synchronized(this) {
                // Bit 0x40 feeds only mask 0x841, the skip-backward enabled flag.
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == 47) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    else if (fieldId == 34) {
        synchronized(this) {
                // Bits 0x100 and 0x400 feed mask 0xd01, the play/pause active flag and state. Bit
                // 0x200 feeds mask 0xa01, its enabled flag.
                mDirtyFlags |= 0x100L;
        }
        return true;
    }
    else if (fieldId == 35) {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
    }
    else if (fieldId == 36) {
        synchronized(this) {
                mDirtyFlags |= 0x400L;
        }
        return true;
    }
    // Unknown field ids return false, so no rebind is requested for them.
    return false;
  }

  @Override
  public void setListener(@Nullable com.brirevio.ui.player.fragment.LivePlayerViewModel.PlayerViewState Listener) {
    // updateRegistration moves observation from any previous state object to this one, or stops it
    // for null, so later property changes reach onFieldChange case 0.
    updateRegistration(0, Listener);
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  @Override
  public void setPresenter(@Nullable com.brirevio.ui.player.fragment.LivePlayerViewModel Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        // Bit 0x2 appears only in masks 0x802 and 0x813. A new model therefore rebinds the click
        // listeners and recomputes clickability, but leaves state-driven visuals alone.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock. A field change during the pass
    // sets a new bit and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.brirevio.ui.player.fragment.LivePlayerViewModel.PlayerViewState Listener = mListener;
    LivePlayerViewModel Presenter = mPresenter;
    // Starts false because the play/pause fallback branch below resets only the integer state.
    boolean playPauseActive = false;
    boolean skipBackwardActive;
    int skipBackwardState;
    int playPauseState;
    Drawable listenerGetPlayerArtwork;
    boolean playPauseEnabled;
    boolean skipBackwardEnabled;
    boolean controlsClickable;
    int controlsVisibility;
    int loadingVisibility;

    // Mask 0xfff is every bit this class sets outside executeBindings. When none is set, all
    // values take defaults and no setter below runs.
    if ((dirtyFlags & 0xfffL) != 0) {
            // read Listener.getLikeEnabled()
            if ((dirtyFlags & 0xa01L) != 0 && Listener != null) {
                playPauseEnabled = Listener.getLikeEnabled();
            } else {
                playPauseEnabled = false;
            }
            // read Listener.getThumbsDownEnabled()
            skipBackwardEnabled = (dirtyFlags & 0x841L) != 0 && Listener != null ? Listener.getThumbsDownEnabled() : false;
            // Starts INVISIBLE and is switched to VISIBLE below when the loading state is 0 or no
            // state object is set.
            loadingVisibility = android.view.View.INVISIBLE;
            boolean loadingIdle = true;
            if ((dirtyFlags & 0x813L) != 0) {
                // controls are shown and clickable only while the state is 0
                controlsClickable = (Listener != null) ? Listener.getControlsVisible() : true;
                if ((dirtyFlags & 0x811L) != 0) {
                    dirtyFlags |= controlsClickable ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x813L) != 0) {
                    dirtyFlags |= controlsClickable ? 0x20000L : 0x10000L;
                }
                // INVISIBLE needs a visibility bit (0x811) as well as a non-zero state. On a
                // presenter-only pass the value stays VISIBLE, but the visibility setter is
                // skipped on such a pass.
                controlsVisibility = (dirtyFlags & 0x811L) != 0 && !controlsClickable ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            } else {
                controlsClickable = false;
                // 0 is View.VISIBLE, so this default still means visible.
                controlsVisibility = 0;
            }
            // read Listener.getThumbsDownSelected() and Listener.getPositionIndicator()
            if ((dirtyFlags & 0x8a1L) != 0 && Listener != null) {
                // Both skip-backward values are read together because one adapter call applies
                // them as a pair.
                skipBackwardActive = Listener.getThumbsDownSelected();
                skipBackwardState = Listener.getPositionIndicator();
            } else {
                skipBackwardActive = false;
                skipBackwardState = 0;
            }
            // Bits 0x805 are also the condition for applying the result to the spinner and art
            // below.
            long loadingFlags = dirtyFlags & 0x805L;
            if (loadingFlags != 0) {
                // spinner and art are visible only while the loading state is 0
                if (((Listener != null) ? Listener.getProgressVisibility() : 0) != 0) {
                    loadingIdle = false;
                }
                if (loadingFlags != 0) {
                    dirtyFlags |= loadingIdle ? 0x2000L : 0x1000L;
                }
                if (loadingIdle) {
                    loadingVisibility = android.view.View.VISIBLE;
                }
            } else {
                loadingVisibility = android.view.View.VISIBLE;
            }
            // read Listener.getLikeSelected() and Listener.getLikeColor()
            if ((dirtyFlags & 0xd01L) != 0 && Listener != null) {
                // The active flag and the state are read together for the single setButtonState
                // call.
                playPauseActive = Listener.getLikeSelected();
                playPauseState = Listener.getLikeColor();
            } else {
                playPauseState = 0;
            }
            // read Listener.getArtwork()
            if ((dirtyFlags & 0x809L) != 0 && Listener != null) {
                // With no state object the drawable stays null, and null is still passed on to
                // setButtonDrawable.
                listenerGetPlayerArtwork = Listener.getArtwork();
            } else {
                listenerGetPlayerArtwork = null;
            }
    } else {
            listenerGetPlayerArtwork = null;
            controlsClickable = false;
            playPauseEnabled = false;
            playPauseActive = false;
            skipBackwardEnabled = false;
            controlsVisibility = 0;
            playPauseState = 0;
            skipBackwardActive = false;
            skipBackwardState = 0;
            loadingVisibility = 0;
    }
    // Mask 0x813 rebinds click listeners when the state object, the model or the controls-state
    // field changes, because setOnClick needs the listener and controlsClickable together.
    long clickFlags = dirtyFlags & 0x813L;
    CastActionGClickListener presenterThumbsUpListener;
    CastActionFClickListener presenterThumbsDownListener;
    CastActionCClickListener androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener;
    CastActionAClickListener presenterNextListener;
    CastMainClickListener presenterPrevListener;
    if (clickFlags != 0) {
            // These three listeners depend only on the model, so they are rebuilt only under 0x802
            // and stay null otherwise. They are also applied only under 0x802, so a null from a
            // state-only pass is never installed.
            if ((dirtyFlags & 0x802L) != 0 && Presenter != null) {
                // read Presenter::onPlayPauseClicked
                androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener = (castActionCListener == null) ? (castActionCListener = new CastActionCClickListener()) : castActionCListener;
                androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener = androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener.bind(Presenter);
                // read Presenter::onThumbsDownClicked
                presenterThumbsDownListener = (castActionFListener == null) ? (castActionFListener = new CastActionFClickListener()) : castActionFListener;
                presenterThumbsDownListener = presenterThumbsDownListener.bind(Presenter);
                // read Presenter::onThumbsUpClicked
                presenterThumbsUpListener = (castActionGListener == null) ? (castActionGListener = new CastActionGClickListener()) : castActionGListener;
                presenterThumbsUpListener = presenterThumbsUpListener.bind(Presenter);
            } else {
                androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener = null;
                presenterThumbsDownListener = null;
                presenterThumbsUpListener = null;
            }
            // These two are rebuilt on every 0x813 pass because setOnClick must receive the
            // listener together with the current clickable flag.
            if (Presenter != null) {
                // read Presenter::onPrevClicked
                presenterPrevListener = (castMainListener == null) ? (castMainListener = new CastMainClickListener()) : castMainListener;
                presenterPrevListener = presenterPrevListener.bind(Presenter);
                // read Presenter::onNextClicked
                presenterNextListener = (castActionAListener == null) ? (castActionAListener = new CastActionAClickListener()) : castActionAListener;
                presenterNextListener = presenterNextListener.bind(Presenter);
            } else {
                presenterPrevListener = null;
                presenterNextListener = null;
            }
    } else {
            presenterPrevListener = null;
            presenterNextListener = null;
            androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener = null;
            presenterThumbsDownListener = null;
            presenterThumbsUpListener = null;
    }
    if ((dirtyFlags & 0x811L) != 0) {
        // Both buttons share one visibility value.
        this.playPauseButton.setVisibility(controlsVisibility);
        this.skipBackwardButton.setVisibility(controlsVisibility);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
        this.playPauseButton.setEnabled(playPauseEnabled);
    }
    if ((dirtyFlags & 0xd01L) != 0) {
        // setButtonState receives the active flag and the integer state together.
        PlayerBindingAdapters.setButtonState(this.playPauseButton, playPauseActive, playPauseState);
    }
    if (clickFlags != 0) {
        // setOnClick installs the listener and then sets the view's clickable flag from
        // controlsClickable. A non-zero controls state therefore keeps the listener but marks the
        // view not clickable.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.playPauseButton, presenterPrevListener, controlsClickable);
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.skipBackwardButton, presenterNextListener, controlsClickable);
    }
    if ((dirtyFlags & 0x841L) != 0) {
        this.skipBackwardButton.setEnabled(skipBackwardEnabled);
    }
    if ((dirtyFlags & 0x8a1L) != 0) {
        PlayerBindingAdapters.setButtonState(this.skipBackwardButton, skipBackwardActive, skipBackwardState);
    }
    if ((dirtyFlags & 0x805L) != 0) {
        // The spinner and the art always receive the same visibility.
        this.loadingSpinner.setVisibility(loadingVisibility);
        this.artView.setVisibility(loadingVisibility);
    }
    if ((dirtyFlags & 0x802L) != 0) {
        // Applied only under 0x802. A null model installs null, which removes these three views'
        // listeners.
        this.skipForwardButton.setOnClickListener(androidComBrirevioUiPlayerFragmentLivePlayerViewModelPlayPauseClickedAndroidViewViewOnClickListener);
        this.jumpBackwardButton.setOnClickListener(presenterThumbsDownListener);
        this.jumpForwardButton.setOnClickListener(presenterThumbsUpListener);
    }
    if ((dirtyFlags & 0x809L) != 0) {
        // Runs under 0x809, so any change of the state object or of bit 0x8 reapplies the
        // drawable, null included.
        PlayerBindingAdapters.setButtonDrawable(this.skipForwardButton, listenerGetPlayerArtwork);
    }
  }
  // Listener Stub Implementations
  public static class CastActionAClickListener implements android.view.View.OnClickListener{
      private LivePlayerViewModel value;
      /**
       * Returns null for a null model, so setOnClickListener or setOnClick receives no listener.
       * Otherwise it returns this same cached instance.
       */
      public CastActionAClickListener bind(LivePlayerViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Forwards the clicked view to the model that the last bind stored.
          this.value.onNextClicked(arg0); 
      }
  }
  public static class CastActionCClickListener implements android.view.View.OnClickListener{
      private LivePlayerViewModel value;
      public CastActionCClickListener bind(LivePlayerViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onPlayPauseClicked(arg0); 
      }
  }
  public static class CastActionFClickListener implements android.view.View.OnClickListener{
      private LivePlayerViewModel value;
      public CastActionFClickListener bind(LivePlayerViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onThumbsDownClicked(arg0); 
      }
  }
  public static class CastActionGClickListener implements android.view.View.OnClickListener{
      private LivePlayerViewModel value;
      public CastActionGClickListener bind(LivePlayerViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onThumbsUpClicked(arg0); 
      }
  }
  public static class CastMainClickListener implements android.view.View.OnClickListener{
      private LivePlayerViewModel value;
      public CastMainClickListener bind(LivePlayerViewModel value) {
          this.value = value;
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.value.onPrevClicked(arg0); 
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Listener
      flag 1 (0x2L): Presenter
      flags 2-10 (0x4L-0x400L): Listener field changes
      flag 11 (0x800L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (52 == variableId) {
      setListener((com.brirevio.ui.player.fragment.LivePlayerViewModel.PlayerViewState) variable);
    } else if (107 == variableId) {
      setPresenter((com.brirevio.ui.player.fragment.LivePlayerViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}

/*
 * Binds an ExclusivePlayerViewModel.PlayerControls state object and an ExclusivePlayerViewModel
 * onto the player views held by FragmentChildPlayerDigitalBinding. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits, reads just the state properties whose bits are set and pushes them to the matching views.
 * The state object is registered as an observable in local field slot 0, so its property changes
 * arrive through onFieldChange. The player state is not observed and is refreshed only through its
 * setter, which rebuilds the four cached click listeners that forward clicks to it.
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirevio.BR;
import com.brirevio.R;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.player.exclusive.ExclusiveOnDemandSeekbar;
import com.brirevio.ui.player.exclusive.ExclusivePlayerViewModel;
import com.brirevio.ui.views.RadioMediaRouteButton;

public class ExclusivePlayerBinding extends FragmentChildPlayerDigitalBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 8 through 15 of the bindings array. Slots 0 through 7 are found through
   * binding tags in the layout, which together give the 16 slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.exclusive_seekbar, 8);
    sViewsWithIds.put(R.id.skip_count_image_view, 9);
    sViewsWithIds.put(R.id.player_spinner_background, 10);
    sViewsWithIds.put(R.id.available_devices_image_view, 11);
    sViewsWithIds.put(R.id.player_start_guideline, 12);
    sViewsWithIds.put(R.id.player_end_guideline, 13);
    sViewsWithIds.put(R.id.start_guideline, 14);
    sViewsWithIds.put(R.id.end_guideline, 15);
  }

  /**
   * The four listener instances are created lazily on the first bind with a player state and then
   * reused, so later rebinds only swap the player state they forward to.
   */
  private LikeClickListener mLikeClickListener;

  private PlayPauseClickListener mPlayPauseClickListener;

  private CollapseClickListener mCollapseClickListener;

  private DislikeClickListener mDislikeClickListener;

  /**
   * Bit set of pending work: 0x1 is the whole state object, 0x4 the player state, 0x8 through
   * 0x400 are single state properties and 0x800 is a full invalidation. Starting at -1 sets every
   * bit, so the binding counts as pending until the constructor's invalidateAll narrows it to
   * 0x800.
   */
  private long mDirtyFlags = -1L;

  public ExclusivePlayerBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root once and fills the 16 slots that the private constructor then casts
    // by position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ExclusivePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because one observable, the state object, is tracked in
    // slot 0. Each cast picks its view by slot number, so this argument order must match the
    // parent constructor's parameter order or views of the same type would land in the wrong
    // fields.
    super(bindingComponent, root, 1
        , (RadioMediaRouteButton) bindings[11]
        , (ImageView) bindings[2]
        , (Guideline) bindings[15]
        , (ConstraintLayout) bindings[0]
        , (ExclusiveOnDemandSeekbar) bindings[8]
        , (AppCompatImageView) bindings[1]
        , (Guideline) bindings[13]
        , (ProgressBar) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (ImageView) bindings[10]
        , (Guideline) bindings[12]
        , (AppCompatTextView) bindings[7]
        , (ImageView) bindings[9]
        , (AppCompatTextView) bindings[4]
        , (ToggleButton) bindings[3]
        , (Guideline) bindings[14]
        );
    // Clears the binding tags that mapBindings read to locate these views. Views found only by id
    // are not listed because they carry no such tag.
    this.castButton.setTag(null);
    this.playerSpinnerBackground.setTag(null);
    this.chromecastLabel.setTag(null);
    this.progressBar.setTag(null);
    this.positionLabel.setTag(null);
    this.durationLabel.setTag(null);
    this.titleLabel.setTag(null);
    this.speedToggle.setTag(null);
    setRootTag(root);
    // Schedules the first full bind so every view gets a value even before any setter runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked because setters and observable callbacks may change mDirtyFlags from other threads.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs because 0x800 alone is part of every mask tested in
      // executeBindings, so it forces every view update on the next pass.
      mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable; any other slot is ignored and reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewState((ExclusivePlayerViewModel.PlayerControls) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewState(ExclusivePlayerViewModel.PlayerControls object, int fieldId) {
    // BR._all means the whole object changed. Bit 0x1 is part of every mask for state properties,
    // so it refreshes every value read from the state object.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 93) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 91) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 64) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 92) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    // Unrecognised property ids return false, so no rebind is scheduled for them.
    return false;
  }

  @Override
  public void setViewState(ExclusivePlayerViewModel.PlayerControls viewState) {
    // Moves the slot 0 observer from any previous state object to this one; a null argument only
    // drops the old registration.
    updateRegistration(0, viewState);
    this.mViewStateData = viewState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding object itself, which is separate from the view rebind
    // requested on the next line.
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setPresenter(PlayerViewModel presenter) {
    // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
    // alone changes nothing on screen.
    this.mPresenter = presenter;
  }

  @Override
  public void setPlayerState(ExclusivePlayerViewModel playerState) {
    this.exclusiveViewModel = playerState;
    synchronized(this) {
      // Bit 0x4 is tested only by the 0x804 mask, which rebuilds and reattaches the four click
      // listeners.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a change that arrives while views are
    // being updated sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean adActive = false;
    boolean isDisliked = false;
    String skipsRemaining = null;
    Drawable icon = null;
    boolean skipsVisible = false;
    String skipsLabel = null;
    int progressBarVisibility = 0;
    boolean isLiked = false;
    ExclusivePlayerViewModel.PlayerControls viewStateData = mViewStateData;
    boolean controlsEnabled = false;
    ExclusivePlayerViewModel playerState = exclusiveViewModel;

    // 0xff9 covers every bit that depends on the state object, and each nested test reads only the
    // property whose own bit, 0x1 or 0x800 is set. Worked example: if only id 47 fired, the flags
    // are 0x10, so only the 0x811 block reads isLiked, and only chromecastLabel's selected state
    // changes.
    if ((dirtyFlags & 0xff9L) != 0) {
      if ((dirtyFlags & 0xa01L) != 0) {
        // With a null state object every value keeps the default declared above, so the views are
        // reset: progressBar becomes INVISIBLE, texts are set to null and controls are disabled.
        if (viewStateData != null) {
          // read viewStateData.isAdActive
          adActive = viewStateData.isAdActive();
        }
        if(adActive) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }

        // read viewStateData.isAdActive ? View.VISIBLE : View.INVISIBLE
        progressBarVisibility = ((adActive) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      if ((dirtyFlags & 0x821L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.isDisliked
                    isDisliked = viewStateData.isDisliked();
            }
      }
      if ((dirtyFlags & 0x881L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.skipsRemaining
                    skipsRemaining = viewStateData.getSkipsRemaining();
            }
      }
      if ((dirtyFlags & 0x901L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.icon
                    icon = viewStateData.getIcon();
            }
      }
      if ((dirtyFlags & 0x841L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.skipsVisible
                    skipsVisible = viewStateData.isSkipsVisible();
            }
      }
      if ((dirtyFlags & 0x811L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.isLiked
                    isLiked = viewStateData.isLiked();
            }
      }

      if ((dirtyFlags & 0x809L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.controlsEnabled
                    controlsEnabled = viewStateData.isControlsEnabled();
            }
      }
      if ((dirtyFlags & 0xc01L) != 0) {
            if (viewStateData != null) {
                    // read viewStateData.skipsLabel
                    skipsLabel = viewStateData.getSkipsLabel();
            }
      }
    }
      // These stay null when the player state is null, which removes the click listeners from the
      // four views below.
      PlayPauseClickListener playPauseListener = null;
      CollapseClickListener collapseListener = null;
      DislikeClickListener dislikeListener = null;
      LikeClickListener likeListener = null;
      // The listeners depend only on the player state, so they are rebuilt only under bit 0x4 or a
      // full invalidation, never on a state-object change.
      if ((dirtyFlags & 0x804L) != 0) {
            if (playerState != null) {
                    // read playerState::onPlayPauseClicked
                playPauseListener = (((mPlayPauseClickListener == null) ? (mPlayPauseClickListener = new PlayPauseClickListener()) : mPlayPauseClickListener).setPresenter(playerState));
                    // read playerState::onCollapseClicked
                collapseListener = (((mCollapseClickListener == null) ? (mCollapseClickListener = new CollapseClickListener()) : mCollapseClickListener).setPresenter(playerState));
                    // read playerState::onDislikeClicked
                dislikeListener = (((mDislikeClickListener == null) ? (mDislikeClickListener = new DislikeClickListener()) : mDislikeClickListener).setPresenter(playerState));
                    // read playerState::onLikeClicked
                likeListener = (((mLikeClickListener == null) ? (mLikeClickListener = new LikeClickListener()) : mLikeClickListener).setPresenter(playerState));
            }
      }
    if ((dirtyFlags & 0x804L) != 0) {
        this.castButton.setOnClickListener(dislikeListener);
        this.chromecastLabel.setOnClickListener(likeListener);
        this.positionLabel.setOnClickListener(playPauseListener);
        this.speedToggle.setOnClickListener(collapseListener);
    }
    // Each apply block uses the same mask as the block that read its value, so a view is never set
    // from a default that was not actually read this pass.
    if ((dirtyFlags & 0x809L) != 0) {
        this.castButton.setEnabled(controlsEnabled);
        this.chromecastLabel.setEnabled(controlsEnabled);
    }
    if ((dirtyFlags & 0x821L) != 0) {
        this.castButton.setSelected(isDisliked);
    }
    if ((dirtyFlags & 0x811L) != 0) {
        this.chromecastLabel.setSelected(isLiked);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
        this.progressBar.setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x901L) != 0) {
        // The icon drawable goes through PlayerBindingAdapters.setTextBackground rather than a
        // direct view setter.
        PlayerBindingAdapters.setTextBackground(this.positionLabel, icon);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
        TextViewBindingAdapter.setText(this.durationLabel, skipsLabel);
    }
    if ((dirtyFlags & 0x881L) != 0) {
        TextViewBindingAdapter.setText(this.titleLabel, skipsRemaining);
    }
    if ((dirtyFlags & 0x841L) != 0) {
        // skipsVisible drives the toggle's enabled state, not its visibility.
        this.speedToggle.setEnabled(skipsVisible);
    }
  }
  // Listener Stub Implementations; setPresenter returns null without a presenter so the view gets no listener

  public static class DislikeClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced on every rebind under bit 0x4, because the cached instance is reused across
         * player states.
         */
        private ExclusivePlayerViewModel presenter;

        /**
         * Returns this, so the call can sit inside the ternary in executeBindings and its result
         * can be handed straight to setOnClickListener.
         */
        public DislikeClickListener setPresenter(ExclusivePlayerViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

      @Override
      public void onClick(android.view.View arg0) {
          // executeBindings calls setPresenter only with a non-null player state, so presenter has
          // been set by the time this listener is attached.
          presenter.onDislikeClicked(arg0); 
      }
  }

  /**
   * Same pattern as DislikeClickListener, forwarding to onLikeClicked; executeBindings attaches it
   * to chromecastLabel.
   */
  public static class LikeClickListener implements android.view.View.OnClickListener{
        private ExclusivePlayerViewModel presenter;

        public LikeClickListener setPresenter(ExclusivePlayerViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

      @Override
      public void onClick(android.view.View arg0) {
          presenter.onLikeClicked(arg0); 
      }
  }

  /**
   * Same pattern, forwarding to onPlayPauseClicked; executeBindings attaches it to positionLabel.
   */
  public static class PlayPauseClickListener implements android.view.View.OnClickListener{
        private ExclusivePlayerViewModel presenter;

        public PlayPauseClickListener setPresenter(ExclusivePlayerViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

      @Override
      public void onClick(android.view.View arg0) {
          presenter.onPlayPauseClicked(arg0); 
      }
  }

  /**
   * Same pattern, forwarding to onCollapseClicked; executeBindings attaches it to speedToggle.
   */
  public static class CollapseClickListener implements android.view.View.OnClickListener{
        private ExclusivePlayerViewModel presenter;

        public CollapseClickListener setPresenter(ExclusivePlayerViewModel presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

      @Override
      public void onClick(android.view.View arg0) {
          presenter.onCollapseClicked(arg0); 
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (39 == variableId) {
      setViewState((ExclusivePlayerViewModel.PlayerControls) variable);
    } else if (107 == variableId) {
      setPlayerState((ExclusivePlayerViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}

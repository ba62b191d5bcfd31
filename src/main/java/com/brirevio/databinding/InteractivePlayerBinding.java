/*
 * Binds an InteractivePlayerViewModel.InteractiveSeekBarModel onto the seek bar of the interactive
 * player layout. The model is observed in local slot 0: setPresenter and the model's property
 * callbacks set dirty bits and request a rebind. executeBindings then reads the playback-requested
 * flag, progress and segment markers and passes all three to
 * PlayerBindingAdapters.setSeekBarMarkers in one call. The other views are only located by id and
 * exposed to callers; nothing here binds data to them.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevio.BR;
import com.brirevio.R;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.interactive.InteractivePlayerOnDemandSeekBar;
import com.brirevio.ui.player.interactive.InteractivePlayerViewModel;
import com.brirevio.ui.views.RadioMediaRouteButton;

import java.util.ArrayList;

public class InteractivePlayerBinding extends BaseInteractivePlayerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 2 through 11. Slots 0 and 1, the root layout and the seek bar, come from
   * binding tags, which makes the 12 slots given to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.player_play_pause_button, 2);
    sViewsWithIds.put(R.id.skip_forward_button, 3);
    sViewsWithIds.put(R.id.skip_backward_button, 4);
    sViewsWithIds.put(R.id.player_spinner_background, 5);
    sViewsWithIds.put(R.id.player_loading_spinner, 6);
    sViewsWithIds.put(R.id.jump_backward_button, 7);
    sViewsWithIds.put(R.id.jump_forward_button, 8);
    sViewsWithIds.put(R.id.available_devices_image_view, 9);
    sViewsWithIds.put(R.id.playback_speed_button, 10);
    sViewsWithIds.put(R.id.player_controllers_group, 11);
  }

  /**
   * Bit 0x1 marks a replaced or wholly changed model, 0x8 and 0x10 single model properties, and
   * 0x20 a full invalidation. Starting at -1 keeps the binding pending until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public InteractivePlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private InteractivePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts by slot in the parent constructor's parameter order. For example, slot 9, mapped from
    // available_devices_image_view, becomes routeButton.
    super(bindingComponent, root, 1
        , (RadioMediaRouteButton) bindings[9]
        , (InteractivePlayerOnDemandSeekBar) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (ToggleButton) bindings[7]
        , (ToggleButton) bindings[8]
        , (Button) bindings[10]
        , (Group) bindings[11]
        , (ProgressBar) bindings[6]
        , (AppCompatTextView) bindings[2]
        , (ImageView) bindings[5]
        , (ToggleButton) bindings[4]
        , (ToggleButton) bindings[3]
        );
    // Only the two tagged views need their binding tags cleared; the id-mapped views carry none.
    this.seekBar.setTag(null);
    this.controlsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // 32 is 0x20, which lies inside the 0x39 mask, so a full invalidation always reapplies the
      // seek bar.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, so other slots are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangePresenter((InteractivePlayerViewModel.InteractiveSeekBarModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangePresenter(InteractivePlayerViewModel.InteractiveSeekBarModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 100) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 84 is the id notified by setPresenter; any other id does not belong to this layout.
    if (84 == variableId) {
      setPresenter((InteractivePlayerViewModel.InteractiveSeekBarModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPresenter(InteractivePlayerViewModel.InteractiveSeekBarModel presenter) {
    // Moves the observer from the previous model to this one; a null presenter only removes the
    // old registration.
    updateRegistration(0, presenter);
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding object, separately from the view rebind requested next.
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a change made during binding sets new bits
    // and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean playbackRequested = false;
    ArrayList<Integer> segmentMarkers = null;
    int progress = 0;
    InteractivePlayerViewModel.InteractiveSeekBarModel presenter = mPresenter;

    // 0x39 is 0x20, 0x10, 0x8 and 0x1 combined. Worked example: a change to property 100 gives
    // flags 0x10, and 0x10 AND 0x39 is nonzero, so all three values are reread.
    if ((dirtyFlags & 0x39L) != 0) {



        // With a null model the adapter receives null markers, progress 0 and false.
        if (presenter != null) {
            // read presenter.playbackRequested
            playbackRequested = presenter.isPlaybackRequested();
            // read presenter.progress
            progress = presenter.getPosition();
            // read presenter.segmentMarkers
            segmentMarkers = presenter.getSegmentMarkers();
        }
    }
    if ((dirtyFlags & 0x39L) != 0) {
        PlayerBindingAdapters.setSeekBarMarkers(this.seekBar, segmentMarkers, progress, playbackRequested);
    }
  }
}

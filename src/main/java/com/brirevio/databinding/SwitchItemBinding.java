/*
 * Binds one StationItemViewModel onto a switch row. setItem stores the item, sets a dirty bit and
 * requests a rebind, and executeBindings then copies the station title, slogan, image URL and
 * subscribed flag onto the four views. The item is not registered as an observable, so changes
 * inside it appear only after setItem is called again or the binding is invalidated.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirevio.ui.shared.adapter.card.StationItemViewModel;
import com.brirevio.util.ImageViewLoader;

public class SwitchItemBinding extends BaseSwitchItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all five views, root included, are found through binding tags in the layout.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root ConstraintLayout of the row, held so that its binding tag can be cleared.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new item and 0x2 a full invalidation. Starting at -1 keeps the binding pending
   * until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public SwitchItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (SwitchCompat) bindings[4]
        );
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toggleSwitch.setTag(null);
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
      // Assigns 0x2, which lies inside the 0x3 mask, so a full invalidation rewrites every view.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(StationItemViewModel item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    // Notifies observers of this binding object, separately from the view rebind that follows.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a setItem call made during binding
    // schedules a fresh pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean subscribed = false;
    String stationTitle = null;
    String stationSlogan = null;
    String stationImageUrl = null;
    StationItemViewModel item = mItem;

    // 0x3 covers both bits, so setItem and invalidateAll each refresh all four views together.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves null texts, a null image URL and false, so the row is cleared and the
        // switch unchecked.
        if (item != null) {
            // read item.stationTitle
            stationTitle = item.getStationTitle();
            // read item.stationSlogan
            stationSlogan = item.getStationSlogan();
            // read item.subscribed
            subscribed = item.isSubscribed();
            // read item.stationImageUrl
            stationImageUrl = item.getStationImageUrl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, stationTitle);
        ImageViewLoader.loadImage(this.iconView, stationImageUrl);
        TextViewBindingAdapter.setText(this.subtitleView, stationSlogan);
        // CompoundButtonBindingAdapter.setChecked skips the call when the switch already has that
        // state.
        CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, subscribed);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (30 == variableId) {
      setItem((StationItemViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}

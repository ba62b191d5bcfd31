/*
 * Declares the data binding base for a bottom sheet with a handle, a title and four guidelines,
 * fed by a share sheet view model and one of its options. A subclass supplies the views through
 * the constructor and implements both setters. The static inflate methods create that subclass
 * from the bottom sheet layout.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel;

public abstract class RecyclerBottomSheetBinding extends ViewDataBinding {

  /**
   * The option and the sheet model are held in separate fields and set by separate calls.
   */
  protected InteractiveShareBottomSheetViewModel.BottomSheetOption mSheetItem;

  protected InteractiveShareBottomSheetViewModel mSheet;

  public final Guideline topGuideline;

  public final ImageView handle;

  public final TextView title;

  public final Guideline middleGuideline;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  protected RecyclerBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline topGuideline, ImageView handle, TextView title, Guideline middleGuideline,
      Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topGuideline = topGuideline;
    this.handle = handle;
    this.title = title;
    this.middleGuideline = middleGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  public abstract void setSheetItem(InteractiveShareBottomSheetViewModel.BottomSheetOption sheetItem);

  public abstract void setSheet(InteractiveShareBottomSheetViewModel sheet);

  public static RecyclerBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the generated subclass for recycler_bottom_sheet, typed as this base
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_bottom_sheet, root, attachToRoot, component);
  }
}

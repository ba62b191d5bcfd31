/*
 * Abstract binding for the bottom sheet layout. It exposes the container, title, loading spinner
 * and recycler view, and holds the bindable InteractiveShareBottomSheetViewModel. Subclasses
 * implement setViewModel to store the model and schedule rebinding. inflate goes through the
 * data-binding runtime, which picks the concrete subclass for the layout.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel;

public abstract class FragmentBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetCoordinatorLayout;

  @NonNull
  public final TextView bottomSheetTitleTextView;

  @NonNull
  public final ProgressBar detailLoadingSpinnerSheet;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses read this during their binding pass, so it should change only through setViewModel,
   * which also marks the binding dirty.
   */
  @Bindable
  protected InteractiveShareBottomSheetViewModel mViewModel;

  /**
   * The parameter order differs from the field order: the recycler view comes second. Subclasses
   * must pass views in this exact order.
   */
  protected FragmentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetCoordinatorLayout, RecyclerView recyclerView,
      TextView bottomSheetTitleTextView, ProgressBar detailLoadingSpinnerSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCoordinatorLayout = bottomSheetCoordinatorLayout;
    this.recyclerView = recyclerView;
    this.bottomSheetTitleTextView = bottomSheetTitleTextView;
    this.detailLoadingSpinnerSheet = detailLoadingSpinnerSheet;
  }

  public abstract void setViewModel(@Nullable InteractiveShareBottomSheetViewModel viewModel);

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet, root, attachToRoot, component);
  }
}

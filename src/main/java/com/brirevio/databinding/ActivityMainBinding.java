/*
 * Declares the main screen's views, including the navigation bar, several content containers, the
 * sliding panel and the Waze navigation bar. It also holds the visibility state those views are
 * bound to. The setter is abstract and left to a subclass.
 */
package com.brirevio.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirevio.ui.main.BottomNavigationBar;
import com.brirevio.ui.main.ControllableSlidingPanelUpLayout;
import com.brirevio.ui.main.MainViewModel;
import com.waze.sdk.WazeNavigationBar;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ControllableSlidingPanelUpLayout slidingPanel;

  @NonNull
  public final WazeNavigationBar wazeNavBar;

  /**
   * Despite its name, it holds a MainViewModel.VisibilityState, not a MainViewModel. It is the
   * same type that setUiState accepts.
   */
  protected MainViewModel.VisibilityState mViewModel;

  /**
   * The parameter order differs from the field order: detailContainer comes before
   * bottomNavigation here. Subclasses must pass views in this parameter order, or the types will
   * not line up.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailContainer, BottomNavigationBar bottomNavigation,
      FrameLayout fragmentContainer, FrameLayout overlayContainer, FrameLayout pageContainer,
      ControllableSlidingPanelUpLayout slidingPanel, WazeNavigationBar wazeNavBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContainer = detailContainer;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.overlayContainer = overlayContainer;
    this.pageContainer = pageContainer;
    this.slidingPanel = slidingPanel;
    this.wazeNavBar = wazeNavBar;
  }

  public abstract void setUiState(@Nullable MainViewModel.VisibilityState viewModel);
}

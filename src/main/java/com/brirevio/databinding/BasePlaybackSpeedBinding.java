/*
 * Abstract base for the playback speed chooser layout. It exposes the guidelines, scroll view,
 * radio group of speeds, title and root layout, and holds a PlaybackSpeedViewModel that a subclass
 * binds through setPresenter. The inflate methods create it from
 * player_choose_playback_speed_view, and the shorter overload supplies the default
 * DataBindingComponent.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlaybackSpeedViewModel;

public abstract class BasePlaybackSpeedBinding extends ViewDataBinding {

  public final Guideline endGuideline;

  public final HorizontalScrollView scrollView;

  public final RadioGroup speedGroup;

  public final Guideline startGuideline;

  public final TextView titleText;

  public final ConstraintLayout rootLayout;

  /**
   * Set only by a subclass's setPresenter; this class never reads it.
   */
  protected PlaybackSpeedViewModel mPresenter;

  /**
   * Subclasses pass views by position, so this parameter order, not the field order, decides which
   * view lands in each field.
   */
  protected BasePlaybackSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, RadioGroup speedGroup, ConstraintLayout rootLayout,
      HorizontalScrollView scrollView, Guideline startGuideline, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.speedGroup = speedGroup;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
  }

  public abstract void setPresenter(PlaybackSpeedViewModel presenter);

  public static BasePlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own component, which goes to inflateInternal with the
   * layout id.
   */
  @Deprecated
  public static BasePlaybackSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.<BasePlaybackSpeedBinding>inflateInternal(inflater, R.layout.player_choose_playback_speed_view, parent, attachToParent, component);
  }
}

/*
 * Abstract holder for a switch list row. It keeps the title, subtitle, icon and switch views plus
 * the StationItemViewModel, and leaves setItem to the concrete binding that fills those views.
 */
package com.brirevio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.brirevio.ui.shared.adapter.card.StationItemViewModel;

public abstract class BaseSwitchItemBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final SwitchCompat toggleSwitch;

  protected StationItemViewModel mItem;

  /**
   * The parameter order differs from the field order. Subclasses pass views by position, so this
   * order must match their casts.
   */
  protected BaseSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView iconView,
      TextView subtitleView, SwitchCompat toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.toggleSwitch = toggleSwitch;
  }

  public abstract void setItem(StationItemViewModel item);
}

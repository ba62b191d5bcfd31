/*
 * Abstract binding for the tooltip layout. It exposes no views, only a bindable TooltipModel set
 * through the abstract setViewModel. inflate hands the layout to the data-binding runtime, which
 * constructs the concrete binding.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.shared.TooltipModel;

public abstract class FragmentTooltipBinding extends ViewDataBinding {
  @Bindable
  protected TooltipModel mViewModel;

  protected FragmentTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TooltipModel viewModel);

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTooltipBinding>inflateInternal(inflater, R.layout.fragment_tooltip, root, attachToRoot, component);
  }
}

/*
 * Returns the host activity's default ViewModelProvider.Factory and pairs with ActivityStoreOwner
 * to create activity-scoped view models; the fragment's own getDefaultViewModelProviderFactory is
 * not consulted. It throws IllegalStateException if invoked before attachment.
 */
package com.brirevio.ui.podcast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Fragment $this_activityViewModels;

   public ActivityFactoryProvider(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ComponentActivity activity = this.$this_activityViewModels.requireActivity();
      return activity.getDefaultViewModelProviderFactory();
   }
}

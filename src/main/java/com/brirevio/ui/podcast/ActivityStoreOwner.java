/*
 * Returns the host activity's ViewModelStore, so view models created through it are shared across
 * that activity's fragments. requireActivity throws IllegalStateException before attachment, so
 * invoke this only once the fragment is attached.
 */
package com.brirevio.ui.podcast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreOwner extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Fragment $this_activityViewModels;

   public ActivityStoreOwner(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      ComponentActivity activity = this.$this_activityViewModels.requireActivity();
      return activity.getViewModelStore();
   }
}

/*
 * Inflates the generic action-bar layout as its own child and passes that layout's root view to
 * BaseActionBar through setRootView. The binding is created once in the constructor, and setTitle
 * later writes into the layout's title text view.
 */
package com.brirevio.ui.actionbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.databinding.ActionBarGenericBinding;
import com.brirevio.ui.shared.BaseActionBar;

public final class ActionBarView extends BaseActionBar {
   private final ActionBarGenericBinding binding;

   public ActionBarView(Context context) {
      super(context, null, 0);
      ActionBarGenericBinding inflated = ActionBarGenericBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      ConstraintLayout rootView = this.binding.actionBarRootView;
      this.setRootView(rootView);
   }

   @Override
   public void setTitle(String title) {
      TextView titleView = this.binding.genericActionBarTitle;
      titleView.setText(title);
   }
}

/*
 * Settings toolbar that only supplies its layout; colour and title handling come from
 * ActionBarView, so its actionBarLayout must be a RelativeLayout for setBackgroundColour to apply,
 * and setTitle only checks its argument.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsToolbar extends ActionBarView {
   private HashMap viewCache;

   public SettingsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public SettingsToolbar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   @Override
   public View getCachedView(int resourceId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(resourceId);
      if (view == null) {
         view = this.findViewById(resourceId);
         this.viewCache.put(resourceId, view);
      }

      return view;
   }

   @Override
   public int getLayoutResource() {
      return R.layout.toolbar_settings;
   }
}

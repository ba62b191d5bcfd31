/*
 * Base for the app's bar views: the constructor inflates the subclass's layout into this
 * LinearLayout, and subclasses find children through getCachedView and override the title and
 * colour setters. Because getLayoutResource and getCachedView run from this constructor, before
 * subclass field initializers, they must not rely on initialized subclass fields.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brirevio.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class ActionBarView extends LinearLayout {
   private HashMap viewCache;

   public ActionBarView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      inflate(context, this.getLayoutResource(), this);
   }

   public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0; for example mask 6
      // clears both.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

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

   public abstract int getLayoutResource();

   public void setBackgroundColour(int backgroundColour) {
      // Expects the layout's actionBarLayout to be a RelativeLayout; subclasses with another type
      // override this.
      RelativeLayout actionBarLayout = (RelativeLayout)this.getCachedView(ViewIds.actionBarLayout);
      if (actionBarLayout != null) {
         actionBarLayout.setBackgroundColor(backgroundColour);
      }

   }

   /**
    * Only checks the argument; subclasses that show a title override it.
    */
   public void setTitle(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
   }
}

/*
 * Labeled tab with a carrot image that can be rotated and stretched vertically, inflated from a
 * layout resource into this frame. The constructor reads the title, rotation and vertical scale
 * from styled attributes and applies them through a lazily built id-to-view cache. The static
 * helpers and their Companion counterparts make the same updates on any view that contains the
 * carrot and text ids, looking them up directly instead of through the cache.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.Styleable;
import com.brirevio.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ExpandTab extends FrameLayout {
    public static final ExpandTab.Companion Companion = new ExpandTab.Companion(null);
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    private HashMap viewCache;

    public static final void rotateCarrotView(View v, float rotation) {
        Companion.rotateCarrot(v, rotation);
    }

    public static final void scaleCarrotView(View v, float scale) {
        Companion.scaleCarrot(v, scale);
    }

    public static final void setViewTitle(View v, String title) {
        Companion.setTitle(v, title);
    }

    public ExpandTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation has to come before the lookups below, because the text and carrot views come
        // from this layout.
        inflate(context, R.layout.rewind_view_guide, this);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.ExpandTab);
        String text = attributes.getString(2);
        // Rotation defaults to 0 degrees and vertical scale to 1, so unset attributes leave the
        // carrot as drawn.
        float rotation = attributes.getFloat(0, 0.0F);
        float scaleY = attributes.getFloat(1, 1.0F);
        TextView textView = (TextView)this.findCachedView(ViewIds.text_view);
        textView.setText(text);
        ImageView carrotImage = (ImageView)this.findCachedView(ViewIds.carrot_image);
        carrotImage.setRotation(rotation);
        carrotImage = (ImageView)this.findCachedView(ViewIds.carrot_image);
        carrotImage.setScaleY(scaleY);
        // Recycled only after every attribute has been read.
        attributes.recycle();
    }

    // Mask bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
    public ExpandTab(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public ExpandTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Checks the cache before calling findViewById, so repeated lookups of one id search the tree
     * once. A null result is stored too, but the null check makes the next call search again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Accepts any view, not only an ExpandTab, and searches its subtree for the carrot id; the
         * match is cast to ImageView.
         */
        public final void rotateCarrot(View v, float rotation) {
            View view = v.findViewById(ViewIds.carrot_image);
            ((ImageView)view).setRotation(rotation);
        }

        public final void scaleCarrot(View v, float scale) {
            View view = v.findViewById(ViewIds.carrot_image);
            ((ImageView)view).setScaleY(scale);
        }

        public final void setTitle(View v, String title) {
            View view = v.findViewById(ViewIds.text_view);
            ((TextView)view).setText(title);
        }
    }

}

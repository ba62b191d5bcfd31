/*
 * A settings row that inflates a layout holding a title and a detail text, taking the title from
 * its XML attributes and letting code set the detail text later. View lookups go through a small
 * per-instance map so repeated calls skip findViewById.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.StyleableIds;

import java.util.HashMap;

public final class SettingsDetailedChevron extends LinearLayout {
    private HashMap viewCache;

    public SettingsDetailedChevron(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        String title = "";
        if (attributeSet != null) {
            // Index 0 of the styleable array is read as the title; with no attributes, no context
            // or no value, the title stays empty.
            TypedArray typedArray = context != null ? context.obtainStyledAttributes(attributeSet, StyleableIds.settingsDetailedChevron) : null;
            if (typedArray != null) {
                String string = typedArray.getString(0);
                if (string != null) {
                    title = string;
                }
            }
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Inflation must come before findViewCached, because lookups made earlier would find
        // nothing.
        View.inflate(getContext(), R.layout.settings_detailed_chevron_view, this);
        TextView textView = (TextView) findViewCached(ResourceIds.titleText);
        textView.setText(title);
    }

    public final void setDetailText(String detailText) {
        TextView textView = (TextView) findViewCached(ResourceIds.detailText);
        textView.setText(detailText);
    }

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        // A null result is stored but treated as a miss, so an absent view is searched for again
        // on every call.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(resId);
        this.viewCache.put(Integer.valueOf(resId), foundView);
        return foundView;
    }
}

/*
 * A settings row made of a title and a checkbox, with the title taken from XML attributes or set
 * in code. Callers toggle and observe the checkbox only through this class. It caches child
 * lookups per instance and reports changes with itself as the source.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.StyleableIds;

import java.util.HashMap;

public final class CheckBoxSettingView extends LinearLayout {
    private HashMap viewCache;

    public CheckBoxSettingView(Context context) {
        // Chains with null attributes, so a row built in code starts with an empty title until
        // setTitle is called.
        this(context, null);
    }

    public CheckBoxSettingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        String title = "";
        if (attributeSet != null) {
            // Index 0 of the styleable array is the title text; missing attributes or a missing
            // value leave it empty, and the array is recycled once read.
            TypedArray typedArray = context != null ? context.obtainStyledAttributes(attributeSet, StyleableIds.settingsCheckbox) : null;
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
        View.inflate(context, R.layout.settings_checkbox_view, this);
        TextView textView = (TextView) findViewCached(ResourceIds.titleText);
        textView.setText(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findViewCached(ResourceIds.checkbox);
        appCompatCheckBox.setClickable(enabled);
    }

    public final void setTitle(String title) {
        TextView textView = (TextView) findViewCached(ResourceIds.titleText);
        textView.setText(title);
    }

    public final void setChecked(boolean checked) {
        // A CompoundButton calls its change listener when setChecked actually changes the state,
        // so setting the initial value after setOnCheckListener also reaches the OnCheckListener.
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) findViewCached(ResourceIds.checkbox);
        appCompatCheckBox.setChecked(checked);
    }

    public final void setOnCheckListener(final OnCheckListener listener) {
        // A null listener removes the callback from the checkbox instead of leaving the previous
        // one in place.
        if (listener != null) {
            ((AppCompatCheckBox) findViewCached(ResourceIds.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onCheckChanged(CheckBoxSettingView.this, isChecked);
                }
            });
        } else {
            ((AppCompatCheckBox) findViewCached(ResourceIds.checkbox)).setOnCheckedChangeListener(null);
        }
    }

    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(resId);
        this.viewCache.put(Integer.valueOf(resId), foundView);
        return foundView;
    }

    public interface OnCheckListener {
        void onCheckChanged(CheckBoxSettingView checkBoxSettingView, boolean isChecked);
    }
}

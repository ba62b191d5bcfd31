/*
 * Radio button whose text appearance and opacity follow its checked state. A checked-change
 * listener set in the constructor switches between the title_2 style at full opacity and the
 * title_3 style faded to an alpha read from a dimension resource.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;

import com.brirevio.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerSpeedPillRadioButton extends AppCompatRadioButton {
    private final void applyChecked(boolean isChecked) {
        if (isChecked) {
            this.applyCheckedStyle();
        } else {
            this.applyUncheckedStyle();
        }

    }

    private final void applyCheckedStyle() {
        this.setTextAppearance(R.style.title_2);
        this.setAlpha(1.0F);
    }

    private final void applyUncheckedStyle() {
        this.setTextAppearance(R.style.title_3);
        // The alpha comes from a float dimension resource read through ResourcesCompat.
        float alpha = ResourcesCompat.getFloat(this.getResources(), R.dimen.player_speed_pill_alpha);
        this.setAlpha(alpha);
    }

    public PlayerSpeedPillRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener fires only on changes, so the button keeps its XML styling until the first
        // toggle.
        this.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PlayerSpeedPillRadioButton.this.applyChecked(isChecked);
            }
        });
    }

    // Mask bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0
    public PlayerSpeedPillRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlayerSpeedPillRadioButton(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }
}

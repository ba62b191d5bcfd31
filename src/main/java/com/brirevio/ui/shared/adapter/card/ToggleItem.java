/*
 * Settings toggle that binds a title, an optional subtitle and a switch. bindSwitch sets the initial
 * state before installing its change listener, so binding does not run the listener; any later
 * setChecked that changes the state does. The listener runs the enable or disable action, records the new state in
 * checked, and reports every setting id paired with that state to the optional SettingsActions. A
 * defaultChecked of FALSE keeps the switch off.
 */
package com.brirevio.ui.shared.adapter.card;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.appboy.models.cards.Card;
import com.brirevio.ui.settings.SettingsActions;
import com.brirevio.util.extensions.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * @property toggleTitle      string for displaying a toggle title
 * @property checked         current checked state of the switch
 * @property enableAction    the action to perform when this item is checked
 * @property disableAction   the action to perform when this item is unchecked
 * @property subtitle        string for displaying as the switch subtitle, optional
 * @property defaultChecked  when false, the switch is kept unchecked
 * @property toggleAction    the action to perform when the Switch is checked
 * @property listener        the listener for toggling the switch
 * @property settingIds      ids of the settings passed to the listener with the switch state
 */

public final class ToggleItem extends BaseCard {
    private final String toggleTitle;
    private boolean checked;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> enableAction;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> disableAction;
    private final String subtitle;
    private final Boolean defaultChecked;
    private final kotlin.jvm.functions.Function0<kotlin.Unit> toggleAction;
    private final SettingsActions listener;
    private final List<Integer> settingIds;
    private Card card;

    /**
     * The enable and disable actions are invoked without a null check, so both must be non-null
     * before the switch ever changes.
     */
    public ToggleItem(String toggleTitle, boolean checked, kotlin.jvm.functions.Function0<kotlin.Unit> enableToggleAction, kotlin.jvm.functions.Function0<kotlin.Unit> disableToggleAction, String subtitle, Boolean defaultChecked, kotlin.jvm.functions.Function0<kotlin.Unit> toggleAction, SettingsActions listener, List<Integer> settingIds, Card card) {
        super(0, 0, card, 3, null);
        this.toggleTitle = toggleTitle;
        this.checked = checked;
        this.enableAction = enableToggleAction;
        this.disableAction = disableToggleAction;
        this.subtitle = subtitle;
        this.defaultChecked = defaultChecked;
        this.toggleAction = toggleAction;
        this.listener = listener;
        this.settingIds = settingIds;
        this.card = card;
    }

    /**
     * Bits 16 through 512 of mask default the optional arguments: null for subtitle, toggleAction,
     * listener, settingIds and card, and Boolean.TRUE for defaultChecked (bit 32), so by default
     * the switch is not held off.
     */
    public /* synthetic */ ToggleItem(String toggleTitle, boolean checked, kotlin.jvm.functions.Function0 enableToggleAction, kotlin.jvm.functions.Function0 disableToggleAction, String subtitle, Boolean defaultChecked, kotlin.jvm.functions.Function0 toggleAction, SettingsActions listener, List settingIds, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(toggleTitle, checked, enableToggleAction, disableToggleAction, (mask & 16) != 0 ? null : subtitle, (mask & 32) != 0 ? Boolean.TRUE : defaultChecked, (mask & 64) != 0 ? null : toggleAction, (mask & 128) != 0 ? null : listener, (mask & 256) != 0 ? null : settingIds, (mask & 512) != 0 ? null : card);
    }

    public final void bindSwitch(final SwitchCompat switchCompat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchCompat, "switch");
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(!kotlin.jvm.internal.Intrinsics.areEqual(this.defaultChecked, Boolean.FALSE) && this.checked);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ToggleItem toggleItem = ToggleItem.this;
                // When checked, toggleAction runs first if present, then enableAction.
                if (isChecked) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> action = toggleItem.toggleAction;
                    if (action != null) {
                        action.invoke();
                    }
                    toggleItem.enableAction.invoke();
                    // With defaultChecked FALSE, the switch is turned back off right after the
                    // enable action has run. That setChecked(false) re-enters this listener with
                    // isChecked false, which runs disableAction and reports false; the outer
                    // call then stops.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(toggleItem.defaultChecked, Boolean.FALSE)) {
                        switchCompat.setChecked(false);
                        toggleItem.checked = false;
                        return;
                    }
                } else {
                    toggleItem.disableAction.invoke();
                }
                // Records isChecked so that a later bindSwitch, which ends with
                // setChecked(checked), can restore it on a reused switch.
                toggleItem.checked = isChecked;
                SettingsActions settingsActions = toggleItem.listener;
                if (settingsActions != null) {
                    List<Integer> list = toggleItem.settingIds;
                    ArrayList settings = null;
                    if (list != null) {
                        // Each setting id is paired with the new state; for example, ids [3, 7]
                        // with isChecked true give pairOf(3, true) and pairOf(7, true). A null
                        // settingIds list sends null to apply.
                        ArrayList mapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (Number number : list) {
                            mapped.add(ExtensionsKt.pairOf(number.intValue(), isChecked));
                        }
                        settings = mapped;
                    }
                    settingsActions.apply(settings);
                }
            }
        });
        // With defaultChecked FALSE, the switch is set off and the listener is told every id is
        // false, whatever checked holds; otherwise the stored checked value is applied. The state
        // was already set before the change listener was installed, so neither setChecked here
        // changes it or runs the listener.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.defaultChecked, Boolean.FALSE)) {
            switchCompat.setChecked(false);
            SettingsActions settingsActions = this.listener;
            if (settingsActions != null) {
                List<Integer> list = this.settingIds;
                ArrayList settings = null;
                if (list != null) {
                    ArrayList mapped = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Number number : list) {
                        mapped.add(ExtensionsKt.pairOf(number.intValue(), Boolean.FALSE));
                    }
                    settings = mapped;
                }
                settingsActions.apply(settings);
                return;
            }
            return;
        }
        switchCompat.setChecked(this.checked);
    }

    public final void bindTitles(TextView switchTitle, TextView switchSubtitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchTitle, "switchTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(switchSubtitle, "switchSubtitle");
        switchTitle.setText(this.toggleTitle);
        // The subtitle is hidden first and shown only when the subtitle text is non-null, so a
        // reused view never keeps an earlier subtitle visible.
        switchSubtitle.setVisibility(8);
        String text = this.subtitle;
        if (text != null) {
            switchSubtitle.setVisibility(0);
            switchSubtitle.setText(text);
        }
    }

    @Override
    public Card getCard() {
        return this.card;
    }
}

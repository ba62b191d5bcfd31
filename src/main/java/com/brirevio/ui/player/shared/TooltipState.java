/*
 * Observable holder for the tooltip texts, placement and model list that data-bound views read.
 * Each setter stores its value and then notifies its own fixed property id, so bound views refresh
 * one property at a time. Strings and the list start empty, never null, and the offsets and
 * position start at zero.
 */
package com.brirevio.ui.player.shared;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/** A state object used by views to mark the state of the tooltip. */
public abstract class TooltipState extends BaseObservable {
    @NonNull
    private String confirmationText = "";
    @NonNull
    private String text = "";
    /**
     * getTooltipModels returns this list itself, so changes made through it alter the state
     * without any notification.
     */
    @NonNull
    private ArrayList<Integer> tooltipModels = new ArrayList<>();
    private int offsetX;
    private int offsetY;
    private int position;

    @NonNull
    public final String getConfirmationText() {
        return confirmationText;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getPosition() {
        return position;
    }

    @NonNull
    public final String getText() {
        return text;
    }

    @NonNull
    public final ArrayList<Integer> getTooltipModels() {
        return tooltipModels;
    }

    public final void setConfirmationText(@NonNull String value) {
        confirmationText = value;
        notifyPropertyChanged(38);
    }

    public final void setOffsetX(int value) {
        offsetX = value;
        notifyPropertyChanged(62);
    }

    public final void setOffsetY(int value) {
        offsetY = value;
        notifyPropertyChanged(80);
    }

    public final void setPosition(int value) {
        position = value;
        notifyPropertyChanged(82);
    }

    public final void setText(@NonNull String value) {
        text = value;
        notifyPropertyChanged(104);
    }

    /**
     * Stores the caller's list, not a copy, so later changes to it show through getTooltipModels;
     * only this call notifies.
     */
    public final void setTooltipModels(@NonNull ArrayList<Integer> value) {
        tooltipModels = value;
        notifyPropertyChanged(105);
    }
}

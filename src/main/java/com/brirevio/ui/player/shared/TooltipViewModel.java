/*
 * Holds a list of tooltips restored from a Bundle and steps through them one click at a time. The
 * current tooltip is published through tooltipLiveData, and closeEvent is signalled once the last
 * tooltip has been passed. restoreTooltips must run before showTooltips or any click, because both
 * read the tooltips field and do nothing useful while it is null.
 */
package com.brirevio.ui.player.shared;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brirevio.ui.shared.events.SingleLiveEvent;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class TooltipViewModel extends AndroidViewModel implements TooltipView.OnTooltipClickListener {
    private final MutableLiveData<TooltipModel> tooltipLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    private List<TooltipModel> tooltips;

    public TooltipViewModel(Application application) {
        super(application);
    }

    /**
     * getTooltipLiveData and getTooltipData return the very same field, so observers of either one
     * see the same updates.
     */
    public final MutableLiveData<TooltipModel> getTooltipLiveData() {
        return this.tooltipLiveData;
    }

    public MutableLiveData<TooltipModel> getTooltipData() {
        return this.tooltipLiveData;
    }

    public final SingleLiveEvent<Void> getCloseEvent() {
        return this.closeEvent;
    }

    @Override
    public void onTooltipClicked(View v, int position) {
        // The clicked position is the tooltip now shown, so the next one sits one index later.
        // With three tooltips, a click at position 1 publishes index 2, while a click at position
        // 2 gives 3, which is not below the size, so closeEvent fires instead.
        int currentPosition = position + 1;
        List<TooltipModel> list = this.tooltips;
        if (list != null) {
            int size = list.size();
            boolean inRange = false;
            if (currentPosition >= 0) {
                if (size > currentPosition) {
                    inRange = true;
                }
            }
            if (inRange) {
                List<TooltipModel> current = this.tooltips;
                this.tooltipLiveData.setValue(current != null ? current.get(currentPosition) : null);
            } else if (currentPosition >= list.size()) {
                // Past the last tooltip: close the tooltip overlay
                this.closeEvent.call();
            }
        }
    }

    public final void restoreTooltips(Bundle state) {
        ArrayList<TooltipModel> arrayList;
        if (state != null) {
            arrayList = state.getParcelableArrayList("TOOLTIP_LIST");
        } else {
            arrayList = null;
        }
        // A null Bundle or a missing TOOLTIP_LIST key leaves tooltips null, which turns later
        // clicks into a no-op.
        this.tooltips = arrayList;
    }

    public final void updateTooltipOffsets() {
        TooltipModel tooltip = this.tooltipLiveData.getValue();
        if (tooltip != null) {
            tooltip.setOffsetY(tooltip.getOffsetY());
            tooltip.setOffsetX(tooltip.getOffsetX());
        }
    }

    public final void showTooltips() {
        MutableLiveData<TooltipModel> liveData = this.tooltipLiveData;
        List<TooltipModel> list = this.tooltips;
        liveData.setValue(list != null ? (TooltipModel) CollectionsKt.firstOrNull(list) : null);
    }
}

/*
 * Play handler that ModuleItemMapper.createClipItem attaches to each ClipItem in the clip
 * carousels.
 */
package com.brirevio.model;

import com.brirevio.util.AppConstants;

import kotlin.Unit;

import java.util.ArrayList;

final class ClipPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipPlayAction(kotlin.jvm.functions.Function4 playAction, int index, ArrayList clipIds) {
        super(0);
        this.playAction = playAction;
        this.index = index;
        this.clipIds = clipIds;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        // The first argument is always -1 and the state is always the ON_DEMAND ordinal; index
        // picks the clip within clipIds.
        this.playAction.invoke(-1, this.index, this.clipIds, AppConstants.ContentType.ON_DEMAND.ordinal());
    }

    final kotlin.jvm.functions.Function4 playAction;
    final int index;
    final ArrayList clipIds;
}

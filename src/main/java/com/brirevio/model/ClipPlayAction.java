/*
 * Play handler that ModuleItemMapper.createClipItem attaches to each ClipItem in the clip
 * carousels.
 */
package com.brirevio.model;

import com.brirevio.util.AppConstants;

import j.c0;

import java.util.ArrayList;

final class ClipPlayAction extends kotlin.jvm.internal.Lambda implements j.j0.c.a {
    ClipPlayAction(j.j0.c.r playAction, int index, ArrayList clipIds) {
        super(0);
        this.playAction = playAction;
        this.index = index;
        this.clipIds = clipIds;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return c0.a;
    }

    public final void performClick() {
        // The first argument is always -1 and the state is always the ON_DEMAND ordinal; index
        // picks the clip within clipIds.
        this.playAction.d(-1, this.index, this.clipIds, AppConstants.ContentType.ON_DEMAND.ordinal());
    }

    final j.j0.c.r playAction;
    final int index;
    final ArrayList clipIds;
}

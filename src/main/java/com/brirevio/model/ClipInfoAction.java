/*
 * Info handler that ModuleItemMapper.createClipItem attaches to each ClipItem: invoke runs
 * performClick, which passes the captured Clip to infoAction.
 */
package com.brirevio.model;

import com.brirevio.clip.Clip;

import kotlin.Unit;

final class ClipInfoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipInfoAction(kotlin.jvm.functions.Function1 infoAction, Clip clip) {
        super(0);
        this.infoAction = infoAction;
        this.clip = clip;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        this.infoAction.invoke(this.clip);
    }

    final kotlin.jvm.functions.Function1 infoAction;
    final Clip clip;
}

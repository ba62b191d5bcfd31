/*
 * Info handler that ModuleItemMapper.createClipItem attaches to each ClipItem: invoke runs
 * performClick, which passes the captured Clip to infoAction.
 */
package com.brirevio.model;

import com.brirevio.clip.Clip;

import j.c0;

final class ClipInfoAction extends kotlin.jvm.internal.Lambda implements j.j0.c.a {
    ClipInfoAction(j.j0.c.l_2 infoAction, Clip clip) {
        super(0);
        this.infoAction = infoAction;
        this.clip = clip;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return c0.a;
    }

    public final void performClick() {
        this.infoAction.invoke(this.clip);
    }

    final j.j0.c.l_2 infoAction;
    final Clip clip;
}

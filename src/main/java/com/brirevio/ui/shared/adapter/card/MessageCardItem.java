/*
 * Message card that fills title, subtitle, description and detail text views from its strings,
 * colours its container, and switches between a text view and a layout based on the dismissed and
 * confirmed flags. An optional callback runs whenever onAttach is called. invokeActions runs the
 * left action unless the card is dismissed and the right action unless it is confirmed. A null
 * title or detail text leaves its view untouched. The subtitle is hidden unless subtitleVisible is
 * set, and the description is hidden only when its text is blank.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;

/**
 * @property primaryText   string for displaying the message
 * @property secondaryText string for displaying a title
 * @property tertiaryText  string for displaying a subtitle
 * @property actionCallback      call back to be triggered, optional.
 * @property leftAction          action executed when not dismissed, optional.
 * @property rightAction         action executed when not confirmed, optional.
 * @property backgroundColorRes  color resource used for the background, optional.
 * @property subtitleVisible     should the subtitle be visible
 */

public final class MessageCardItem extends BaseCard {

    private final kotlin.jvm.functions.Function0<kotlin.Unit> actionCallback;
    private final boolean subtitleVisible;
    private final String primaryText;
    private final String secondaryText;
    private final String tertiaryText;
    private Integer textColor;
    private Integer marginBottom;
    private final int backgroundColorRes;
    private String text;
    private Integer marginTop;
    private Integer maxLines;
    private Card card;

    private boolean dismissed;

    private boolean confirmed;

    private final kotlin.jvm.functions.Function0<kotlin.Unit> leftAction;

    private final kotlin.jvm.functions.Function0<kotlin.Unit> rightAction;

    private final String detailText;

    private ModuleLayout imageSource;

    public MessageCardItem(String primaryText, String secondaryText, kotlin.jvm.functions.Function0<kotlin.Unit> actionCallback, int backgroundColorRes, boolean subtitleVisible, Card card, boolean dismissed, boolean confirmed, kotlin.jvm.functions.Function0<kotlin.Unit> leftAction, kotlin.jvm.functions.Function0<kotlin.Unit> rightAction, String detailText, String tertiaryText) {
        super(0, 0, card, 3, null);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.backgroundColorRes = backgroundColorRes;
        this.actionCallback = actionCallback;
        this.subtitleVisible = subtitleVisible;
        this.card = card;
        this.dismissed = dismissed;
        this.confirmed = confirmed;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.tertiaryText = tertiaryText;
    }

    /**
     * Bits 2 through 0x800 of mask replace optional arguments with defaults: null for texts, card
     * and actions, false for the flags, and android.R.color.transparent for the background (bit
     * 8). primaryText always passes through. Example: mask 8 keeps every argument except the
     * background, which becomes transparent.
     */
    /** A section title alone: every other argument takes its default. */
    public MessageCardItem(String primaryText) {
        this(primaryText, null, null, 0, false, null, false, false, null, null, null, null, 0xffe, null);
    }

    public MessageCardItem(String primaryText, String secondaryText, kotlin.jvm.functions.Function0 actionCallback, int backgroundColorRes, boolean subtitleVisible, Card card, boolean dismissed, boolean confirmed, kotlin.jvm.functions.Function0 leftAction, kotlin.jvm.functions.Function0 rightAction, String detailText, String tertiaryText, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(primaryText, (mask & 2) != 0 ? null : secondaryText, (mask & 4) != 0 ? null : actionCallback, (mask & 8) != 0 ? android.R.color.transparent : backgroundColorRes, (mask & 16) != 0 ? false : subtitleVisible, (mask & 32) != 0 ? null : card, (mask & 64) != 0 ? false : dismissed, (mask & 128) != 0 ? false : confirmed, (mask & 0x100) != 0 ? null : leftAction, (mask & 0x200) != 0 ? null : rightAction, (mask & 1024) != 0 ? null : detailText, (mask & 0x800) != 0 ? null : tertiaryText);
    }



    public final kotlin.jvm.functions.Function0<kotlin.Unit> getLeftAction() {
        return this.leftAction;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }


    /**
     * The two checks are independent. With both flags false, both actions run, left first; with
     * both true, neither runs. A null action is skipped.
     */
    public final void invokeActions() {

        if (!this.dismissed) {
            kotlin.jvm.functions.Function0<kotlin.Unit> action = this.leftAction;
            if (action != null) {
                action.invoke();
            }
        }

        if (!this.confirmed) {
            kotlin.jvm.functions.Function0<kotlin.Unit> secondAction = this.rightAction;
            if (secondAction != null) {
                secondAction.invoke();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The callback runs after the base onAttach, once per onAttach call, so attaching the same
        // item again runs it again.
        kotlin.jvm.functions.Function0<kotlin.Unit> action = this.actionCallback;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void bindTitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        // The base bindTitle is not called. A null secondaryText leaves the view's visibility and
        // text exactly as they were.
        String text = this.secondaryText;
        if (text != null) {
            textView.setVisibility(0);
            textView.setText(text);
        }
    }



    @Override
    public String getModuleName() {
        return this.text;
    }

    @Override
    public Integer getModuleOrder() {
        return this.maxLines;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public Integer getTotalItems() {
        return this.marginBottom;
    }

    @Override
    public void bindSubtitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        // Visibility starts as GONE (8), and only subtitleVisible switches it to VISIBLE (0). With
        // subtitleVisible set and a null tertiaryText, the view is shown with the text it already
        // had.
        int visibility = 8;
        if (this.subtitleVisible) {
            String text = this.tertiaryText;
            if (text != null) {
                textView.setText(text);
            }
            visibility = 0;
        }
        textView.setVisibility(visibility);
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.imageSource;
    }

    @Override
    public Integer getPageId() {
        return this.textColor;
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        String text = this.primaryText;
        boolean blank = false;
        // Only a non-null text whose V0 result has length zero hides the view. A null primaryText
        // is not treated as blank, so the view is shown and given null.
        if (text != null && j.q0.m_2.V0(text).toString().length() == 0) {
            blank = true;
        }
        if (blank) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(this.primaryText);
        }
    }



    @Override
    public Integer getItemOrder() {
        return this.marginTop;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColorRes;
    }

    /**
     * getBackgroundColor returns a colour resource id, not a colour; ContextCompat resolves it
     * with the view group's context. An id that is not a colour resource makes that lookup fail.
     */
    public final void applyBackground(ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        int backgroundColor = getBackgroundColor();
        viewGroup.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    public final void applyLayoutVisibility(TextView textView, ConstraintLayout constraintLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraintLayout, "layout");
        // The flags are combined with a plain AND. When both are true, the text view is shown and
        // the layout hidden; otherwise the text view is hidden and the layout shown. In either
        // branch nothing changes when leftAction is null. Example: dismissed true, confirmed false
        // and leftAction set give text GONE and layout VISIBLE.
        if (this.dismissed & this.confirmed) {
            if (this.leftAction != null) {
                textView.setVisibility(0);
                constraintLayout.setVisibility(8);
            }
        } else if (this.leftAction != null) {
            textView.setVisibility(8);
            constraintLayout.setVisibility(0);
        }
    }

    public final void bindDetailText(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        // Follows the same rule as bindTitle: the view is shown only for a non-null detailText and
        // is otherwise left as it was.
        String text = this.detailText;
        if (text != null) {
            textView.setVisibility(0);
            textView.setText(text);
        }
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getActionCallback() {
        return this.actionCallback;
    }
}

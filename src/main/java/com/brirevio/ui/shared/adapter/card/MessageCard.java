/*
 * Shows a text message with an icon, in one of two modes. One constructor family takes a callback
 * that reloads data on demand; the other takes a flag that shrinks the height of the card's
 * container. Each family sets one option and leaves the other at its default, so these
 * constructors never give a card both a callback and a compact height.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevio.R;

public final class MessageCard extends BaseCard {
    private String message;

    private int iconRes;

    private RefreshCallback callback;

    private boolean compactHeight;

    private Spanned spanned;

    public MessageCard(String message, int iconRes, RefreshCallback refreshDataCallBack) {
        // Mask 7 makes BaseCard use its default layout and background and a null card.
        super(0, 0, null, 7, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refreshDataCallBack, "refreshDataCallBack");
        this.message = message;
        this.iconRes = iconRes;
        this.callback = refreshDataCallBack;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public MessageCard(String message, int iconRes, RefreshCallback refreshCallback, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 replaces iconRes with R.drawable.ic_alert_img; for example, mask 2 ignores the
        // icon passed in.
        this(message, (mask & 2) != 0 ? R.drawable.ic_alert_img : iconRes, refreshCallback);
    }

    /**
     * On a card from the compactHeight constructor the callback is null, so this call does
     * nothing.
     */
    public final void refresh() {
        RefreshCallback refreshCallback = this.callback;
        if (refreshCallback != null) {
            refreshCallback.refreshData();
        }
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        // The text is set after super.bindDescription so that it replaces whatever the default binding
        // wrote; spanned is used only when message is empty. The icon goes in the top slot.
        textView.setText(TextUtils.isEmpty(this.message) ? this.spanned : this.message);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, this.iconRes, 0, 0);
    }

    public MessageCard(String message, int iconRes, boolean compactHeight) {
        super(0, 0, null, 7, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.iconRes = iconRes;
        this.compactHeight = compactHeight;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public MessageCard(String message, int iconRes, boolean compactHeight, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? R.drawable.ic_alert_img : iconRes, compactHeight);
    }

    public final void adjustHeight(Context context, LinearLayout linearLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linearLayout, "linearLayout");
        // Without compactHeight, the container keeps its layout height unchanged.
        if (this.compactHeight) {
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.webview_error_height);
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    public interface RefreshCallback {
        void refreshData();
    }
}

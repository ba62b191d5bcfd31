/*
 * Shows an error card with a retry button. bind has the MessageCard set the root height and
 * message text, and loads a dots animation into the loading indicator. A tap on retry asks the
 * NetworkMonitor whether the device is connected. When it is connected, the retry text is hidden,
 * the looping animation is shown and the card is told to refresh; otherwise the no-connection
 * Snackbar path runs, with one Snackbar created per holder and reused. The static access$ methods
 * only forward to the private members for the click listener.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.util.NetworkMonitor;

public final class ErrorItemViewHolder extends BaseViewHolder {
    /**
     * Supplied by whoever builds the holder, and consulted on every retry tap rather than at bind
     * time.
     */
    private final NetworkMonitor networkWatcher;
    /**
     * Created lazily on the first offline tap and kept for the holder's life, so repeated taps
     * reuse one Snackbar.
     */
    private Snackbar snackbar;

    public ErrorItemViewHolder(View view, NetworkMonitor networkMonitor) {
        super(view);
        this.networkWatcher = networkMonitor;
    }

    public static final void access$retryWithLoading(ErrorItemViewHolder errorItemViewHolder, View view, MessageCard messageCard) {
        errorItemViewHolder.showLoadingIndicator(view, messageCard);
    }

    public static final void access$notifyNoConnection(ErrorItemViewHolder errorItemViewHolder, View view) {
        errorItemViewHolder.showNoConnectionSnackbar(view);
    }

    public static final NetworkMonitor access$getNetworkWatcher(ErrorItemViewHolder errorItemViewHolder) {
        return errorItemViewHolder.networkWatcher;
    }

    /**
     * Sets the retry text INVISIBLE rather than GONE, so the button keeps its layout space while
     * the indicator shows; the refresh request is the last step.
     */
    private final void showLoadingIndicator(View view, MessageCard messageCard) {
        View retryButtonText = view.findViewById(R.id.retry_button_text);
        ((TextView) retryButtonText).setVisibility(4);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.error_item_loading_indicator);
        lottieAnimationView.setVisibility(0);
        // A repeat count of -1 loops the animation indefinitely.
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
        messageCard.refresh();
    }

    private final void showNoConnectionSnackbar(View view) {
        if (this.snackbar == null) {
            // -1 is the short Snackbar duration, and the message is attached to the item view
            // passed in.
            this.snackbar = Snackbar.make(view, R.string.no_internet_error_message, -1);
        }
        Snackbar snackbar = this.snackbar;
        if (snackbar != null && snackbar.isShown()) {
            Snackbar snackbar2 = this.snackbar;
            if (snackbar2 != null) {
                snackbar2.dismiss();
            }
        }
        Snackbar snackbar3 = this.snackbar;
        if (snackbar3 != null) {
            snackbar3.show();
        }
    }

    @Override
    public void bind(final BaseListItem baseListItem) {
        super.bind(baseListItem);
        MessageCard messageCard = (MessageCard) (!(baseListItem instanceof MessageCard) ? null : baseListItem);
        if (messageCard != null) {
            View view = this.itemView;
            Context context = view.getContext();
            View errorItemRootView = this.itemView.findViewById(R.id.error_item_root_view);
            messageCard.adjustHeight(context, (LinearLayout) errorItemRootView);
            View view2 = this.itemView;
            Context context2 = view2.getContext();
            View errorMessage = this.itemView.findViewById(R.id.errorMessage);
            baseListItem.bindDescription(context2, (TextView) errorMessage);
            LottieAnimationView loadingIndicator = (LottieAnimationView) this.itemView.findViewById(R.id.error_item_loading_indicator);
            loadingIndicator.cancelAnimation();
            loadingIndicator.setVisibility(8);
            loadingIndicator.setAnimation("dots_loading.json");
            ((TextView) this.itemView.findViewById(R.id.retry_button_text)).setVisibility(0);
            View retryButton = this.itemView.findViewById(R.id.retry_button);
            ((FrameLayout) retryButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    if (ErrorItemViewHolder.access$getNetworkWatcher(ErrorItemViewHolder.this).isConnected()) {
                        ErrorItemViewHolder errorItemViewHolder = ErrorItemViewHolder.this;
                        View view4 = errorItemViewHolder.itemView;
                        // The captured item is cast to MessageCard again, and this is safe because
                        // the listener is only set after the instanceof check passed.
                        ErrorItemViewHolder.access$retryWithLoading(errorItemViewHolder, view4, (MessageCard) baseListItem);
                        return;
                    }
                    ErrorItemViewHolder errorItemViewHolder = ErrorItemViewHolder.this;
                    View view5 = errorItemViewHolder.itemView;
                    ErrorItemViewHolder.access$notifyNoConnection(errorItemViewHolder, view5);
                }
            });
        }
    }
}

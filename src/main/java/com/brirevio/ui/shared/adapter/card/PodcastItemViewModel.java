/*
 * Wraps one podcast for a list: id, title and image feed the view, mainAction goes to the
 * superclass, and two optional callbacks handle subscribing and unsubscribing. toggleSubscription
 * runs the callback that matches the current subscribed flag, flips the flag only when both
 * callbacks exist, and then asks the caller to refresh. bindSubscribeButton reads the same flag to
 * choose the icon, or hides the button when either callback is missing. equals and hashCode let
 * list code compare items by content.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastItemViewModel extends AbstractListItem {
    // Props
    private final int podcastId;
    private final String podcastTitle;
    private final String podcastImageUrl;
    /**
     * Flipped by toggleSubscription and overwritten by setSubscribed; bindSubscribeButton and
     * equals read it.
     */
    private boolean subscribed;
    private final Function0<Unit> mainAction;
    /**
     * Either callback may be null. Both must be set for the button to show and for a toggle to
     * change the flag.
     */
    private Function1<? super PodcastItemViewModel, Unit> subscribeAction;
    private Function1<? super PodcastItemViewModel, Unit> unsubscribeAction;
    private Card card;
    private Integer pageId;
    private ModuleLayout moduleType;
    private String moduleName;
    private Integer moduleOrder;
    private Integer itemOrder;
    private Integer totalItems;


    // Misc
    public PodcastItemViewModel(final int podcastId,
                                @NonNull final String podcastTitle,
                                final String podcastImageUrl,
                                boolean subscribed,
                                @NonNull final Function0<Unit> mainAction,
                                final Function1<? super PodcastItemViewModel, Unit> subscribeAction,
                                final Function1<? super PodcastItemViewModel, Unit> unSubscribeAction,
                                final Card card,
                                final Integer pageId,
                                final ModuleLayout moduleType,
                                final String moduleName,
                                final Integer moduleOrder,
                                final Integer itemOrder,
                                final Integer totalItems) {
        // The description is an empty string. mainAction is given to the superclass and also kept
        // here for hashCode and toString.
        super(podcastTitle, "", mainAction, null, null, card, 16, null);
        this.podcastId = podcastId;
        this.podcastTitle = podcastTitle;
        this.podcastImageUrl = podcastImageUrl;
        this.subscribed = subscribed;
        this.mainAction = mainAction;
        this.subscribeAction = subscribeAction;
        this.unsubscribeAction = unSubscribeAction;
        this.card = card;
        this.pageId = pageId;
        this.moduleType = moduleType;
        this.moduleName = moduleName;
        this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
    }


    // Methods
    public final int getPodcastId() {
        return this.podcastId;
    }

    public final boolean isSubscribed() {
        return this.subscribed;
    }

    public final void toggleSubscription(@NonNull Context context, @NonNull Function0<Unit> updateView) {
        // The inherited onDisplay hook runs before any callback, on every toggle.
        onDisplay(context);

        // The callback is chosen by the state before the flip: when subscribed is true,
        // unsubscribeAction runs with this item as its argument.
        if (this.subscribed) {
            Function1<? super PodcastItemViewModel, Unit> action = this.unsubscribeAction;
            if (action != null) {
                action.invoke(this);
            }
        } else {
            Function1<? super PodcastItemViewModel, Unit> action = this.subscribeAction;
            if (action != null) {
                action.invoke(this);
            }
        }
        // With only one callback set it still runs, but the flag stays put. Example: subscribed
        // false and only subscribeAction set runs subscribe, leaves false, and the next toggle
        // runs subscribe again.
        if (this.subscribeAction != null && this.unsubscribeAction != null) {
            this.subscribed = (this.subscribed ^ true);
        }

        // Runs last so the refresh sees the updated flag, for example through bindSubscribeButton.
        updateView.invoke();
    }

    public final void bindSubscribeButton(Context context, @NonNull ImageView imageView) {
        // A null context sets a null drawable and clears the image. The visible branch restores
        // visibility after an earlier GONE.
        if (this.subscribeAction != null && this.unsubscribeAction != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(context != null
                    ? AppCompatResources.getDrawable(context, isSubscribed() ? R.drawable.btn_subscribed : R.drawable.btn_subscribe)
                    : null
            );
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Setting null here hides the button on the next bind and stops toggles from flipping the
     * flag.
     */
    public final void setSubscribeAction(Function1<? super PodcastItemViewModel, Unit> subscribeAction) {
        this.subscribeAction = subscribeAction;
    }

    /**
     * Sets the flag without running either callback or onDisplay.
     */
    public final void setSubscribed(boolean flag) {
        this.subscribed = flag;
    }

    public final void setUnsubscribeAction(Function1<? super PodcastItemViewModel, Unit> unsubscribeAction) {
        this.unsubscribeAction = unsubscribeAction;
    }

    /** A new item with the same fields, so a caller can change the copy's actions alone. */
    public final PodcastItemViewModel copy() {
        return new PodcastItemViewModel(podcastId, podcastTitle, podcastImageUrl, subscribed, mainAction,
                subscribeAction, unsubscribeAction, card, pageId, moduleType, moduleName, moduleOrder, itemOrder,
                totalItems);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!Intrinsics.areEqual(other.getClass(), PodcastItemViewModel.class)) {
            return false;
        } else {
            PodcastItemViewModel item = (PodcastItemViewModel)other;
            // Compares every field that hashCode uses: id and flag directly, the rest by their own
            // equals.
            return this.podcastId == item.podcastId
                    && Intrinsics.areEqual(this.podcastTitle, item.podcastTitle)
                    && Intrinsics.areEqual(this.podcastImageUrl, item.podcastImageUrl)
                    && this.subscribed == item.subscribed
                    && Intrinsics.areEqual(this.subscribeAction, item.subscribeAction)
                    && Intrinsics.areEqual(this.unsubscribeAction, item.unsubscribeAction)
                    && Intrinsics.areEqual(this.mainAction, item.mainAction)
                    && Intrinsics.areEqual(this.card, item.card)
                    && Intrinsics.areEqual(this.pageId, item.pageId)
                    && Intrinsics.areEqual(this.moduleType, item.moduleType)
                    && Intrinsics.areEqual(this.moduleName, item.moduleName)
                    && Intrinsics.areEqual(this.moduleOrder, item.moduleOrder)
                    && Intrinsics.areEqual(this.itemOrder, item.itemOrder)
                    && Intrinsics.areEqual(this.totalItems, item.totalItems);
        }
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 chain over all fields in declaration order. Each null adds 0, and each
        // partial sum is multiplied by 31 before the next field: an id of 5 starts at 155.
        int result = Integer.hashCode(this.podcastId) * 31;
        String title = this.podcastTitle;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String imageUrl = this.podcastImageUrl;
        result = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        // A boolean adds 1 when subscribed and 0 otherwise.
        result = (result + (this.subscribed ? 1 : 0)) * 31;
        Function0<Unit> main = this.mainAction;
        result = (result + (main != null ? main.hashCode() : 0)) * 31;
        Function1<? super PodcastItemViewModel, Unit> subscribe = this.subscribeAction;
        result = (result + (subscribe != null ? subscribe.hashCode() : 0)) * 31;
        Function1<? super PodcastItemViewModel, Unit> unsubscribe = this.unsubscribeAction;
        result = (result + (unsubscribe != null ? unsubscribe.hashCode() : 0)) * 31;
        // From here on, fields are read through their getters rather than directly.
        Card itemCard = this.getCard();
        result = (result + (itemCard != null ? itemCard.hashCode() : 0)) * 31;
        Integer page = this.getPageId();
        result = (result + (page != null ? page.hashCode() : 0)) * 31;
        ModuleLayout layout = this.getModuleType();
        result = (result + (layout != null ? layout.hashCode() : 0)) * 31;
        String module = this.getModuleName();
        result = (result + (module != null ? module.hashCode() : 0)) * 31;
        Integer moduleIndex = this.getModuleOrder();
        result = (result + (moduleIndex != null ? moduleIndex.hashCode() : 0)) * 31;
        Integer itemIndex = this.getItemOrder();
        result = (result + (itemIndex != null ? itemIndex.hashCode() : 0)) * 31;
        Integer total = this.getTotalItems();
        return result + (total != null ? total.hashCode() : 0);
    }

    public Integer getModuleOrder() {
        return this.moduleOrder;
    }

    public Card getCard() {
        return this.card;
    }

    public Integer getTotalItems() {
        return this.totalItems;
    }

    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    public Integer getPageId() {
        return this.pageId;
    }

    public Integer getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView) {
        String imageUrl = this.podcastImageUrl;
        if (imageUrl == null) {
            // A null URL becomes an empty string before the image loader is built. The plain load
            // call is used, not the default-placeholder variant.
            imageUrl = "";
        }
        GlideImageLoader2.INSTANCE.load(context, imageView, new GlideImageLoader(imageUrl, R.drawable.ic_bridator_generic_122x122));
    }

    @Override
    public String toString() {
        // Joins every field into one line, callbacks and card included through their own toString.
        return "PodcastCarouselItemViewModel(podcastId="
                + this.podcastId
                + ", podcastTitle="
                + this.podcastTitle
                + ", podcastImageUrl="
                + this.podcastImageUrl
                + ", isSubscribed="
                + this.subscribed
                + ", mainAction="
                + this.mainAction
                + ", subscribeAction="
                + this.subscribeAction
                + ", unsubscribeAction="
                + this.unsubscribeAction
                + ", card="
                + this.getCard()
                + ", pageId="
                + this.getPageId()
                + ", moduleType="
                + this.getModuleType()
                + ", moduleName="
                + this.getModuleName()
                + ", moduleOrder="
                + this.getModuleOrder()
                + ", itemOrder="
                + this.getItemOrder()
                + ", totalItems="
                + this.getTotalItems()
                + ")";
    }
}

/*
 * Carousel tile that binds a GridModel to an image view. The model's title goes to the base item,
 * and its subtitle is passed as the image source to loadCenterCrop along with the
 * grid_item_background drawable. The view is clipped to a rounded outline, and a tap runs the base
 * click handling before the optional click action. Module type, name, order, item order and total
 * count are also carried and returned through overridden getters.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.RoundedOutlineProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @property data  object to model image data
 * @property clickAction when image is clicked
 */
public class CarouselImageItem extends BaseItem {
    private final GridModel data;
    private final Function0<Unit> clickAction;
    private Card card;
    private Integer badgeCount;
    private ModuleLayout moduleType;
    private String moduleName;
    private Integer moduleOrder;
    private Integer itemOrder;
    private Integer totalItems;

    public CarouselImageItem(GridModel data, Function0<Unit> clickAction, Card card, Integer badgeCount, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        // The title is read from data before anything else, so data must not be null; clickAction
        // is handed to the base item and also kept here.
        super(data.getTitle(), clickAction, null, card);
        this.data = data;
        this.clickAction = clickAction;
        this.card = card;
        this.badgeCount = badgeCount;
        this.moduleType = moduleType;
        this.moduleName = moduleName;
        this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
    }

    /**
     * Bits 4 through 256 of mask each replace one optional argument with null, from card (4) to
     * totalItems (256); data and clickAction always pass through. Example: mask 12 drops card and
     * badgeCount.
     */
    public /* synthetic */ CarouselImageItem(GridModel data, Function0 clickAction, Card card, Integer badgeCount, ModuleLayout moduleType, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(data, clickAction, (mask & 4) != 0 ? null : card, (mask & 8) != 0 ? null : badgeCount, (mask & 16) != 0 ? null : moduleType, (mask & 32) != 0 ? null : moduleName, (mask & 64) != 0 ? null : moduleOrder, (mask & 128) != 0 ? null : itemOrder, (mask & 256) != 0 ? null : totalItems);
    }

    public final GridModel getData() {
        return this.data;
    }

    public final Function0<Unit> getClickAction() {
        return this.clickAction;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public Integer getModuleOrder() {
        return this.moduleOrder;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    /**
     * Reports badgeCount as the page id.
     */
    @Override
    public Integer getPageId() {
        return this.badgeCount;
    }

    @Override
    public Integer getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public void loadImage(final Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        GlideImageLoader2.INSTANCE.loadCenterCrop(context, imageView, this.data.getImage(), R.drawable.grid_item_background);
        // The radius goes through TypedValue with references resolved and is read with getFloat,
        // then passed to RoundedOutlineProvider. setClipToOutline on the following line is what
        // makes the image actually follow that rounded outline.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(R.dimen.carousel_item_corner_radius, typedValue, true);
        imageView.setOutlineProvider(new RoundedOutlineProvider(typedValue.getFloat()));
        imageView.setClipToOutline(true);
        // A new listener is installed on every load and replaces any earlier one on a reused view.
        // The base handleClick always runs first; the click action runs only when it is non-null.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                BaseListItem.ItemDefaults.handleItemClick(CarouselImageItem.this, context);
                Function0<Unit> clickAction = CarouselImageItem.this.getClickAction();
                if (clickAction != null) {
                    clickAction.invoke();
                }
            }
        });
    }
}

/*
 * A circular carousel tile built from a GridModel. It stores its own card and placement values and
 * returns them through its overrides. loadImage does more than load: it crops the image into a
 * circle and clips the view to a rounded outline. It also installs a click listener that calls
 * onDisplay before running the click action.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.RoundedOutlineProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NodeItem extends CarouselImageItem {
    private Card card;
    private Integer itemOrder;
    private ModuleLayout moduleType;
    private Integer moduleOrder;
    private String moduleName;
    private Integer pageId;
    private Integer totalItems;

    public NodeItem(GridModel gridModel, Function0<Unit> function0, Card card, Integer pageId, ModuleLayout moduleLayout, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        // Only the data, click action and card go to CarouselImageItem. The remaining optional
        // arguments take their defaults, and the placement values are kept in this class instead.
        super(gridModel, function0, card, null, null, null, null, null, null, 504, null);
        Intrinsics.checkNotNullParameter(gridModel, "data");
        this.card = card;
        this.pageId = pageId;
        this.moduleType = moduleLayout;
        this.moduleName = moduleName;
        this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    @Override
    public Integer getPageId() {
        return this.pageId;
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
    public Integer getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    @Override
    public void loadImage(final Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The grey circle drawable is passed alongside the image URL from the grid data.
        GlideImageLoader2.INSTANCE.loadCircleCrop(context, imageView, getData().getImage(), R.drawable.grey_circle);
        imageView.setOutlineProvider(new RoundedOutlineProvider());
        imageView.setClipToOutline(true);
        // A listener is set on every load and replaces any earlier one on the same ImageView, so
        // it always refers to the item bound last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // onDisplay runs before the click action; a null click action only skips the
                // action itself.
                NodeItem.this.onDisplay(context);
                Function0<Unit> clickAction = NodeItem.this.getClickAction();
                if (clickAction == null) {
                    return;
                }
                clickAction.invoke();
            }
        });
    }
}

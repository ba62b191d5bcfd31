/*
 * Shows one schedule entry as a list row, built from either of two query node types. The show name
 * becomes the title and the display schedule becomes the subtitle. An optional image URL fills the
 * image slot, a live flag adds a tag to the title, and whether an action was given decides if the
 * action icon is visible.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.ScheduleViewMoreQuery;
import com.brirevio.StationDetailsQuery;
import com.brirevio.util.GlideImageLoader2;

public final class NodeCard extends AbstractListItem {
    private String imageUrl;

    private boolean isLive;

    private boolean hasImage;

    public NodeCard(ScheduleViewMoreQuery.Node node, boolean isLive, kotlin.jvm.functions.Function0<kotlin.Unit> action, String displayImage, Card card) {
        // When the node has no shows, the title passed to the superclass is null rather than
        // throwing.
        super(node.getShows() != null ? node.getShows().getName() : null, node.getDisplaySchedule(), action, action, null, card, 16, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(node, "node");
        this.imageUrl = displayImage;
        this.isLive = isLive;
        // The flag depends on the action, not on displayImage: a null action is what hides the
        // action icon.
        hasImage = action != null;
    }

    public NodeCard(StationDetailsQuery.ScheduleNode node, boolean isLive, kotlin.jvm.functions.Function0<kotlin.Unit> action, String displayImage, Card card) {
        super(node.getShows() != null ? node.getShows().getName() : null, node.getDisplaySchedule(), action, action, null, card, 16, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(node, "node");
        this.imageUrl = displayImage;
        this.isLive = isLive;
        hasImage = action != null;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public NodeCard(StationDetailsQuery.ScheduleNode node, boolean isLive, kotlin.jvm.functions.Function0<kotlin.Unit> action, String displayImage, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Available only for the StationDetailsQuery node. Bit 8 nulls displayImage and bit 0x10
        // nulls card, so mask 0x18 gives a row with neither.
        this(node, isLive, action, (mask & 8) != 0 ? null : displayImage, (mask & 0x10) != 0 ? null : card);
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        super.bindImage(context, imageView);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so rows with and
        // without an action keep the same shape.
        imageView.setVisibility(hasImage ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        if (isLive) {
            // The live tag goes at the end of the text in the current layout direction, and is
            // added after the superclass has bound the title.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_tag_live, 0);
        } else {
            android.graphics.drawable.Drawable[] drawables = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setVisibility(View.VISIBLE);
        // With no URL, the view is still made visible but nothing is loaded into it.
        if (imageUrl != null) {
            GlideImageLoader2.INSTANCE.loadFitCenter(context, imageView, imageUrl);
        }
    }
}

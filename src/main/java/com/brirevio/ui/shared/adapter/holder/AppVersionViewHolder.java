/*
 * Binds an app-version row: when the item is an AppVersionCard, its description text goes into the
 * app_version text view. unbind clears that text, so a recycled view shows nothing stale.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.AppVersionCard;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import org.jetbrains.annotations.NotNull;

public final class AppVersionViewHolder extends BaseViewHolder {

    public AppVersionViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    /**
     * Main Binding function of the ViewHolder.
     * Used to bind data from the corresponding BaseListItem object to the view.
     */
    @Override
    public void bind(@NotNull BaseListItem baseListItem) {
        super.bind(baseListItem);
        // Items of other types get only the base binding.
        AppVersionCard appVersionCard = baseListItem instanceof AppVersionCard ? (AppVersionCard) baseListItem : null;

        if(appVersionCard != null) {
            final Context context = getContext();
            appVersionCard.bindDescription(context, (TextView) itemView.findViewById(R.id.app_version));
        }
    }

    /**
     * Main Unbinding function of the ViewHolder.
     * Used to reset data bound from the corresponding BaseListItem object to the view to nothing.
     */
    @Override
    public void unbind() {
        super.unbind();
        // The text is cleared without a type check, so the layout must always contain app_version,
        // or this throws.
        TextView subtitle = (TextView) itemView.findViewById(R.id.app_version);
        subtitle.setText(null);
    }
}

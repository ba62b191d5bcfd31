/*
 * Creates error rows for text items. The subtitle error layout is inflated with the parent's
 * context and wrapped in an ErrorViewHolder that takes only the view, so the factory needs no
 * dependencies.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TextItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.ErrorViewHolder;

public final class SubtitleErrorFactory extends AdapterDelegate {
    //region Constructor
    public SubtitleErrorFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // view itself.
        View view = layoutInflater.inflate(R.layout.subtitle_error_item_view, parent, false);
        return new ErrorViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Any TextItem, including subclasses, is claimed here, while a null item yields false.
        return listItem instanceof TextItem;
    }
    //endregion
}

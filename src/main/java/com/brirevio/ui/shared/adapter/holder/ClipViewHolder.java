/*
 * Binds a clip item (ClipItem or ClipItem2) into a clip row: the thumbnail, name, duration text, background and play button
 * state all come from the item, and the info button is hidden. Taps on the image and on the root
 * go to onPrimaryClick, and taps on the play button go to onPlayPauseClick. Three small listener
 * classes make these calls, each keeping the item and this holder.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.BaseClipItem;

import org.jetbrains.annotations.NotNull;

public final class ClipViewHolder extends BaseViewHolder {

    public ClipViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NotNull BaseListItem baseListItem) {
        super.bind(baseListItem);
        BaseClipItem clipItem = baseListItem instanceof BaseClipItem ? (BaseClipItem)baseListItem : null;
        if (clipItem != null) {
            Context context = getContext();
            View view = itemView.findViewById(R.id.clip_image);
            clipItem.loadImage(context, (ImageView)view);

            context = getContext();
            view = itemView.findViewById(R.id.clip_name);
            clipItem.bindDescription(context, (TextView)view);

            context = getContext();
            view = itemView.findViewById(R.id.clip_description);
            // The duration text is written into the clip_description view.
            clipItem.bindDuration(context, (TextView)view);

            context = getContext();
            view = itemView.findViewById(R.id.clip_root_view);
            // Background and play button state are redrawn on each bind, so they follow the item's
            // state at the time the row is rebound.
            clipItem.updateBackground(context, (ViewGroup)view);

            context = getContext();
            view = itemView.findViewById(R.id.clip_play_button);
            clipItem.updatePlayButton(context, (ImageButton)view);

            view = itemView.findViewById(R.id.clip_info_button);
            // The info button is always hidden in this row.
            clipItem.configureIconButtonView((ImageButton)view, View.GONE);

            ((ImageView) itemView.findViewById(R.id.clip_image)).setOnClickListener(new ClipImageClickListener(clipItem, this));
            ((ImageButton) itemView.findViewById(R.id.clip_play_button)).setOnClickListener(new ClipPlayClickListener(clipItem, this));
            itemView.setOnClickListener(new ClipRootClickListener(clipItem, this));
        }
    }
}

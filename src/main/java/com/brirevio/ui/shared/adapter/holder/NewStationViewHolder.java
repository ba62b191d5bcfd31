/*
 * Binds a ClipItemViewModel into a station row with a name, subtitle, thumbnail, genre details and
 * play icon. A tap on the root layout calls the item's onClick. A tap on the play button, when the
 * layout has one, calls the item's onAttach. Both calls go through listener classes that hold the
 * item and this holder.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;

import org.jetbrains.annotations.NotNull;

public final class NewStationViewHolder extends BaseViewHolder {

    public NewStationViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NotNull BaseListItem baseListItem) {
        super.bind(baseListItem);
        ClipItemViewModel clipItemViewModel = baseListItem instanceof ClipItemViewModel ? (ClipItemViewModel)baseListItem : null;
        if (clipItemViewModel != null) {
            Context context = getContext();
            View view = itemView.findViewById(R.id.new_station_name);
            clipItemViewModel.bindDescription(context, (TextView)view);

            context = getContext();
            view = itemView.findViewById(R.id.new_station_subtitle);
            clipItemViewModel.bindSubtitle(context, (TextView)view);

            context = getContext();
            view = itemView.findViewById(R.id.new_station_image);
            clipItemViewModel.loadImage(context, (ImageView)view);

            context = getContext();
            // The stationGenre view receives the item's bindDetails output.
            view = itemView.findViewById(R.id.stationGenre);
            clipItemViewModel.bindDetails(context, (TextView)view);

            // The play icon is cast to ImageView, and the item sets its state on every bind.
            clipItemViewModel.updatePlayButton(getContext(), (ImageView)itemView.findViewById(R.id.playIcon));

            final ConstraintLayout constraintLayout =
                    this.itemView.findViewById(R.id.new_station_root_view);
            constraintLayout.setOnClickListener(new NewStationRootClickListener(clipItemViewModel, this));

            ImageButton button = itemView.findViewById(R.id.new_station_play_button);
            // The play button is optional in this layout, so when it is missing only its listener
            // is skipped.
            if (button != null) {
                button.setOnClickListener(new NewStationPlayClickListener(clipItemViewModel, this));
            }
        }
    }
}

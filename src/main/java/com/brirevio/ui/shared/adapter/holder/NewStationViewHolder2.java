/*
 * Binds a station row when the item is a StationItem2. The item writes its name, subtitle and
 * genre text, loads its image, applies the root background and sets up the play icon, each with
 * the holder's context. A tap on the root calls the item's onItemClick and a tap on the play
 * button calls its onAttach. Both go through two small listener classes that hold the item and
 * this holder.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItem2;

public final class NewStationViewHolder2 extends BaseViewHolder {
    public NewStationViewHolder2(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        StationItem2 stationItem2 = (StationItem2) (!(baseListItem instanceof StationItem2) ? null : baseListItem);
        if (stationItem2 != null) {
            Context context = getContext();
            View newStationName = this.itemView.findViewById(R.id.new_station_name);
            stationItem2.bindDescription(context, (TextView) newStationName);
            Context context2 = getContext();
            View newStationSubtitle = this.itemView.findViewById(R.id.new_station_subtitle);
            stationItem2.bindSubtitle(context2, (TextView) newStationSubtitle);
            Context context3 = getContext();
            View newStationImage = this.itemView.findViewById(R.id.new_station_image);
            stationItem2.loadImage(context3, (ImageView) newStationImage);
            Context context4 = getContext();
            View stationGenre = this.itemView.findViewById(R.id.stationGenre);
            stationItem2.bindGenre(context4, (TextView) stationGenre);
            Context context5 = getContext();
            View newStationRootView = this.itemView.findViewById(R.id.new_station_root_view);
            stationItem2.applyBackground(context5, (ViewGroup) newStationRootView);
            Context context6 = getContext();
            View playIcon = this.itemView.findViewById(R.id.playIcon);
            // The play icon ImageView and the play button are separate views: bindPlayButton works
            // on the icon, while the tap listener goes on the ImageButton below.
            stationItem2.bindPlayButton(context6, (ImageView) playIcon);
            ((ConstraintLayout) this.itemView.findViewById(R.id.new_station_root_view)).setOnClickListener(new NewStationRootClickListener(stationItem2, this));
            ((ImageButton) this.itemView.findViewById(R.id.new_station_play_button)).setOnClickListener(new NewStationPlayClickListener(stationItem2, this));
        }
    }
}

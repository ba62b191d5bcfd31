/*
 * A station row with a checked flag, built either from an API station or from a stored
 * StationEntity. bindImage shows a checkmark only while the row is checked, and loadImage loads
 * the station logo. The same click callback fills both action slots of the parent. The station id
 * is kept as an int so callers can match selections.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.repository.room.entity.StationEntity;
import com.brirevio.util.GlideImageLoader2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckableStationItem extends AbstractListItem {
    private boolean checked;
    private String imageUrl;
    private int stationId;

    public CheckableStationItem(StationsPayload.Station station, String subtitle, Function0 iconClickAction, Card card, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 in mask makes the card null.
        this(station, subtitle, iconClickAction, (mask & 8) != 0 ? null : card);
    }

    public CheckableStationItem(StationsPayload.Station station, String subtitle, Function0<Unit> iconClickAction, Card card) {
        // iconClickAction is passed twice, as both the primary and the secondary action.
        super(station.getName(), subtitle, iconClickAction, iconClickAction, null, card, 16, null);
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(iconClickAction, "iconClickAction");
        this.imageUrl = station.getSquareLogoLarge();
        Integer stationId = station.getStationId();
        // A station without an id is stored as -1.
        this.stationId = stationId != null ? stationId.intValue() : -1;
    }

    public CheckableStationItem(StationEntity stationEntity, Function0<Unit> iconClickAction, Card card) {
        super(stationEntity.getName(), stationEntity.getSlogan(), iconClickAction, iconClickAction, null, card, 16, null);
        Intrinsics.checkNotNullParameter(stationEntity, "station");
        Intrinsics.checkNotNullParameter(iconClickAction, "iconClickAction");
        this.imageUrl = stationEntity.getImageUrl();
        this.stationId = stationEntity.getId();
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Function0<Unit> secondaryAction = getSecondaryAction();
        if (secondaryAction == null) {
            return;
        }
        secondaryAction.invoke();
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The parent binds first, then this overrides the drawable and visibility. A checked row
        // shows the checkmark (VISIBLE); an unchecked row hides the view (GONE).
        super.bindImage(context, imageView);
        if (this.checked) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkmark));
            imageView.setVisibility(0);
            return;
        }
        imageView.setVisibility(8);
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null URL is parsed as an empty Uri, and a generic station drawable resource is passed
        // along with it.
        GlideImageLoader2.INSTANCE.loadUri(context, imageView, Uri.parse(this.imageUrl == null ? "" : this.imageUrl), R.drawable.ic_bridator_generic_122x122);
    }

    public final int getStationId() {
        return this.stationId;
    }
}

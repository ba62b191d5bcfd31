/*
 * A list item for one playable station, carrying the station, a play action, a section id and
 * placement values (page, module, item order, total). The image URL starts as the station's large
 * square logo. updateStationInfo can replace that URL and the subtitle with the current
 * song-history entry from EntryCache. setPlayState feeds isPlaying, which decides both the
 * play-button icon and which action onAttach runs.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.cache.EntryCache;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.AppHelper;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StationItem2 extends AbstractListItem {
    private Card card;
    private String imageUrl;
    private Integer itemOrder;
    private ModuleLayout moduleType;
    private String moduleName;
    private Integer moduleOrder;
    private Integer pageId;
    private final Function0<Unit> playAction;
    private int playState;
    private String sectionId;
    private final StationsPayload.Station station;
    private Integer totalItems;

    public StationItem2(StationsPayload.Station station, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> playAction, Card card, Integer pageId, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        // Shortcut constructor with no section id and the module layout fixed to STATION_LIST.
        this(station, null, function0, function02, playAction, card, pageId, ModuleLayout.STATION_LIST, moduleName, moduleOrder, itemOrder, totalItems);
    }

    public StationItem2(StationsPayload.Station station, String sectionId, Function0 function0, Function0 function02, Function0 playAction, Card card, Integer pageId, ModuleLayout moduleLayout, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in i nulls one trailing argument: 64 the page id, 128 the layout, 256 the
        // module name, and 512, 1024 and 2048 the two order values and the total. For example, i =
        // 192 drops both the page id and the layout.
        this(station, sectionId, function0, function02, playAction, card, (i & 64) != 0 ? null : pageId, (i & 128) != 0 ? null : moduleLayout, (i & 256) != 0 ? null : moduleName, (i & 512) != 0 ? null : moduleOrder, (i & 1024) != 0 ? null : itemOrder, (i & 2048) != 0 ? null : totalItems);
    }

    public StationItem2(StationsPayload.Station station, Function0 function0, Function0 function02, Function0 playAction, Card card, Integer pageId, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Uses the same scheme one position earlier: 16 nulls the card, 32 the page id, and so on
        // up to 512 for totalItems, then delegates to the shortcut constructor above.
        this(station, function0, function02, playAction, (i & 16) != 0 ? null : card, (i & 32) != 0 ? null : pageId, (i & 64) != 0 ? null : moduleName, (i & 128) != 0 ? null : moduleOrder, (i & 256) != 0 ? null : itemOrder, (i & 512) != 0 ? null : totalItems);
    }

    public StationItem2(StationsPayload.Station station, String sectionId, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> playAction, Card card, Integer pageId, ModuleLayout moduleLayout, String moduleName, Integer moduleOrder, Integer itemOrder, Integer totalItems) {
        super(station.getName(), station.getSlogan(), function0, function02, null, card, 16, null);
        Intrinsics.checkNotNullParameter(station, "station");
        this.station = station;
        this.sectionId = sectionId;
        this.playAction = playAction;
        this.card = card;
        this.pageId = pageId;
        this.moduleType = moduleLayout;
        this.moduleName = moduleName;
        this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
        // Starts as the station's large square logo; updateStationInfo may later swap in a song
        // image.
        this.imageUrl = station.getSquareLogoLarge();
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
    public void bindDescription(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        super.bindDescription(context, textView);
        // Replaces the text the parent bound with getTitle() when that is non-null; otherwise the
        // parent's text stays.
        String title = getTitle();
        if (title == null) {
            return;
        }
        textView.setText(title);
    }

    private final int getPlayIconRes(Context context) {
        MediaMetadataCompat metadata;
        // Pause versus play applies only when the station is interactive and the controller's
        // current metadata exists and is a replayable show. Every other case falls through to stop
        // versus play. When not playing, both branches show play.
        if (ExtensionsKt.isInteractive(this.station) && (metadata = MediaPlayerController.Companion.create(MediaPlayerController.Companion, context, null, 2, null).getMetadata()) != null && MediaExtensionsKt.isAReplayableShow(metadata)) {
            return isPlaying() ? R.drawable.ic_pause_selector : R.drawable.ic_play_selector;
        }
        return isPlaying() ? R.drawable.ic_stop_selector : R.drawable.ic_play_selector;
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null URL becomes an empty string before loading.
        GlideImageLoader2.INSTANCE.loadAsset(context, imageView, new GlideImageLoader(this.imageUrl == null ? "" : this.imageUrl, 0, 2, null));
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }

    public final void applyBackground(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        viewGroup.setBackground(ContextCompat.getDrawable(context, R.color.defaultBackground));
    }

    public final void bindPlayButton(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "button");
        // The icon is chosen from the play state on every bind, so setPlayState must run before a
        // rebind for the button to change.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, getPlayIconRes(context)));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // While playing, the play action runs; otherwise the base item's secondary action runs. A
        // null action is skipped. Their results are not kept.
        if (isPlaying()) {
            Function0<Unit> function0 = this.playAction;
            if (function0 != null) {
                function0.invoke();
            }
        } else {
            Function0<Unit> secondaryAction = getSecondaryAction();
            if (secondaryAction != null) {
                secondaryAction.invoke();
            }
        }
    }

    // 3 matches PlaybackStateCompat.STATE_PLAYING
    public final boolean isPlaying() {
        return this.playState == 3;
    }

    public final void setPlayState(int playState) {
        this.playState = playState;
    }

    public final void bindGenre(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        String label = this.sectionId;
        // With no section id the label is hidden (GONE) and its text is left as it was.
        if (label == null) {
            textView.setVisibility(8);
            return;
        }
        textView.setVisibility(0);
        // A section id with a known category label shows that string resource. An id missing from
        // the map is shown verbatim.
        Integer stringResourceId = AppHelper.INSTANCE.getCategoryLabels().get(label);
        if (stringResourceId != null) {
            Intrinsics.checkNotNullExpressionValue(stringResourceId, "stringResourceId");
            String string = context.getString(stringResourceId.intValue());
            if (string != null) {
                label = string;
            }
        }
        textView.setText(label);
    }

    public final boolean updateStationInfo(int updatedStationId, EntryCache entryCache, boolean keepImage) {
        Intrinsics.checkNotNullParameter(entryCache, "stationsDataManager");
        Integer stationId = this.station.getStationId();
        // Only an update for this item's own station id is applied. A null station id never
        // matches, so the method returns false.
        if (stationId != null && updatedStationId == stationId.intValue()) {
            StationsPayload.SongHistoryEntry entry = entryCache.getEntry(updatedStationId);
            if (entry != null) {
                boolean noNewImage = false;
                String title = entry.getTitle();
                // A blank or missing title leaves the current subtitle unchanged.
                boolean blankTitle = title == null || StringsKt.isBlank(title);
                if (!blankTitle) {
                    setSubtitle(entry.getTitle());
                }
                String imageUrl = entry.getImageUrl();
                if (imageUrl == null || StringsKt.isBlank(imageUrl)) {
                    noNewImage = true;
                }
                // The image is replaced only when the entry has a non-blank URL and keepImage is false.
                // Passing true keeps the current image while the subtitle is still updated.
                if (!noNewImage && !keepImage) {
                    this.imageUrl = entry.getImageUrl();
                }
            }
            // Returns true for any id match, even when the cache has no entry. For example, updatedStationId = 5
            // with station id 5 and no cached entry changes nothing but still returns true.
            return true;
        }
        return false;
    }
}

/*
 * Declares the callbacks a presenter drives on a paged module screen. There are calls to add or
 * replace station carousel pages and rows, and to update single items by index. Other calls toggle
 * loading, empty, error and content states, save podcast and episode entities, and start playback
 * or navigation. Because it extends ConnectionListener, implementers also receive that interface's
 * callbacks. The nested Defaults class supplies a default nodeId for the view-more navigation call
 * when its mask bit is set.
 */
package com.brirevio.browse;

import com.brirevio.base.ConnectionListener;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PageModule;
import com.brirevio.model.FeedData;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.event.PreviousEvent;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.PodcastEntity;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.ui.shared.adapter.card.StationPromptItem;

import java.util.ArrayList;
import java.util.List;

public interface PageModuleView extends ConnectionListener {

    void addPages(List<StationCarousel> pages);

    /**
     * Takes the station model, a list of page module ids, the module id and name, a page number
     * and a TV flag in one call, so implementers receive the whole row context at once.
     */
    void addPageItems(StationsPayload.Station pageModuleModel, ArrayList<Integer> pageModuleId, int moduleId,
            String moduleName, int pageNum, boolean isTv);

    void bindRow(StationCarouselItem pageItem, MessageCardItem carouselCards);

    void clearItems();

    /**
     * Returns the carousel item at a position, letting presenters read a row back by the same
     * index they use for removeItem and updateItem.
     */
    StationCarouselItem getRow(int position);

    /**
     * Boxed return types let implementers report that no page or module id is known.
     */
    Integer getPageId();

    Integer getModuleId();

    /**
     * The station id a branch link asked for, or null; the favorites section opens that station.
     */
    Integer getSourceId();

    String getTitle();

    boolean isLoading();

    void notifyDataChanged();

    void onBackPressed();

    void onStationDetailClicked(StationSourceEvent stationDetailClickedEvent);

    void openScreen(String activity, ModuleLayout nodeType);

    void playClip(Clip clip);

    void refreshList();

    void removeItem(int index);

    void saveEntity(RoomEpisodeEntity episode);

    void saveItem(PodcastEntity podcast);

    void scrollToPosition(int index);

    void selectItem(int index);

    void setFavoriteIds(List<Long> ids);

    /**
     * Index-based updates depend on the caller's indices matching the rows last set through
     * setRows or the add and set calls.
     */
    void setItemFavorite(int index, boolean isFavorite);

    void setPageState(StationsPayload.Station pageModuleModel, boolean isCurrentModel);

    void setPages(List<StationCarousel> pages);

    void setPosition(int moduleId);

    void setRows(List<BaseListItem> rows);

    void showPage(StationsPayload.Station pageModuleModel);

    /**
     * Takes the prompt item together with its visibility, a title and a list position.
     */
    void showStationPrompt(StationPromptItem prompt, boolean isVisible, String title, int position);

    void updateItem(int index, PodcastItemViewModel podcastViewModel, boolean isSelectedItem);

    void updateTitle(StationsPayload.Station pageModuleModel, String stationType, int position);

    void hideEmpty();

    void hideLoading();

    void showAlert(Podcast podcast, String title);

    void showCategoryScreen(String title, StationsPayload.Station pageModuleModel);

    void showContent();

    void showEmpty();

    /**
     * The error arrives as an int, unlike showThrowable and showMessage, which carry the error
     * object or text directly.
     */
    void showError(int error);

    void showItems(Podcast podcast, List<PodcastEpisode> items);

    void showLoading();

    void showMessage(String message);

    void showPlayerState(PageModule.CategoryNode nodeId);

    void showPlaylist(String category, List<FeedData> feedData, String playlistUrl);

    void showStatus(PreviousEvent previousEvent);

    void setItemPlaying(int moduleId, boolean isPlaying);

    void showThrowable(Throwable error);

    void showSubtitle(String playerSubtitle);

    /**
     * The index is boxed, so callers may pass null.
     */
    void navigateToPageModuleViewMoreScreen(final Integer index, int pageId, int nodeId);

    void stopPlayback();

    // Default-argument helper: a set bit in flags selects the default value for that parameter.
    final class Defaults {

        /**
         * Only bit 4, the third parameter, is tested. For example, flags 4 with nodeId 17
         * navigates with nodeId 0, while index and pageId always pass through unchanged.
         */
        public static void navigateToPageModuleViewMoreScreen(PageModuleView pageModuleView, final Integer index,
                int pageId, int nodeId, int flags, Object ignored) {
            // A non-null trailing marker throws UnsupportedOperationException instead of
            // forwarding the call.
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: navigateToPageModuleViewMoreScreen");
            }
            pageModuleView.navigateToPageModuleViewMoreScreen(index, pageId, (flags & 4) != 0 ? 0 : nodeId);
        }
    }
}

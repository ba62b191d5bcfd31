/*
 * Mutable holder for one page's loaded data: the PageDataEntity, the page modules as
 * NewsFeedSortMetaData, and two RoomEpisodeEntity lists, one for podcast modules and one for all
 * category episodes. Callers fill the fields after loading and read them back through the getters.
 * The lists start empty, and the page data stays null until setPageData is called.
 */
package com.brirevio.di.pagedata;

import com.brirevio.repository.NewsFeedSortMetaData;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PageDataState {
    public final List<NewsFeedSortMetaData> getPageModules() {
        // Returns the stored list itself, so any change a caller makes is seen by every other
        // reader of this state.
        return this.pageModules;
    }

    public final List<RoomEpisodeEntity> getPodcastModules() {
        return this.podcastModules;
    }

    private List<RoomEpisodeEntity> allCategoryEpisodesAsEntities = new ArrayList();
    private PageDataEntity pageData = null;
    private List<NewsFeedSortMetaData> pageModules = new ArrayList();
    private List<RoomEpisodeEntity> podcastModules = new ArrayList();

    public final List<RoomEpisodeEntity> getAllCategoryEpisodesAsEntities() {
        return this.allCategoryEpisodesAsEntities;
    }

    public final PageDataEntity getPageData() {
        return this.pageData;
    }

    public final void setPageModules(List<NewsFeedSortMetaData> list) {
        // A null list throws here, which keeps the rule that the three list fields are never null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.pageModules = list;
    }

    public final void setPageData(PageDataEntity pageDataEntity) {
        this.pageData = pageDataEntity;
    }

    public final void setPodcastModules(List<RoomEpisodeEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.podcastModules = list;
    }

    public final void setAllCategoryEpisodesAsEntities(List<RoomEpisodeEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.allCategoryEpisodesAsEntities = list;
    }
}

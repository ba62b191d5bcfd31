/*
 * Static helpers that pull PageModule and Station objects out of a StationContent graph, where
 * each level of nesting may be null. Each list helper walks the items and keeps only those whose
 * meta carries a page module, in source order. The station helper follows the station item to its
 * meta.
 */
package com.brirevio.repository;

import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;
import com.brirevio.ContentItem;
import com.brirevio.ContentList;
import com.brirevio.query.ContentListItem;
import com.brirevio.query.LocalyticsItem;
import com.brirevio.StationContent;
import com.brirevio.query.StationItem;

import java.util.ArrayList;
import java.util.List;

public final class EntityMappersKt {
    /**
     * Expects getLocalyticsList and its items to be non-null, since neither is checked. Null
     * items, and items without meta or module, are skipped, so three items where one lacks meta
     * give a list of two.
     */
    public static final List<PageModule> getLocalyticsModulesAsEntities(StationContent stationContent) {
        Iterable<LocalyticsItem> items = stationContent.getLocalyticsList().getLocalyticsItems();
        ArrayList<PageModule> list = new ArrayList<>();
        for (LocalyticsItem item : items) {
            LocalyticsItem.Meta meta;
            PageModule pageModule;
            if (item != null && (meta = item.getLocalyticsItemMeta()) != null) {
                pageModule = meta.getPageModule();
            } else {
                pageModule = null;
            }
            if (pageModule != null) {
                list.add(pageModule);
            }
        }
        return list;
    }

    /**
     * Returns null, not an empty list, when the content item, its list or its items are missing.
     * An empty items collection gives an empty list, so callers must handle null and empty as
     * different cases.
     */
    public static final List<PageModule> getPageModulesAsEntities(StationContent stationContent) {
        ContentItem contentItem = stationContent.getContentItem();
        ArrayList<PageModule> list = null;
        if (contentItem != null) {
            ContentList contentList = contentItem.getContentList();
            if (contentList != null) {
                Iterable<ContentListItem> items = contentList.getContentItems();
                if (items != null) {
                    list = new ArrayList<>();
                    for (ContentListItem item : items) {
                        ContentListItem.Meta meta;
                        PageModule pageModule;
                        if (item != null && (meta = item.getContentItemMeta()) != null) {
                            pageModule = meta.getPageModule();
                        } else {
                            pageModule = null;
                        }
                        if (pageModule != null) {
                            list.add(pageModule);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns null if the station item or its meta is missing; otherwise it returns whatever
     * station the meta holds, which may itself be null.
     */
    public static final Station getStation(StationContent stationContent) {
        StationItem stationItem = stationContent.getStationItem();
        if (stationItem != null) {
            StationItem.Meta meta = stationItem.getStationItemMeta();
            if (meta != null) {
                return meta.getStation();
            }
        }
        return null;
    }
}

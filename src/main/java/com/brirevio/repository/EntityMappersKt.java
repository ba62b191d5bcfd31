/*
 * Static helpers that pull PageModule and Station objects out of a page query's Data graph, where
 * each level of nesting may be null. Each list helper walks the items and keeps only those whose
 * meta carries a page module, in source order. The station helper follows the station item to its
 * meta.
 */
package com.brirevio.repository;

import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;
import com.brirevio.PageQueryFull.ContentBody;
import com.brirevio.PageQueryFull.ContentItem;
import com.brirevio.PageQueryFull.ContentList;
import com.brirevio.PageQueryFull.Data;
import com.brirevio.PageQueryFull.Node1;
import com.brirevio.PageQueryFull.StationById;

import java.util.ArrayList;
import java.util.List;

public final class EntityMappersKt {
    /**
     * Expects getLocalyticsList and its items to be non-null, since neither is checked. Null
     * items, and items without meta or module, are skipped, so three items where one lacks meta
     * give a list of two.
     */
    public static final List<PageModule> getLocalyticsModulesAsEntities(Data stationContent) {
        Iterable<Node1> items = stationContent.getLocalyticsPageModules().getNodes();
        ArrayList<PageModule> list = new ArrayList<>();
        for (Node1 item : items) {
            Node1.Fragments meta;
            PageModule pageModule;
            if (item != null && (meta = item.getFragments()) != null) {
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
    public static final List<PageModule> getPageModulesAsEntities(Data stationContent) {
        ContentBody contentItem = stationContent.getPageById();
        ArrayList<PageModule> list = null;
        if (contentItem != null) {
            ContentList contentList = contentItem.getPageModules();
            if (contentList != null) {
                Iterable<ContentItem> items = contentList.getNodes();
                if (items != null) {
                    list = new ArrayList<>();
                    for (ContentItem item : items) {
                        ContentItem.ContentItemMeta meta;
                        PageModule pageModule;
                        if (item != null && (meta = item.getFragments()) != null) {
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
    public static final Station getStation(Data stationContent) {
        StationById stationItem = stationContent.getStationById();
        if (stationItem != null) {
            StationById.StationByIdMeta meta = stationItem.getFragments();
            if (meta != null) {
                return meta.getStation();
            }
        }
        return null;
    }
}

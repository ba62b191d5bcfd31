/*
 * Tracks which app page is current and which page was last visited. Both are static fields shared
 * through the single instance, and both start as the homepage. selectPage turns a page number into
 * a page name and makes it current; it also records the page as last unless it is the player or
 * overflow page. setSourcePage only replaces the current page.
 */
package com.brirevio.navigation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PageNavigator {

    @NotNull
    public static final PageNavigator instance = new PageNavigator();

    @NotNull
    private static String lastPage = "homepage";

    @NotNull
    private static String currentPage = "homepage";

    private PageNavigator() {
    }

    @NotNull
    public final String getCurrentPage() {
        return currentPage;
    }

    @NotNull
    public final String getLastPage() {
        return lastPage;
    }

    // The player and overflow pages are never kept as the last page
    private final void rememberPage(String pageType) {
        if (!Intrinsics.areEqual(pageType, "player") && !Intrinsics.areEqual(pageType, "overflowpage")) {
            lastPage = pageType;
        }
    }

    // Maps a page number to its page name; unknown numbers fall back to the homepage
    public final void selectPage(int page) {
        String strPage;
        if (page == 1) {
            strPage = "explorepage";
        } else if (page == 2) {
            strPage = "player";
        } else if (page == 3) {
            strPage = "podcastpage";
        } else if (page == 5) {
            strPage = "searchpage";
        } else if (page == 6) {
            strPage = "overflowpage";
        } else {
            strPage = "homepage";
        }
        // Example: selectPage(3) then selectPage(2) leaves the current page as player and the last
        // page as podcastpage.
        currentPage = strPage;
        rememberPage(strPage);
    }

    public final void setSourcePage(String sourcePage) {
        Intrinsics.checkNotNullParameter(sourcePage, "sourcePage");
        // Unlike selectPage, this leaves the last page untouched and accepts any name, not only
        // the mapped ones.
        currentPage = sourcePage;
    }
}

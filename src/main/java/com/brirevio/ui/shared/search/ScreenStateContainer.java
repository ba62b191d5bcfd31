/*
 * Immutable snapshot of the search screen: its ScreenState, the lists to display, the current
 * search text and a connection flag. New snapshots come from copy or copy$default, which fill
 * unmasked fields from the arguments and masked ones from the existing snapshot. Equality compares
 * all four fields.
 */
package com.brirevio.ui.shared.search;

import java.util.Objects;

public final class ScreenStateContainer {

    private final ScreenState screenState;
    private final DisplayListItems displayList;
    private final String searchText;
    private final boolean hasConnection;

    public ScreenStateContainer(ScreenState screenState, DisplayListItems displayList, String searchText, boolean hasConnection) {
        this.screenState = screenState;
        this.displayList = displayList;
        this.searchText = searchText;
        this.hasConnection = hasConnection;
    }

    /**
     * Bit 1 keeps screenState, 2 keeps displayList, 4 keeps searchText and 8 keeps hasConnection
     * from the existing snapshot; mask 12 keeps the text and flag while taking the passed state
     * and list, and marker is ignored.
     */
    public static ScreenStateContainer copy$default(ScreenStateContainer screenStateContainer, ScreenState screenState, DisplayListItems displayList, String searchText, boolean hasConnection, int mask, Object marker) {
        if ((mask & 1) != 0) {
            screenState = screenStateContainer.screenState;
        }
        if ((mask & 2) != 0) {
            displayList = screenStateContainer.displayList;
        }
        if ((mask & 4) != 0) {
            searchText = screenStateContainer.searchText;
        }
        if ((mask & 8) != 0) {
            hasConnection = screenStateContainer.hasConnection;
        }
        return screenStateContainer.copy(screenState, displayList, searchText, hasConnection);
    }

    public final ScreenStateContainer copy(ScreenState screenState, DisplayListItems displayList, String searchText, boolean hasConnection) {
        return new ScreenStateContainer(screenState, displayList, searchText, hasConnection);
    }

    public final DisplayListItems getDisplayList() {
        return this.displayList;
    }

    public final ScreenState getScreenState() {
        return this.screenState;
    }

    public final boolean getHasConnection() {
        return this.hasConnection;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ScreenStateContainer)) return false;
            ScreenStateContainer screenStateContainer = (ScreenStateContainer)object;
            // ScreenState subclasses are singletons without their own equals, so this holds
            // exactly when both snapshots refer to the same state instance.
            if (!Objects.equals(this.screenState, screenStateContainer.screenState)) return false;
            if (!Objects.equals(this.displayList, screenStateContainer.displayList)) return false;
            if (!Objects.equals(this.searchText, screenStateContainer.searchText)) return false;
            if (this.hasConnection != screenStateContainer.hasConnection) return false;
        }
        return true;
    }

    public int hashCode() {
        int screenStateHash = this.screenState != null ? this.screenState.hashCode() : 0;
        int displayListHash = this.displayList != null ? this.displayList.hashCode() : 0;
        int searchTextHash = this.searchText != null ? this.searchText.hashCode() : 0;
        // The flag adds 1 when true and 0 when false, so two snapshots that differ only in it have
        // hash codes exactly one apart.
        int hasConnectionHash = this.hasConnection ? 1 : 0;
        return ((screenStateHash * 31 + displayListHash) * 31 + searchTextHash) * 31 + hasConnectionHash;
    }

    public String toString() {
        return "ScreenStateContainer(screenState=" + this.screenState + ", displayList=" + this.displayList + ", searchText=" + this.searchText + ", hasConnection=" + this.hasConnection + ")";
    }
}

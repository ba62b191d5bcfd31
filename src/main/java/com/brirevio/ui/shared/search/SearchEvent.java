/*
 * Closed set of user actions raised by the search screen, each one a nested subclass. Because the
 * constructor is private, no class outside this file can extend SearchEvent. Text events carry a
 * string, item clicks carry an id, and result clicks also carry a name and a SearchType. Each
 * subclass compares by value over its own fields and only against its own class, while Cancel is
 * one shared instance.
 */
package com.brirevio.ui.shared.search;

import java.util.Objects;

public abstract class SearchEvent {

    private SearchEvent() {
    }

    /**
     * Carries the submitted string; equals, hashCode and toString all tolerate a null text.
     */
    public static final class SubmitPressed
            extends SearchEvent {
        private final String text;

        public SubmitPressed(String text) {
            super();
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object object) {
            if (this != object) {
                // The instanceof check keeps a SubmitPressed from equalling a
                // SearchHistoryItemClick or any other text event with the same string, even though
                // their hash codes match.
                if (!(object instanceof SubmitPressed)) return false;
                SubmitPressed submitPressed = (SubmitPressed)object;
                if (!Objects.equals(this.text, submitPressed.text)) return false;
            }
            return true;
        }

        public int hashCode() {
            // A null text hashes to 0, matching equals, which treats two null texts as equal.
            return this.text != null ? this.text.hashCode() : 0;
        }

        public String toString() {
            return "SubmitPressed(text=" + this.text + ")";
        }
    }
    /**
     * Carries the new query text; compared and hashed like SubmitPressed but never equal to one.
     */
    public static final class QueryTextChanged
            extends SearchEvent {
        private final String newText;

        public QueryTextChanged(String newText) {
            super();
            this.newText = newText;
        }

        public final String getNewText() {
            return this.newText;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof QueryTextChanged)) return false;
                QueryTextChanged queryTextChanged = (QueryTextChanged)object;
                if (!Objects.equals(this.newText, queryTextChanged.newText)) return false;
            }
            return true;
        }

        public int hashCode() {
            return this.newText != null ? this.newText.hashCode() : 0;
        }

        public String toString() {
            return "QueryTextChanged(newText=" + this.newText + ")";
        }
    }
    /**
     * Identified only by its int id, so two clicks on the same id are equal and interchangeable as
     * map keys.
     */
    public static final class LocalStationItemClick
            extends SearchEvent {
        private final int id;

        public LocalStationItemClick(int id) {
            super();
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof LocalStationItemClick)) return false;
                LocalStationItemClick localStationItemClick = (LocalStationItemClick)object;
                if (this.id != localStationItemClick.id) return false;
            }
            return true;
        }

        public int hashCode() {
            // Integer.hashCode returns the value itself, so id 42 hashes to 42.
            return Integer.hashCode(this.id);
        }

        public String toString() {
            return "LocalStationItemClick(id=" + this.id + ")";
        }
    }
    /**
     * Same shape as LocalStationItemClick, but the class check in equals means the two never
     * compare equal, even for the same id.
     */
    public static final class RecentStationItemClick
            extends SearchEvent {
        private final int id;

        public RecentStationItemClick(int id) {
            super();
            this.id = id;
        }

        public final int getId() {
            return this.id;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof RecentStationItemClick)) return false;
                RecentStationItemClick recentStationItemClick = (RecentStationItemClick)object;
                if (this.id != recentStationItemClick.id) return false;
            }
            return true;
        }

        public int hashCode() {
            return Integer.hashCode(this.id);
        }

        public String toString() {
            return "RecentStationItemClick(id=" + this.id + ")";
        }
    }
    /**
     * Equality needs id, name and type to match.
     */
    public static final class StationResultItemClick
            extends SearchEvent {
        private final int id;
        private final String name;
        private final SearchType type;

        public StationResultItemClick(int id, String name, SearchType type) {
            super();
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final SearchType getType() {
            return this.type;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof StationResultItemClick)) return false;
                StationResultItemClick stationResultItemClick = (StationResultItemClick)object;
                if (this.id != stationResultItemClick.id) return false;
                if (!Objects.equals(this.name, stationResultItemClick.name)) return false;
                // Type equality goes through SearchType's own equals via Objects.equals, which is
                // null-safe.
                if (!Objects.equals(this.type, stationResultItemClick.type)) return false;
            }
            return true;
        }

        public int hashCode() {
            int idHash = Integer.hashCode(this.id);
            int nameHash = this.name != null ? this.name.hashCode() : 0;
            int typeHash = this.type != null ? this.type.hashCode() : 0;
            // Example: id 2 with name and type null gives (2 * 31 + 0) * 31 + 0 = 1922.
            return (idHash * 31 + nameHash) * 31 + typeHash;
        }

        public String toString() {
            return "StationResultItemClick(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
        }
    }
    /**
     * Same fields and hashing as StationResultItemClick; since equals checks the class, a podcast
     * click and a station click with the same id, name and type are never equal, though their hash
     * codes collide.
     */
    public static final class PodcastResultItemClick
            extends SearchEvent {
        private final int id;
        private final String name;
        private final SearchType type;

        public PodcastResultItemClick(int id, String name, SearchType type) {
            super();
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final SearchType getType() {
            return this.type;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof PodcastResultItemClick)) return false;
                PodcastResultItemClick podcastResultItemClick = (PodcastResultItemClick)object;
                if (this.id != podcastResultItemClick.id) return false;
                if (!Objects.equals(this.name, podcastResultItemClick.name)) return false;
                if (!Objects.equals(this.type, podcastResultItemClick.type)) return false;
            }
            return true;
        }

        public int hashCode() {
            int idHash = Integer.hashCode(this.id);
            int nameHash = this.name != null ? this.name.hashCode() : 0;
            int typeHash = this.type != null ? this.type.hashCode() : 0;
            return (idHash * 31 + nameHash) * 31 + typeHash;
        }

        public String toString() {
            return "PodcastResultItemClick(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
        }
    }
    /**
     * Carries a text value; equality and hashing follow SubmitPressed, limited to this class.
     */
    public static final class SearchHistoryItemClick
            extends SearchEvent {
        private final String text;

        public SearchHistoryItemClick(String text) {
            super();
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof SearchHistoryItemClick)) return false;
                SearchHistoryItemClick searchHistoryItemClick = (SearchHistoryItemClick)object;
                if (!Objects.equals(this.text, searchHistoryItemClick.text)) return false;
            }
            return true;
        }

        public int hashCode() {
            return this.text != null ? this.text.hashCode() : 0;
        }

        public String toString() {
            return "SearchHistoryItemClick(text=" + this.text + ")";
        }
    }
    /**
     * Carries a text value like the other text events and compares equal only to another
     * SearchXButtonClickEvent with the same text.
     */
    public static final class SearchXButtonClickEvent
            extends SearchEvent {
        private final String text;

        public SearchXButtonClickEvent(String text) {
            super();
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof SearchXButtonClickEvent)) return false;
                SearchXButtonClickEvent searchXButtonClickEvent = (SearchXButtonClickEvent)object;
                if (!Objects.equals(this.text, searchXButtonClickEvent.text)) return false;
            }
            return true;
        }

        public int hashCode() {
            return this.text != null ? this.text.hashCode() : 0;
        }

        public String toString() {
            return "SearchXButtonClickEvent(text=" + this.text + ")";
        }
    }
    /**
     * Has no fields, so the single shared INSTANCE stands for every cancel; it keeps Object's
     * identity equals, which suffices because the private constructor allows no second instance.
     */
    public static final class Cancel
            extends SearchEvent {
        public static final Cancel INSTANCE = new Cancel();

        private Cancel() {
            super();
        }
    }
}

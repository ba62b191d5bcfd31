/*
 * Holds one station's display data (title, slogan, image URL and numeric id) plus a subscribed
 * flag with the tag and preference key that go with it. Everything except subscribed is fixed at
 * construction. No method here binds views or persists anything; callers read the getters and
 * apply changes themselves.
 */
package com.brirevio.ui.shared.adapter.card;

public final class StationItemViewModel extends BaseCard {
    // Props
    private final String stationTitle;
    private final String stationImageUrl;
    private boolean subscribed;
    private final String notificationLocalyticsTag;
    private final String sharedPrefsKey;
    private final int stationId;
    private final String stationSlogan;


    // Misc
    public StationItemViewModel(String stationTitle,
                                String stationSlogan,
                                int stationId,
                                String stationImageUrl,
                                String notificationLocalyticsTag,
                                String sharedPrefsKey,
                                boolean subscribed) {
        // Passes the same superclass arguments as NotificationPromptViewModel, with no card.
        super(0, 0, null, 7, null);
        this.stationTitle = stationTitle;
        this.stationSlogan = stationSlogan;
        this.stationId = stationId;
        this.stationImageUrl = stationImageUrl;
        this.notificationLocalyticsTag = notificationLocalyticsTag;
        this.sharedPrefsKey = sharedPrefsKey;
        this.subscribed = subscribed;
    }


    // Methods
    public final String getStationTitle() {
        return this.stationTitle;
    }

    public final String getStationImageUrl() {
        return this.stationImageUrl;
    }

    public final boolean isSubscribed() {
        return this.subscribed;
    }

    public final void setSubscribed(boolean subscribed) {
        // Only the in-memory flag changes; any bound subscribe control must be rebound by the
        // caller to show it.
        this.subscribed = subscribed;

    }

    public final String getNotificationLocalyticsTag() {
        return this.notificationLocalyticsTag;
    }

    public final String getSharedPrefsKey() {
        return this.sharedPrefsKey;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final String getStationSlogan() {
        return this.stationSlogan;
    }
}

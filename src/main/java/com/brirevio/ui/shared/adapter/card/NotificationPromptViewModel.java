/*
 * Holds a notification prompt's title, a tag string, a shared-preferences key and an enabled flag.
 * Only the flag can change after construction. Nothing here reads or writes preferences, so
 * callers use getSharedPrefsKey themselves.
 */
package com.brirevio.ui.shared.adapter.card;

public final class NotificationPromptViewModel extends BaseCard {
    // Props
    private boolean enabled;
    private final String notificationTitle;
    private final String notificationLocalyticsTag;
    private final String sharedPrefsKey;


    // Misc
    public NotificationPromptViewModel(String notificationTitle,
                                       String notificationLocalyticsTag,
                                       String sharedPrefsKey,
                                       boolean enabled) {
        super(0, 0, null, 7, null);
        this.notificationTitle = notificationTitle;
        this.notificationLocalyticsTag = notificationLocalyticsTag;
        this.sharedPrefsKey = sharedPrefsKey;
        this.enabled = enabled;
    }


    // Methods
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        // Changes the in-memory flag only; no view or stored value is updated here.
        this.enabled = enabled;

    }

    public final String getNotificationLocalyticsTag() {
        return this.notificationLocalyticsTag;
    }

    public final String getNotificationTitle() {
        return this.notificationTitle;
    }

    public final String getSharedPrefsKey() {
        return this.sharedPrefsKey;
    }
}

/*
 * Groups two SingleLiveEvent<Void> signals passed to the constructor and exposes them only through
 * getters, so with no setters the same instances stay in place for every reader; each is fired
 * with call().
 */
package com.brirevio.ui.shared.events;

public final class ActivityEvents {
    private SingleLiveEvent<Void> requestWriteExternalStorageEvent;
    private SingleLiveEvent<Void> showFirstTimeSubscribedToast;

    public ActivityEvents(SingleLiveEvent<Void> requestWriteExternalStorageEvent,
                          SingleLiveEvent<Void> showFirstTimeSubscribedToast) {
        this.requestWriteExternalStorageEvent = requestWriteExternalStorageEvent;
        this.showFirstTimeSubscribedToast = showFirstTimeSubscribedToast;
    }

    public final SingleLiveEvent<Void> getRequestWriteExternalStorageEvent() {
        return requestWriteExternalStorageEvent;
    }

    public final SingleLiveEvent<Void> getShowFirstTimeSubscribedToast() {
        return showFirstTimeSubscribedToast;
    }
}

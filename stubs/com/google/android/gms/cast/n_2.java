/* Stand-in for the shortened name com.google.android.gms.cast.n_2: Play services' MediaQueueItem (a cast queue
 * entry), holding the served one: C = getItemId; getMediaInfo = getMedia, under the name the session callback reads. */
package com.google.android.gms.cast;

public final class n_2 {
    private final MediaQueueItem item;

    public n_2(MediaQueueItem item) {
        this.item = item;
    }

    public int C() {
        return item.getItemId();
    }

    public MediaInfo getMediaInfo() {
        return item.getMedia();
    }
}

/*
 * Immutable value holder for a queue, the item chosen to be prepared from it and that item's
 * index, with value equality over all three fields.
 */
package com.brirevio.playerComponents.interactive;

import android.support.v4.media.session.MediaSessionCompat.QueueItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The constructor does not check that preparedMediaIndex is in range or that it matches
 * preparedMedia's position in queue.
 */
public final class MediaToPrepareModel {
    private final List<QueueItem> queue;
    private final QueueItem preparedMedia;
    private final int preparedMediaIndex;

    public MediaToPrepareModel(List<QueueItem> queue, QueueItem preparedMedia, int preparedMediaIndex) {
        Intrinsics.checkNotNullParameter(queue, "queue");
        this.queue = queue;
        this.preparedMedia = preparedMedia;
        this.preparedMediaIndex = preparedMediaIndex;
    }

    public final QueueItem getPreparedMedia() {
        return this.preparedMedia;
    }

    public final int getPreparedMediaIndex() {
        return this.preparedMediaIndex;
    }

    public final List<QueueItem> getQueue() {
        return this.queue;
    }

    /**
     * Two models are equal when their queues and prepared items are equal (null-aware) and their
     * indexes match. List equality compares elements one by one in order.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof MediaToPrepareModel) {
                MediaToPrepareModel mediaToPrepareModel = (MediaToPrepareModel) object;
                if (Intrinsics.areEqual(this.queue, mediaToPrepareModel.queue) && Intrinsics.areEqual(this.preparedMedia, mediaToPrepareModel.preparedMedia) && this.preparedMediaIndex == mediaToPrepareModel.preparedMediaIndex) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the three field hashes with multiplier 31, counting a null preparedMedia as 0,
        // which is consistent with equals.
        int hashCode = ((this.queue != null ? this.queue.hashCode() : 0) * 31) + (this.preparedMedia != null ? this.preparedMedia.hashCode() : 0);
        return (hashCode * 31) + Integer.hashCode(this.preparedMediaIndex);
    }

    public String toString() {
        return "MediaToPrepareModel(queue=" + this.queue + ", preparedMedia=" + this.preparedMedia + ", preparedMediaIndex=" + this.preparedMediaIndex + ')';
    }
}

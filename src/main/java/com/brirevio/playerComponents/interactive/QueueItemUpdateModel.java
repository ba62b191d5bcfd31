/*
 * Immutable value object pairing a session queue item with its queue index and the updateAtStart
 * and isAddition flags, with equals, hashCode and toString all derived from those four fields.
 */
package com.brirevio.playerComponents.interactive;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.Objects;

public final class QueueItemUpdateModel {
    private final MediaSessionCompat.QueueItem item;
    private final int itemIndexInQueue;
    private final boolean updateAtStart;
    private final boolean isAddition;

    public QueueItemUpdateModel(MediaSessionCompat.QueueItem item, int itemIndexInQueue, boolean updateAtStart, boolean isAddition) {
        super();
        this.item = item;
        this.itemIndexInQueue = itemIndexInQueue;
        this.updateAtStart = updateAtStart;
        this.isAddition = isAddition;
    }

    public final MediaSessionCompat.QueueItem getItem() {
        return this.item;
    }

    public final int getItemIndexInQueue() {
        return this.itemIndexInQueue;
    }

    public final boolean isUpdateAtStart() {
        return this.updateAtStart;
    }

    public final boolean isAddition() {
        return this.isAddition;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; anything that is not an QueueItemUpdateModel, null
        // included, is unequal; items compare with Objects.equals, so two null items match.
        if (this != other) {
            if (other instanceof QueueItemUpdateModel) {
                QueueItemUpdateModel model = (QueueItemUpdateModel) other;
                if (!Objects.equals(this.item, model.item) || this.itemIndexInQueue != model.itemIndexInQueue || this.updateAtStart != model.updateAtStart || this.isAddition != model.isAddition) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        MediaSessionCompat.QueueItem item = this.item;
        // Folds the fields with multiplier 31, counting a null item as 0 and each flag as 1 or 0;
        // for example, a null item, index 2, true and false give ((0*31+2)*31+1)*31+0 = 1953.
        int result = (((item != null ? item.hashCode() : 0) * 31 + Integer.hashCode(this.itemIndexInQueue)) * 31 + (this.updateAtStart ? 1 : 0)) * 31 + (this.isAddition ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "QueueItemUpdateModel(item=" + this.item + ", itemIndexInQueue=" + this.itemIndexInQueue + ", updateAtStart=" + this.updateAtStart + ", isAddition=" + this.isAddition + ")";
    }
}

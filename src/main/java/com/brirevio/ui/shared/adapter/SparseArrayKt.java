/*
 * Lists the keys of a SparseArray of delegates by reading keyAt for every index from 0 to size
 * minus 1. SparseArray keeps its keys sorted, so the list is ascending; an empty array gives an
 * empty list.
 */
package com.brirevio.ui.shared.adapter;

import android.util.SparseArray;

import com.brirevio.ui.shared.adapter.delegates.AdapterDelegate;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SparseArrayKt {

    public static final List<Integer> getKeys(SparseArray<AdapterDelegate> $this$getKeys) {
        IntRange indices = RangesKt.until(0, $this$getKeys.size());
        ArrayList<Integer> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));

        Iterator<Integer> iterator = indices.iterator();
        while (iterator.hasNext()) {
            keys.add($this$getKeys.keyAt(((IntIterator) iterator).nextInt()));
        }

        return keys;
    }
}

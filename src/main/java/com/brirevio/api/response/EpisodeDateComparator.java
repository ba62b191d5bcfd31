/*
 * Compares two PodcastEpisode objects, cast from T, by the Long that
 * DurationFormatter.parseIsoToMillis returns for each published date.
 */
package com.brirevio.api.response;

import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.util.DurationFormatter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders episodes by published date, newest first; a missing date is parsed as an empty string.
public final class EpisodeDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T t1, final T t2) {
        DurationFormatter formatter = DurationFormatter.INSTANCE;
        // t2 goes first, reversing the order: with millis 100 for t1 and 200 for t2 the result is
        // positive, so t1 sorts after t2.
        String date1 = ((PodcastEpisode) t2).getPublishedDate();
        Long timeStamp1 = formatter.parseIsoToMillis(date1 == null ? "" : date1);
        String date2 = ((PodcastEpisode) t1).getPublishedDate();
        return ComparisonsKt.compareValues(timeStamp1, formatter.parseIsoToMillis(date2 != null ? date2 : ""));
    }
}

/*
 * Base for things placed in time: holds a random UUID id, a creation time and a TimeRange that
 * grows as fixes are added. setTimeRange merges old-style ranges that have no millisecond start or
 * end, instead of replacing the current range. getDuration uses the range's own length when it has
 * millisecond times, and the stored duration otherwise.
 */
package com.ralrelix.location.established;

import com.ralrelix.proguard.Keep;

import lib.mobile.core.ids.IdCreator;

import java.util.UUID;

/**
 * Only for internal use, do not import
 * @hide
 */
public abstract class Locatable implements Keep {

    /**
     * Marker for members used only by Json initialization
     */
    public static final String FOR_JSON_INITIALIZATION_ONLY = "unused";
    private static final String FOR_SIMULATION_ONLY = "unused";
    private static IdCreator idCreator = new IdCreator();

    private String id;
    private TimeRange timeRange;
    private Long duration;
    private Long createdAt;

    public Locatable() {
        id = createId(getClass());
        createdAt = System.currentTimeMillis();
    }

    public Locatable(Locatable other) {
        id = other.getId();
        createdAt = other.getCreatedAt();
        // The time range is copied, so the new object doesn't share a range with the source.
        timeRange = new TimeRange(other.getTimeRange());
        duration = other.getDuration();
    }

    private String createId(Class<?> klass) {
        return UUID.randomUUID().toString();
    }

    /**
     * @param source time range to check
     * @return true if the range has neither a start nor an end time in milliseconds
     */
    private boolean isOldStyleWeekRange(TimeRange source) {
        return source != null && source.getStartTimeMillis() == null && source.getEndTimeMillis() == null;
    }

    private void mergeOldStyleWeekRange(TimeRange source) {
        if (timeRange == null) {
            // The merge copies only start and end, so any other state already in the range is
            // kept.
            timeRange = new TimeRange();
        }

        timeRange.setStart(source.getStart());
        timeRange.setEnd(source.getEnd());
    }

    private void setCreatedAt(long v) {
        createdAt = v;
    }

    private void setDuration(Long duration) {
        this.duration = duration;
    }

    private void setId(String id) {
        this.id = id;
    }

    public static void setIdCreator(IdCreator idCreator) {
        Locatable.idCreator = idCreator;
    }

    public void add(Fix f) {
        // The range is created on the first fix, so a new Locatable has none until then.
        if (getTimeRange() == null) {
            timeRange = new TimeRange();
        }
        timeRange.add(f.getTime(), f.getTimezone());
    }

    /**
     * @return Milliseconds since the Locatable was created
     */
    public long age() {
        return System.currentTimeMillis() - getCreatedAt();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Locatable)) {
            return false;
        }

        return id.equals(((Locatable) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public long getDuration() {
        TimeRange timeRange = getTimeRange();

        if (timeRange == null) {
            return 0l;
        }

        // Without a range the duration is 0; with millisecond times it comes from the range,
        // otherwise from the stored duration.
        return timeRange.isRangeWithTimeInMillis() ? timeRange.getDurationInMillis() : (duration != null ? duration : 0l);
    }

    public String getId() {
        return id;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(TimeRange timeRange) {
        // An old-style range, with neither millisecond start nor end, has its start and end merged
        // into the current range; any other range, null included, replaces it outright.
        if (isOldStyleWeekRange(timeRange)) {
            mergeOldStyleWeekRange(timeRange);
        } else {
            this.timeRange = timeRange;
        }
    }
}

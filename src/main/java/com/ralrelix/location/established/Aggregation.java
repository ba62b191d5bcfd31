/*
 * Base for groups of Locatables, giving each a random UUID id and a creation time. Subclasses
 * supply the members through locatables(). getDuration sums their durations, and score() weights
 * each one by its age and adds a bonus for every member after the first. Two aggregations are
 * equal when their ids match.
 */
package com.ralrelix.location.established;

import com.ralrelix.proguard.Keep;

import lib.mobile.core.ids.IdCreator;

import java.util.List;
import java.util.UUID;

/**
 * Base for groupings of Locatables.

 * @hide
 */
public abstract class Aggregation implements Keep {

    private static IdCreator idCreator = new IdCreator();

    public long createdAt;

    /**
     * For simulation use
     */
    public static final String FOR_SIMULATION_ONLY = "unused";

    /**
     * A day in Milliseconds
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * Marker for members used only by Json initialization
     */
    public static final String FOR_JSON_INITIALIZATION_ONLY = "unused";

    /**
     * Total duration of the locatables, computed on first use.
     */
    public Long duration;

    /**
     * A unique identifier
     */
    public String id;

    public Aggregation() {
        id = createId(getClass());
        createdAt = System.currentTimeMillis();
    }

    public Aggregation(Aggregation other) {
        // The copy keeps the same id and creation time, so it is equal to the source; duration is
        // not copied and is recomputed on first use.
        this.id = other.id;
        this.createdAt = other.createdAt;
    }

    private void setCreatedAt(long v) {
        createdAt = v;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    private void setId(String id) {
        if (id == null) {
            throw new IllegalArgumentException("Can't clear an id");
        }
        this.id = id;
    }

    public static void setIdCreator(IdCreator idCreator) {
        Aggregation.idCreator = idCreator;
    }

    public void calcTimes() {
        long total = 0;
        for (Locatable l : locatables()) {
            total += l.getDuration();
        }

        duration = total;
    }

    public String createId(Class<?> klass) {
        return UUID.randomUUID().toString();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Aggregation) {
            return getId().equals(((Aggregation) other).getId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public abstract List<? extends Locatable> locatables();

    public long getCreatedAt() {
        return createdAt;
    }

    public long getDuration() {
        // The sum is worked out on the first call, kept in duration, and returned on later calls
        // without going over the locatables again.
        if (duration == null) {
            calcTimes();
        }

        return duration;
    }

    public String getId() {
        return id;
    }

    public double score() {
        return score(System.currentTimeMillis());
    }

    public double score(long now) {
        double score = 0.0;

        for (Locatable l : locatables()) {
            // Age is clamped at 0, so a creation time after now counts as brand new.
            long time = Math.max(0, now - l.getCreatedAt());

            double weight;
            // Age bands: under 7 days weighs 1.0, 7 to 21 days weighs 0.5, and older weighs 0.2.
            if (time < 7 * ONE_DAY) {
                weight = 1.0;
            } else if (time < 21 * ONE_DAY) {
                weight = 0.5;
            } else {
                weight = 0.2;
            }

            // Adds duration in minutes times weight. Two 30-minute locatables, aged 3 and 10 days,
            // give 30 + 15 = 45, and the line below adds 60, for 105.
            score += l.getDuration() / 1000.0 / 60.0 * weight;
        }
        // Adds 60 for each member beyond the first; an empty or single-member group gets no bonus.
        score += Math.max(0, locatables().size() - 1) * 60;

        return score;
    }
}

/*
 * Decides whether an action may go ahead by counting attempts and halving the count once per
 * period, so old attempts fade out. allowed() refuses once the count passes the allowable limit,
 * unless nothing has been allowed for maxBlockedInterval, which lets an occasional action through.
 * After each call, persist() saves the state through the registered ThrottlePersistence, but only
 * when the result flips or enough time and calls have built up. allowed() is synchronized;
 * release() and the setters are not.
 */
package com.ralrelix.internal.util;

import com.ralrelix.proguard.Keep;

import lib.mobile.core.logging.Logger;
import lib.mobile.core.store.ThrottleStore;
import lib.mobile.core.store.ThrottleStoreImpl;
import lib.mobile.core.throttle.ThrottlePersistence;

/**
 * A simple throttle with a name, an allowable count and a period.  Each call to allowed() counts as one action; the
 * count is halved once per period.  Actions beyond the allowable count are refused, unless the last allowed action
 * is older than the maximum blocked interval.
 * "name" is used when persisting the throttle.
 *
 * Note: the persistence is not exact; the state is only saved when the result switches or enough time has passed.
 */
public class Throttle implements Keep {
    private static final Logger privateLogger = new Logger(Throttle.class.getName());

    /**
     * Persistence timing: at least one minute between routine saves, one hour before a save is
     * forced, and more than five calls before a routine save.
     */
    public static final long PERSISTENCE_MIN_INTERVAL = 60_000L;
    public static final long PERSISTENCE_MAX_INTERVAL = PERSISTENCE_MIN_INTERVAL * 60;
    public static final int PERSISTENCE_COUNT = 5;

    private int allowable;
    private String name;
    private double count;
    private long period;
    private long maxBlockedInterval;
    private long lastDivide;
    private long lastAllow;
    private int countSincePersisted;
    private long lastPersisted;
    private boolean lastResult;
    private boolean switchedResult;
    private ThrottlePersistence persistence;

    public Throttle() {
    }

    public Throttle(String name, int allowable, long period, long maxBlockedInterval) {
        this.name = name;
        this.allowable = allowable;
        this.period = period;
        this.maxBlockedInterval = maxBlockedInterval;
        lastAllow = now();
        lastDivide = lastAllow;
    }

    private void divide() {
        // Halves at most once per call, however many periods have passed. With period 60000 and a
        // count of 8, a call more than a minute after lastDivide leaves 4.
        if (now() > lastDivide + period) {
            count /= 2;
            lastDivide = now();
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private void persist() {
        countSincePersisted++;
        long interval = now() - lastPersisted;

        // lastPersisted starts at 0, so the first call always saves. After that, a save happens on
        // a result flip, after more than an hour, or after more than five calls once more than a
        // minute has passed.
        if (switchedResult || interval > PERSISTENCE_MAX_INTERVAL || (countSincePersisted > PERSISTENCE_COUNT && interval > PERSISTENCE_MIN_INTERVAL)) {
            // setPersistence must be called before allowed or release, because the persistence is
            // used here with no null check.
            ThrottlePersistence persistence = this.persistence;
            if (persistence.throttles.get(getName()) == null) {
                ThrottlePersistence.logger.error("Throttle not registered: {}", getName());
            } else {
                ThrottleStore store = persistence.store;
                String name = getName();
                ((ThrottleStoreImpl) store).saveThrottle(name, this);
            }
            lastPersisted = now();
            countSincePersisted = 0;
        }
    }

    public synchronized boolean allowed() {
        divide();
        count++;

        // Refused only if the count is over the limit and an action was allowed within
        // maxBlockedInterval. With allowable 3, the fourth quick call is refused, and once
        // maxBlockedInterval passes since the last allow, one more call gets through.
        if (count > allowable && lastAllow > (now() - maxBlockedInterval)) {
            // don't allow the action
            privateLogger.trace("Throttled: {}", getName());
            // switchedResult is true when this call's result differs from the previous one, which
            // forces persist() to save at once.
            switchedResult = lastResult;
            lastResult = false;
        } else {
            lastAllow = now();
            switchedResult = !lastResult;
            lastResult = true;
        }

        persist();

        return lastResult;
    }

    public double getCount() {
        return count;
    }

    public long getLastAllow() {
        return lastAllow;
    }

    public long getLastDivide() {
        return lastDivide;
    }

    public String getName() {
        return name;
    }

    public void release() {
        divide();
        persist();
    }

    public void setAllowable(int allowable) {
        this.allowable = allowable;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setLastAllow(long lastAllow) {
        this.lastAllow = lastAllow;
    }

    public void setLastDivide(long lastDivide) {
        this.lastDivide = lastDivide;
    }

    public void setMaxBlockedInterval(long maxBlockedInterval) {
        this.maxBlockedInterval = maxBlockedInterval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setPersistence(ThrottlePersistence persistence) {
        this.persistence = persistence;
    }
}

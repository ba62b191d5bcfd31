/*
 * Holds one place's identity, attributes and entry delay, along with live presence state. Presence
 * is tracked as the beacon and geofence ids the device is currently inside, plus beacons seen
 * recently with their last-seen times. Timestamped beacon entries older than three days are
 * dropped whenever the aged beacon data is read. Access to that map is synchronized, but the
 * current-presence sets are not. The delay managers read presence through isCurrentlyAtBeacon.
 */
package com.ralrelix.internal.places;

import com.ralrelix.proguard.Keep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InternalPlace implements Keep {
    /**
     * Equals 259,200,000 ms, which fits in an int before widening to long.
     */
    static final long MAX_BEACON_AGE = 72 * 3600 * 1000; // 3 days
    private Long id;
    private String uuid;
    private String name;
    private String domain;
    private List<InternalAttribute> attributes;
    private int entryDelayInSeconds;
    /**
     * Maps a beacon id to the millisecond timestamp when it was last recorded.
     */
    private Map<String, Long> agedBeaconIds = new HashMap<String, Long>();
    private Set<Long> geofenceIds = new HashSet<Long>();
    /**
     * Beacon ids the device is inside right now, which is separate from the aged map above.
     */
    private Set<String> beaconIdsCurrentlyIn = new HashSet<String>();
    private Set<Long> geofenceIdsCurrentlyIn = new HashSet<Long>();
    private long entryTimeMillis;
    private long exitTimeMillis;
    private String visitID;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {

        this.name = name;
    }

    /**
     * Prunes stale entries first, then returns the map's live key-set view rather than a copy.
     */
    public synchronized Set<String> validBeaconIds() {
        cleanupOldBeaconIds();
        return agedBeaconIds.keySet();
    }

    /**
     * Returns the internal map itself, after pruning, so changes made by callers affect this
     * place.
     */
    public synchronized Map<String, Long> getAgedBeaconIds() {
        cleanupOldBeaconIds();
        return agedBeaconIds;
    }

    /**
     * Replaces the map by reference. A null is tolerated by addBeaconId, which recreates the map.
     */
    public synchronized void setAgedBeaconIds(Map<String, Long> agedBeaconIds) {
        this.agedBeaconIds = agedBeaconIds;
    }

    public Set<Long> getGeofenceIds() {
        return geofenceIds;
    }

    public void setGeofenceIds(Set<Long> geofenceIds) {
        this.geofenceIds = geofenceIds;
    }

    public Set<String> getBeaconIdsCurrentlyIn() {
        return beaconIdsCurrentlyIn;
    }

    public void setBeaconIdsCurrentlyIn(Set<String> beaconIdsCurrentlyIn) {
        this.beaconIdsCurrentlyIn = beaconIdsCurrentlyIn;
    }

    public synchronized void addBeaconId(String beaconId) {
        if (agedBeaconIds == null) {
            agedBeaconIds = new HashMap<String, Long>();
        }
        // Re-adding an id overwrites its timestamp with the current time, which restarts its
        // three-day age.
        agedBeaconIds.put(beaconId, System.currentTimeMillis());
    }

    public synchronized void addBeaconId(String beaconId, long timestamp) {
        if (agedBeaconIds == null) {
            agedBeaconIds = new HashMap<String, Long>();
        }
        agedBeaconIds.put(beaconId, timestamp);
    }


    /**
     * Adds to the existing entries without clearing them, and stamps every id with the current
     * time.
     */
    public synchronized void setBeaconIds(Set<String> beaconIds) {
        for (String beaconId : beaconIds) {
            agedBeaconIds.put(beaconId, System.currentTimeMillis());
        }
    }


    public void addGeofenceIdCurrentlyIn(Long geofenceId) {
        if (geofenceIdsCurrentlyIn == null) {
            geofenceIdsCurrentlyIn = new HashSet<Long>();
        }
        geofenceIdsCurrentlyIn.add(geofenceId);
    }

    public void addBeaconIdCurrentlyIn(String beaconId) {
        if (beaconIdsCurrentlyIn == null) {
            beaconIdsCurrentlyIn = new HashSet<String>();
        }
        beaconIdsCurrentlyIn.add(beaconId);
    }

    public void removeBeaconIdCurrentlyIn(String beaconId) {
        if (beaconIdsCurrentlyIn != null) {
            beaconIdsCurrentlyIn.remove(beaconId);
        }
    }

    /**
     * A null set counts as not present instead of throwing.
     */
    public boolean isCurrentlyAtBeacon(String beaconId) {
        return beaconIdsCurrentlyIn == null ? false : beaconIdsCurrentlyIn.contains(beaconId);
    }

    public void addGeofenceId(Long geofenceId) {
        if (geofenceIds == null) {
            geofenceIds = new HashSet<Long>();
        }
        geofenceIds.add(geofenceId);
    }

    public void removeGeofenceIdCurrentlyIn(Long geofenceId) {
        if (geofenceIdsCurrentlyIn != null) {
            geofenceIdsCurrentlyIn.remove(geofenceId);
        }
    }

    public boolean isCurrentlyAtGeofence(long geofenceId) {
        return geofenceIdsCurrentlyIn == null ? false : geofenceIdsCurrentlyIn.contains(geofenceId);
    }

    public Set<Long> getGeofenceIdsCurrentlyIn() {
        return geofenceIdsCurrentlyIn;
    }

    public void setGeofenceIdsCurrentlyIn(Set<Long> geofenceIdsCurrentlyIn) {
        this.geofenceIdsCurrentlyIn = geofenceIdsCurrentlyIn;
    }

    public long getEntryTimeMillis() {
        return entryTimeMillis;
    }

    public void setEntryTimeMillis(long entryTimeMillis) {
        this.entryTimeMillis = entryTimeMillis;
    }

    public long getExitTimeMillis() {
        return exitTimeMillis;
    }

    public void setExitTimeMillis(long exitTimeMillis) {
        this.exitTimeMillis = exitTimeMillis;
    }

    public String getVisitID() {
        return visitID;
    }

    public void setVisitID(String visitID) {
        this.visitID = visitID;
    }

    /**
     * True if the device is inside any beacon or any geofence of this place. Null sets count as
     * empty.
     */
    public boolean isAtAnyFence() {
        if (beaconIdsCurrentlyIn != null && beaconIdsCurrentlyIn.size() > 0) {
            return true;
        }
        if (geofenceIdsCurrentlyIn != null && geofenceIdsCurrentlyIn.size() > 0) {
            return true;
        }
        return false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<InternalAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<InternalAttribute> attributes) {
        this.attributes = attributes;
    }

    public int getEntryDelayInSeconds() {
        return entryDelayInSeconds;
    }

    public void setEntryDelayInSeconds(int entryDelayInSeconds) {
        this.entryDelayInSeconds = entryDelayInSeconds;
    }

    /**
     * Lists current beacon ids, then current geofence ids, and trims the final ", ". For example,
     * beacons {a} and geofences {7} give "a, 7". Order within each set follows the HashSet.
     */
    public String status() {
        StringBuilder ret = new StringBuilder();
        for (String beaconId : beaconIdsCurrentlyIn) {
            ret.append(beaconId);
            ret.append(", ");
        }

        for (Long geofenceId : geofenceIdsCurrentlyIn) {
            ret.append(geofenceId);
            ret.append(", ");
        }

        if (ret.length() > 0) {
            ret.setLength(ret.length() - 2);
            return ret.toString();
        }
        // Returned when both current sets are empty.
        return "--NONE--";
    }

    /**
     * Collects expired ids first and removes them afterwards, because removing from a HashMap
     * while iterating its entry set throws ConcurrentModificationException. It is not synchronized
     * itself and relies on the synchronized callers above. For example, at now = 300,000,000 the
     * cutoff is 40,800,000, so an entry stamped 40,000,000 is removed.
     */
    void cleanupOldBeaconIds() {
        Set<String> toRemove = null;
        for (Map.Entry<String, Long> entry : agedBeaconIds.entrySet()) {
            // The cutoff is recomputed for each entry, so it can move slightly during one pass.
            long age = System.currentTimeMillis() - MAX_BEACON_AGE;
            if (entry.getValue() < age) {
                if (toRemove == null) {
                    toRemove = new HashSet<String>();
                }
                toRemove.add(entry.getKey());
            }
        }
        if (toRemove != null) {
            for (String beaconId : toRemove) {
                agedBeaconIds.remove(beaconId);
            }
        }
    }

}

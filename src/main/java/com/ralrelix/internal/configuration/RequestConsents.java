/*
 * Holds three nullable consent flags, for places, established locations and breadcrumbs, with
 * value-based equals and hashCode so that two instances compare by their flags rather than by
 * identity. Each flag can be true, false or null, and null is kept as a distinct third state.
 */
package com.ralrelix.internal.configuration;

import com.ralrelix.proguard.Keep;

public class RequestConsents implements Keep {
    private Boolean breadcrumbs;
    private Boolean establishedLocations;
    private Boolean places;

    /**
     * Compares places, then established locations, then breadcrumbs. Two nulls count as equal, and
     * a null against a non-null counts as unequal. The exact-class check means a subclass instance
     * never equals a RequestConsents.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            RequestConsents requestConsents = (RequestConsents) obj;
            Boolean places = this.places;
            Boolean otherPlaces = requestConsents.places;
            if (places != null ? places.equals(otherPlaces) : otherPlaces == null) {
                Boolean establishedLocations = this.establishedLocations;
                Boolean otherEstablishedLocations = requestConsents.establishedLocations;
                if (establishedLocations != null ? establishedLocations.equals(otherEstablishedLocations) : otherEstablishedLocations == null) {
                    Boolean breadcrumbs = this.breadcrumbs;
                    Boolean otherBreadcrumbs = requestConsents.breadcrumbs;
                    if (breadcrumbs != null) {
                        return breadcrumbs.equals(otherBreadcrumbs);
                    }
                    return otherBreadcrumbs == null;
                }
            }
        }
        return false;
    }

    public Boolean getBreadcrumbs() {
        return this.breadcrumbs;
    }

    public Boolean getEstablishedLocations() {
        return this.establishedLocations;
    }

    public Boolean getPlaces() {
        return this.places;
    }

    /**
     * Folds the flags as (places*31 + establishedLocations)*31 + breadcrumbs, with null
     * contributing 0. It uses the same fields that equals compares, so equal objects hash alike.
     * For example, all three null gives 0.
     */
    @Override // java.lang.Object
    public int hashCode() {
        Boolean places = this.places;
        int breadcrumbsHash = 0;
        int hashCode = (places != null ? places.hashCode() : 0) * 31;
        Boolean establishedLocations = this.establishedLocations;
        int hashCode2 = (hashCode + (establishedLocations != null ? establishedLocations.hashCode() : 0)) * 31;
        Boolean breadcrumbs = this.breadcrumbs;
        if (breadcrumbs != null) {
            breadcrumbsHash = breadcrumbs.hashCode();
        }
        return hashCode2 + breadcrumbsHash;
    }

    public void setBreadcrumbs(Boolean breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public void setEstablishedLocations(Boolean establishedLocations) {
        this.establishedLocations = establishedLocations;
    }

    public void setPlaces(Boolean places) {
        this.places = places;
    }
}

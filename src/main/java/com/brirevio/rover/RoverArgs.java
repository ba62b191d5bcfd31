/*
 * Immutable value pairing an experience id with a campaign id. Equality, hashing and the text form
 * all use both fields, and either field may be null.
 */
package com.brirevio.rover;

import java.util.Objects;

public final class RoverArgs {
    private final String experienceId;
    private final String campaignId;

    public RoverArgs(String experienceId, String campaignId) {
        this.experienceId = experienceId;
        this.campaignId = campaignId;
    }

    public final String getCampaignId() {
        return campaignId;
    }

    public final String getExperienceId() {
        return experienceId;
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once. Otherwise the other object must be a RoverArgs whose two
        // ids match pairwise through Objects.equals, so two nulls count as equal.
        if (this != o) {
            if (o instanceof RoverArgs) {
                RoverArgs other = (RoverArgs) o;
                if (Objects.equals(experienceId, other.experienceId) && Objects.equals(campaignId, other.campaignId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes as 0, so with both ids null the result is 0 * 31 + 0 = 0, which agrees
        // with equals treating nulls as equal.
        int result = (experienceId != null ? experienceId.hashCode() : 0) * 31;
        return result + (campaignId != null ? campaignId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoverArgs(experienceId=" + experienceId + ", campaignId=" + campaignId + ")";
    }
}

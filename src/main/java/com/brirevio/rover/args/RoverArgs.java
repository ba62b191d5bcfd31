/*
 * An immutable pair of experience ID and campaign ID with value-based equality, hashing and a
 * readable toString.
 */
package com.brirevio.rover.args;

import kotlin.jvm.internal.Intrinsics;

public final class RoverArgs {
    private final String campaignId;
    private final String experienceId;

    public RoverArgs(String experienceId, String campaignId) {
        Intrinsics.checkNotNullParameter(experienceId, "experienceId");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        this.experienceId = experienceId;
        this.campaignId = campaignId;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final String getExperienceId() {
        return this.experienceId;
    }

    /**
     * Two objects are equal when they are the same instance, or when the other is a RoverArgs
     * whose experience and campaign IDs both match. Any other type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RoverArgs) {
                RoverArgs roverArgs = (RoverArgs) obj;
                if (!Intrinsics.areEqual(this.experienceId, roverArgs.experienceId) || !Intrinsics.areEqual(this.campaignId, roverArgs.campaignId)) {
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
        String experience = this.experienceId;
        int campaignHash = 0;
        // The hash is 31 times the experience hash plus the campaign hash, which keeps it
        // consistent with equals; for example, hashes 2 and 5 give 67. Null fields count as 0.
        int hashCode = (experience != null ? experience.hashCode() : 0) * 31;
        String campaign = this.campaignId;
        if (campaign != null) {
            campaignHash = campaign.hashCode();
        }
        return hashCode + campaignHash;
    }

    @Override
    public String toString() {
        return "RoverArgs(experienceId=" + this.experienceId + ", campaignId=" + this.campaignId + ")";
    }
}

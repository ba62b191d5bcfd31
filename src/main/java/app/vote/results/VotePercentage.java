/*
 * A working record for ResultsNormalizer: an option key, its truncated whole percentage, and the
 * fraction lost by truncation. The fraction decides which options receive leftover points.
 */
package app.vote.results;

import kotlin.jvm.internal.Intrinsics;

final class VotePercentage {
   private final float fractional;
   private final String key;
   /**
    * The only mutable field, raised by one for each leftover point during normalization.
    */
   private int votePercentage;

   public VotePercentage(String key, int votePercentage, float fractional) {
      this.key = key;
      this.votePercentage = votePercentage;
      this.fractional = fractional;
   }

   public final float getFractional() {
      return this.fractional;
   }

   public final String getKey() {
      return this.key;
   }

   public final int getVotePercentage() {
      return this.votePercentage;
   }

   public final void setVotePercentage(int votePercentage) {
      this.votePercentage = votePercentage;
   }

   @Override
   public String toString() {
      return "VotesWithFractional(key=" + this.key + ", votePercentage=" + this.votePercentage + ", fractional=" + this.fractional + ")";
   }

   @Override
   public int hashCode() {
      String key = this.key;
      // The hash includes the mutable votePercentage, so it changes when setVotePercentage runs. A
      // hash-based collection holding the instance would then fail to find it.
      return ((key != null ? key.hashCode() : 0) * 31 + this.votePercentage) * 31 + Float.floatToIntBits(this.fractional);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VotePercentage) {
            VotePercentage that = (VotePercentage)other;
            if (Intrinsics.areEqual(this.key, that.key) && this.votePercentage == that.votePercentage && Float.compare(this.fractional, that.fractional) == 0) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }
}

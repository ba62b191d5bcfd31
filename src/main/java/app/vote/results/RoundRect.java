/*
 * An immutable value holding the rectangle, corner radius and stroke width that RoundBorderView
 * draws. Equality and hashing cover all three fields.
 */
package app.vote.results;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class RoundRect {
   private final float borderRadius;
   private final float borderStrokeWidth;
   /**
    * Holds the RectF passed in, not a copy.
    */
   private final RectF rectF;


   public RoundRect(RectF rectF, float borderRadius, float borderStrokeWidth) {
      this.rectF = rectF;
      this.borderRadius = borderRadius;
      this.borderStrokeWidth = borderStrokeWidth;
   }

   public final RectF getRectF() {
      return this.rectF;
   }

   public final float getBorderRadius() {
      return this.borderRadius;
   }

   public final float getBorderStrokeWidth() {
      return this.borderStrokeWidth;
   }

   public final RoundRect copy(RectF rectF, float borderRadius, float borderStrokeWidth) {
      return new RoundRect(rectF, borderRadius, borderStrokeWidth);
   }

   // Each set bit in mask keeps the current value of the matching field instead of the argument
   public static RoundRect copy$default(RoundRect source, RectF rectF, float borderRadius, float borderStrokeWidth, int mask, Object marker) {
      // Mask 6 (bits 2 and 4) keeps the radius and stroke width from source and uses the passed
      // rectF. The marker argument is never read.
      if ((mask & 1) != 0) {
         rectF = source.rectF;
      }

      if ((mask & 2) != 0) {
         borderRadius = source.borderRadius;
      }

      if ((mask & 4) != 0) {
         borderStrokeWidth = source.borderStrokeWidth;
      }

      return source.copy(rectF, borderRadius, borderStrokeWidth);
   }

   @Override
   public  String toString() {
      return "RoundRect(rectF=" + this.rectF + ", borderRadius=" + this.borderRadius + ", borderStrokeWidth=" + this.borderStrokeWidth + ")";
   }

   @Override
   public  int hashCode() {
      RectF rectF = this.rectF;
      // Combines the field hashes with multiplier 31. Floats hash by their bit pattern, which
      // matches the Float.compare checks in equals.
      return ((rectF != null ? rectF.hashCode() : 0) * 31 + Float.floatToIntBits(this.borderRadius)) * 31 + Float.floatToIntBits(this.borderStrokeWidth);
   }

   @Override
   public  boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RoundRect) {
            RoundRect that = (RoundRect)other;
            // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            if (Intrinsics.areEqual(this.rectF, that.rectF) && Float.compare(this.borderRadius, that.borderRadius) == 0 && Float.compare(this.borderStrokeWidth, that.borderStrokeWidth) == 0) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}

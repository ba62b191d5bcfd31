/*
 * A View that strokes a rounded rectangle inside its bounds using a Border's width, radius and
 * color. setBorder and onSizeChanged both rebuild the RoundRect and stroke Paint from the current
 * size. onDraw paints only once that geometry exists.
 */
package app.vote.results;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.core.kit.dsl.PaintingDslKt;
import app.layout.block.Border;
import app.core.kit.ui.DensityUtils;

public final class RoundBorderView extends View {

   private Border border = null;
   private Paint borderPaint = new Paint();
   private RoundRect roundRect = null;

   public RoundBorderView(Context context) {
      super(context);
   }

   private void setBorderRoundRect(Border border) {
      // A stroke is centred on its path, so the rectangle is inset by half the stroke width to
      // keep the whole line inside the view.
      float borderHalfWidth = (float) DensityUtils.dpToPx(border.getWidth(), this.getResources().getDisplayMetrics()) / (float) 2;
      float radius = (float) DensityUtils.dpToPx(border.getRadius(), this.getResources().getDisplayMetrics());
      float strokeWidth = (float) DensityUtils.dpToPx(border.getWidth(), this.getResources().getDisplayMetrics());
      // The radius shrinks by that same half width. For example, a 16 px radius with a 4 px stroke
      // gives 14. The radius clamps to 0 once the stroke is at least twice the radius.
      float borderRadius = radius - borderHalfWidth;
      if (!(borderRadius > 0.0F)) {
         borderRadius = 0.0F;
      }

      // The view's current size is read here, so a call before layout sees 0 by 0. onSizeChanged
      // rebuilds the rect once real sizes arrive.
      RoundRect rect = new RoundRect(new RectF(borderHalfWidth, borderHalfWidth, (float) this.getWidth() - borderHalfWidth, (float) this.getHeight() - borderHalfWidth), borderRadius, strokeWidth);
      this.roundRect = rect;
      Paint borderPiant = new Paint();
      this.borderPaint = PaintingDslKt.configure(borderPiant, DensityUtils.parseColor(border.getColor()), Paint.Style.STROKE, DensityUtils.dpToPx(border.getWidth(), this.getResources().getDisplayMetrics()));

   }

   public final Border getBorder() {
      return this.border;
   }

   @Override
   protected void onDraw(Canvas canvas) {

      super.onDraw(canvas);
      final RoundRect roundRect = this.roundRect;
      // Drawing is skipped when the stroke is exactly 0 px. The inner null check covers a border
      // that was never set.
      if (roundRect == null || roundRect.getBorderStrokeWidth() != 0.0F) {

         final RoundRect currentRect = this.roundRect;
         if (currentRect != null) {
            canvas.drawRoundRect(currentRect.getRectF(), currentRect.getBorderRadius(), currentRect.getBorderRadius(), this.borderPaint);
         }
      }
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      final Border applyBorder = this.border;
      if (applyBorder != null) {
         this.setBorderRoundRect(applyBorder);
      }
   }

   public final void setBorder(Border border) {
      this.border = border;
      final Border applyBorder = this.border;
      if (applyBorder != null) {
         this.setBorderRoundRect(applyBorder);
      }
   }
}

/*
 * Base class for a drawable whose drawing is driven by ValueAnimators that a subclass supplies. On
 * the first start the result of the subclass's createAnimators is cached. Each animator then gets
 * the update listener registered for it and is started, and the drawable is invalidated. Stop
 * detaches all listeners and ends the animators that had started. Drawing goes to the subclass
 * with one shared Paint, and the current bounds are kept in a private copy that subclasses read
 * through the width and height getters.
 */
package com.brirevio.ui.shared.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedDrawable extends Drawable implements Animatable {

    public static final Companion companion = new Companion();
    /**
     * Shared zero-size rectangle, so getBoundsWidth and getBoundsHeight return 0 until the first
     * onBoundsChange arrives.
     */
    private static final Rect EMPTY_BOUNDS = new Rect();
    /**
     * Assigned once by ensureAnimators; it stays null until start has been called, and also
     * afterwards if createAnimators returned null.
     */
    private ArrayList<ValueAnimator> animators;
    private Rect bounds = EMPTY_BOUNDS;
    private int alpha;
    private final Paint paint;
    private boolean initialized;
    /**
     * Listeners keyed by animator and read at each start, so an entry must exist before start to
     * take effect; a second registration for the same animator replaces the first, since
     * HashMap.put overwrites.
     */
    private final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners;

    public AnimatedDrawable() {
        super();
        this.updateListeners = new HashMap<>();
        this.alpha = 255;
        this.paint = new Paint();
        this.paint.setColor(0xFF000000);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    // Only the first animator's state is reported.
    @Override
    public boolean isRunning() {
        // A missing or empty animator list reports false.
        if (animators == null) {
            return false;
        }
        Iterator<ValueAnimator> it = animators.iterator();
        if (it.hasNext()) {
            ValueAnimator animator = it.next();
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) {
            return;
        }
        // Only the first animator is checked, so once it has started, later calls to start add no
        // listeners and restart nothing.
        if (this.isFirstAnimatorStarted()) {
            return;
        }
        this.startAnimators();
        // Requests a redraw so draw runs again with the newly started animators.
        this.invalidateSelf();
    }
    @Override
    public void stop() {
        this.stopAnimators();
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    private void ensureAnimators() {
        // The flag guards creation rather than the list, so createAnimators runs at most once even
        // when it returns null, and start then stays a no-op.
        if (!this.initialized) {
            this.animators = this.createAnimators();
            this.initialized = true;
        }
    }

    private boolean isFirstAnimatorStarted() {
        Iterator<ValueAnimator> iterator = this.animators.iterator();
        if (iterator.hasNext()) {
            ValueAnimator animator = iterator.next();
            return animator.isStarted();
        }
        return false;
    }

    private void startAnimators() {
        if (this.animators != null) {
            int count = this.animators.size();
            int index = 0;
            while (index < count) {
                ValueAnimator animator = this.animators.get(index);
                ValueAnimator.AnimatorUpdateListener updateListener = this.updateListeners.get(animator);
                if (updateListener != null) {
                    // Listeners are added again on every start; stopAnimators removes them all, so
                    // a stop and start cycle never attaches the same listener twice.
                    animator.addUpdateListener(updateListener);
                }
                animator.start();
                ++index;
            }
        }
    }

    private void stopAnimators() {
        if (this.animators != null) {
            Iterator<ValueAnimator> iterator = this.animators.iterator();
            while (iterator.hasNext()) {
                ValueAnimator animator = iterator.next();
                // Animators that never started are skipped; for the rest, listeners are removed
                // before end so the final value that end applies is not delivered to them.
                if (!animator.isStarted()) continue;
                animator.removeAllUpdateListeners();
                animator.end();
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Kept only for getAlpha; it starts at 255.
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return -1;
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.storeBounds(rect);
    }

    @Override
    public void draw(Canvas canvas) {
        // The same Paint object is passed on every frame, so a color set through setColor carries
        // into all later frames.
        this.drawContent(canvas, this.paint);
    }

    private void storeBounds(Rect rect) {
        this.storeBoundsValues(rect.left, rect.top, rect.right, rect.bottom);
    }

    private void storeBoundsValues(int left, int top, int right, int bottom) {
        // A fresh Rect is built, so later changes to the rect passed to onBoundsChange do not
        // alter the stored bounds.
        this.bounds = new Rect(left, top, right, bottom);
    }

    public final int getBoundsWidth() {
        return this.bounds.width();
    }

    public final int getBoundsHeight() {
        return this.bounds.height();
    }

    public final void refresh() {
        this.invalidateSelf();
    }

    public final void registerUpdateListener(ValueAnimator valueAnimator, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        this.updateListeners.put(valueAnimator, animatorUpdateListener);
    }

    /**
     * Changes the shared paint without invalidating; call refresh to have the new color drawn.
     */
    public final void setColor(int color) {
        this.paint.setColor(color);
    }
    public static final class Companion {

        private Companion() {
        }

    }

}

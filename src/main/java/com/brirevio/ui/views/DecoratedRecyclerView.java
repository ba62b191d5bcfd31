/*
 * RecyclerView that can take an item decoration named in XML and can reserve bottom space for an
 * ad banner. The constructor records the padding it was inflated with as a fixed base and starts a
 * four-entry extra list at zero. It then reads the decorator class name and ad flag from styled
 * attributes and applies them in that order. Both padding methods compute base plus extra (plus
 * any caller offsets) in left, top, right, bottom order, so repeated calls do not pile up. Turning
 * the ad on disables clip-to-padding so items draw into the padding area; turning it off restores
 * the value captured at construction.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.Styleable;
import com.brirevio.ui.shared.adapter.decorator.BaseListDecoration;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;

public final class DecoratedRecyclerView extends RecyclerView {
    private boolean hasAd;
    /**
     * Parameter list for the reflective constructor lookup: a decorator class needs a public
     * constructor taking a single Context.
     */
    private final Class<Context>[] constructorParamTypes;
    /**
     * Padding at construction, as left, top, right, bottom; it never changes and is the base for
     * every recomputation.
     */
    private final List<Integer> basePadding;
    /**
     * Added to basePadding side by side; within this class only index 3 (bottom) is changed, by
     * setHasAd.
     */
    private List<Integer> extraPadding;
    private BaseListDecoration decorator;
    /**
     * Captured before setHasAd runs, so turning the ad off can restore the inflated clip setting.
     */
    private final boolean originalClipToPadding;

    public final boolean getHasAd() {
        return this.hasAd;
    }

    /**
     * Any earlier decorator is removed first. The new one must be non-null, because
     * onAttachedToRecyclerView is called on it unconditionally.
     */
    public final void setDecorator(BaseListDecoration decorator) {
        BaseListDecoration previous = this.decorator;
        if (previous != null) {
            this.removeItemDecoration(previous);
        }

        this.decorator = decorator;
        this.addItemDecoration(decorator);
        decorator.onAttachedToRecyclerView(this);
    }

    /**
     * Loads a decorator by fully qualified class name, builds it with this view's Context and
     * installs it through the public setDecorator; reflection failures reach the constructor as
     * checked exceptions.
     */
    private final void setDecorator(String decoratorFqn) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Skip characters up to and including ' ' at both ends before checking for a non-empty name
        int startIndex = 0;
        int endIndex = decoratorFqn.length() - 1;
        boolean startFound = false;
        while (startIndex <= endIndex) {
            int index = startFound ? endIndex : startIndex;
            boolean isBlank = decoratorFqn.charAt(index) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!isBlank) {
                    break;
                }

                --endIndex;
            }
        }

        // Example: "  com.x.Deco " ends the loop with startIndex 2 and endIndex 11, giving
        // "com.x.Deco"; an all-blank string pushes startIndex past endIndex, so the result is
        // empty and nothing is loaded.
        String trimmed = decoratorFqn.subSequence(startIndex, endIndex + 1).toString();
        if (trimmed.length() > 0) {
            Constructor<? extends BaseListDecoration> ctor = null;

            try {
                ClassLoader loader;
                // The layout editor uses the view class's own loader, and at runtime the Context's
                // loader is used.
                if (this.isInEditMode()) {
                    loader = this.getClass().getClassLoader();
                } else {
                    Context context = this.getContext();
                    loader = context.getClassLoader();
                }

                Class<? extends BaseListDecoration> restrictSuperType =
                        Class.forName(trimmed, false, loader).asSubclass(BaseListDecoration.class);
                // getConstructor finds only public constructors, so a class without a public
                // (Context) constructor raises NoSuchMethodException.
                ctor = restrictSuperType.getConstructor(Arrays.copyOf(this.constructorParamTypes, this.constructorParamTypes.length));
                if (ctor != null) {
                    ctor.setAccessible(true);
                }

                BaseListDecoration instance = ctor != null ? ctor.newInstance(this.getContext()) : null;
                if (instance != null) {
                    this.setDecorator(instance);
                }
            } finally {
                // The accessible flag is reset whether instantiation succeeded or threw.
                if (ctor != null) {
                    ctor.setAccessible(false);
                }

            }
        }

    }

    /**
     * Example: base (8, 0, 8, 16), ad extra bottom 120 and offsets (0, 24, 0, 0) give padding (8,
     * 24, 8, 136). Offsets are not stored, so the next call or a setHasAd call drops them.
     */
    public final void setPaddingWithOffsets(int left, int top, int right, int bottom) {
        int paddingLeft = ((Number)this.basePadding.get(0)).intValue() + ((Number)this.extraPadding.get(0)).intValue() + left;
        int paddingTop = ((Number)this.basePadding.get(1)).intValue() + ((Number)this.extraPadding.get(1)).intValue() + top;
        int paddingRight = ((Number)this.basePadding.get(2)).intValue() + ((Number)this.extraPadding.get(2)).intValue() + right;
        int paddingBottom = ((Number)this.basePadding.get(3)).intValue() + ((Number)this.extraPadding.get(3)).intValue() + bottom;
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // Each mask bit replaces the matching offset with 0
    public static void setPaddingWithOffsets$default(DecoratedRecyclerView view, int left, int top, int right, int bottom, int mask, Object marker) {
        // For example mask 5 (bits 1 and 4) zeroes left and right and keeps the given top and
        // bottom.
        if ((mask & 1) != 0) {
            left = 0;
        }

        if ((mask & 2) != 0) {
            top = 0;
        }

        if ((mask & 4) != 0) {
            right = 0;
        }

        if ((mask & 8) != 0) {
            bottom = 0;
        }

        view.setPaddingWithOffsets(left, top, right, bottom);
    }

    public final void setHasAd(boolean value) {
        if (value) {
            List<Integer> padding = this.extraPadding;
            Context context = this.getContext();
            // Extra bottom space is the banner height plus its padding, both read as pixel offsets
            // from dimension resources; it replaces the previous extra value rather than adding to
            // it.
            int bannerHeight = context.getResources().getDimensionPixelOffset(R.dimen.bottom_ad_banner_height);
            Context bannerContext = this.getContext();
            int bannerPadding = bannerContext.getResources().getDimensionPixelOffset(R.dimen.bottom_ad_banner_padding);
            padding.set(3, bannerHeight + bannerPadding);
            this.setClipToPadding(false);
        } else {
            this.extraPadding.set(3, 0);
            this.setClipToPadding(this.originalClipToPadding);
        }

        // Computed without any offsets given earlier to setPaddingWithOffsets, so those are lost
        // when the ad flag changes.
        int paddingLeft = ((Number)this.basePadding.get(0)).intValue() + ((Number)this.extraPadding.get(0)).intValue();
        int paddingTop = ((Number)this.basePadding.get(1)).intValue() + ((Number)this.extraPadding.get(1)).intValue();
        int paddingRight = ((Number)this.basePadding.get(2)).intValue() + ((Number)this.extraPadding.get(2)).intValue();
        int paddingBottom = ((Number)this.basePadding.get(3)).intValue() + ((Number)this.extraPadding.get(3)).intValue();
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.hasAd = value;
    }

    public DecoratedRecyclerView(Context context, AttributeSet attrs, int defStyle) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        super(context, attrs, defStyle);
        this.constructorParamTypes = new Class[]{Context.class};
        // Read after super has applied the XML padding, so the base includes any padding set in
        // the layout.
        this.basePadding = CollectionsKt.listOf(new Integer[]{this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom()});
        this.extraPadding = CollectionsKt.mutableListOf(new Integer[]{0, 0, 0, 0});
        this.originalClipToPadding = this.getClipToPadding();
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.DecoratedRecyclerView);
        String decorator = attributes.getString(0);
        boolean adFlag = attributes.getBoolean(1, false);
        attributes.recycle();
        // The decorator is installed before the ad flag is applied; a missing attribute leaves the
        // view without a decorator.
        if (decorator != null) {
            this.setDecorator(decorator);
        }

        // Runs even when the flag is false, which resets clipToPadding to the captured value and
        // the padding to the base.
        this.setHasAd(adFlag);
    }

    // Mask bit 2 defaults attrs to null, bit 4 defaults defStyle to 0
    public DecoratedRecyclerView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public DecoratedRecyclerView(Context context, AttributeSet attrs) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Mask 4 keeps attrs and sets defStyle to 0.
        this(context, attrs, 0, 4, null);
    }
}

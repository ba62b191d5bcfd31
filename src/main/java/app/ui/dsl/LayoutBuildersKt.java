/*
 * Builds Android views in code: each create method makes one view type from the parent's Context,
 * runs the caller's builder lambda on it to configure it, and returns it without attaching it,
 * leaving attachment to the caller or to addBuiltView. The setup methods then give a view padding
 * plus new margin-aware layout params of the kind its parent expects. Their $default forms replace
 * any argument whose mask bit is set with 0. Two Paint helpers configure a Paint and return the
 * same object so calls can be chained.
 */
package app.ui.dsl;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.ui.widget.poll.drawable.background.BackgroundDrawable;
import app.core.ui.widget.poll.view.image.PollOptionView;
import app.ui.poll.view.VotingIndicatorBar;
import ui.poll.option.BarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutBuildersKt {
    /**
     * The parent only supplies the Context; the new layout is not added to it, and the builder
     * finishes before the caller can attach the result.
     */
    public static final RelativeLayout createRelativeLayout(ViewGroup parent, Function1<? super RelativeLayout, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$relativeLayout");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        RelativeLayout relativeLayout = new RelativeLayout(parent.getContext());
        builder.invoke(relativeLayout);
        return relativeLayout;
    }

    public static final LinearLayout createLinearLayout(ViewGroup parent, Function1<? super LinearLayout, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$linearLayout");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        LinearLayout linearLayout = new LinearLayout(parent.getContext());
        builder.invoke(linearLayout);
        return linearLayout;
    }

    public static final View createView(ViewGroup parent, Function1<? super View, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$view");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        View view = new View(parent.getContext());
        builder.invoke(view);
        return view;
    }

    /**
     * Replaces any existing layout params with a new MarginLayoutParams, so margins or other
     * settings made on the view earlier are lost; padding is set on the view itself. Width and
     * height pass straight through, so they can be exact pixel sizes or the MATCH_PARENT and
     * WRAP_CONTENT constants.
     */
    public static final void setupLayoutParams(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setupLayoutParams");
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(width, height);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(layoutParams);
    }

    public static void setupLayoutParams$default(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom, int mask, Object marker) {
        // Each mask bit stands for one argument in declaration order, and a set bit replaces that
        // argument with 0. For example mask 3 (bits 1 and 2) gives width 0 and height 0, an exact
        // zero size rather than wrap or match. Mask 60 (bits 4 to 32) zeroes all four paddings.
        setupLayoutParams(view, (mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0 : paddingLeft, (mask & 8) != 0 ? 0 : paddingTop, (mask & 16) != 0 ? 0 : paddingRight, (mask & 32) != 0 ? 0 : paddingBottom, (mask & 64) != 0 ? 0 : marginLeft, (mask & 128) != 0 ? 0 : marginTop, (mask & 256) != 0 ? 0 : marginRight, (mask & 512) != 0 ? 0 : marginBottom);
    }

    /**
     * Works like setupLayoutParams but builds LinearLayout.LayoutParams, the kind a LinearLayout
     * parent reads; weight and gravity stay at that class's defaults.
     */
    public static final void setupLinearLayoutParams(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setupLinearLayoutParams");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(layoutParams);
    }

    public static void setupLinearLayoutParams$default(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom, int mask, Object marker) {
        // Uses the same one-bit-per-argument mask as setupLayoutParams$default; for example mask
        // 1020 keeps only width and height and zeroes every padding and margin.
        setupLinearLayoutParams(view, (mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0 : paddingLeft, (mask & 8) != 0 ? 0 : paddingTop, (mask & 16) != 0 ? 0 : paddingRight, (mask & 32) != 0 ? 0 : paddingBottom, (mask & 64) != 0 ? 0 : marginLeft, (mask & 128) != 0 ? 0 : marginTop, (mask & 256) != 0 ? 0 : marginRight, (mask & 512) != 0 ? 0 : marginBottom);
    }

    /**
     * Margins are set before rulesBuilder runs, so the builder sees them and can override them.
     * The params are assigned to the view only after the rules are added, so the view never holds
     * a partly configured params object.
     */
    public static final void setupRelativeLayoutParams(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom, Function1<? super RelativeLayout.LayoutParams, Unit> rulesBuilder) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setupRelativeLayoutParams");
        Intrinsics.checkParameterIsNotNull(rulesBuilder, "rulesBuilder");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        rulesBuilder.invoke(layoutParams);
        view.setLayoutParams(layoutParams);
    }

    // Without a rules builder, no relative layout rules are added.
    public static void setupRelativeLayoutParams$default(View view, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom, Function1<? super RelativeLayout.LayoutParams, Unit> rulesBuilder, int mask, Object marker) {
        // Bit 1024 covers rulesBuilder, the eleventh argument; mask 2047 sets all eleven bits and
        // yields a zero-sized view with zero padding and margins.
        setupRelativeLayoutParams(view, (mask & 1) != 0 ? 0 : width, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? 0 : paddingLeft, (mask & 8) != 0 ? 0 : paddingTop, (mask & 16) != 0 ? 0 : paddingRight, (mask & 32) != 0 ? 0 : paddingBottom, (mask & 64) != 0 ? 0 : marginLeft, (mask & 128) != 0 ? 0 : marginTop, (mask & 256) != 0 ? 0 : marginRight, (mask & 512) != 0 ? 0 : marginBottom, (mask & 1024) != 0 ? params -> Unit.INSTANCE : rulesBuilder);
    }

    /**
     * Setting a background can replace the view's padding with the drawable's own padding. The
     * four values are therefore read first and written back afterwards; reading them after
     * setBackground would capture the drawable's padding instead.
     */
    public static final void setBackgroundWithoutPaddingChange(View view, BackgroundDrawable backgroundDrawable) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setBackgroundWithoutPaddingChange");
        Intrinsics.checkParameterIsNotNull(backgroundDrawable, "backgroundDrawable");
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackground(backgroundDrawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Built like the layout creators: the parent lends only its Context, and the returned view is
     * not attached.
     */
    public static final AppCompatTextView createTextView(ViewGroup parent, Function1<? super AppCompatTextView, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$textView");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        AppCompatTextView appCompatTextView = new AppCompatTextView(parent.getContext());
        builder.invoke(appCompatTextView);
        return appCompatTextView;
    }

    public static final AppCompatImageView createImageView(ViewGroup parent, Function1<? super AppCompatImageView, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$imageView");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        AppCompatImageView appCompatImageView = new AppCompatImageView(parent.getContext());
        builder.invoke(appCompatImageView);
        return appCompatImageView;
    }

    /**
     * The widget is constructed with only a Context, so all sizing and styling has to happen in
     * the builder or later.
     */
    public static final VotingIndicatorBar createVotingIndicatorBar(ViewGroup parent, Function1<? super VotingIndicatorBar, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$votingIndicatorBar");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        VotingIndicatorBar votingIndicatorBar = new VotingIndicatorBar(parent.getContext());
        builder.invoke(votingIndicatorBar);
        return votingIndicatorBar;
    }

    public static final BarView createTextPollProgressBar(ViewGroup parent, Function1<? super BarView, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$textPollProgressBar");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        BarView barView = new BarView(parent.getContext());
        builder.invoke(barView);
        return barView;
    }

    /**
     * Two different PollOptionView classes are in use: this method builds the one named by its
     * full package, while createImageOptionView builds the imported one.
     */
    public static final app.core.ui.widget.poll.view.text.PollOptionView createOptionView(ViewGroup parent, Function1<? super app.core.ui.widget.poll.view.text.PollOptionView, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$optionView");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        app.core.ui.widget.poll.view.text.PollOptionView pollOptionView = new app.core.ui.widget.poll.view.text.PollOptionView(parent.getContext());
        builder.invoke(pollOptionView);
        return pollOptionView;
    }

    public static final PollOptionView createImageOptionView(ViewGroup parent, Function1<? super PollOptionView, Unit> builder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$imageOptionView");
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        PollOptionView pollOptionView = new PollOptionView(parent.getContext());
        builder.invoke(pollOptionView);
        return pollOptionView;
    }

    /**
     * The builder receives the parent itself, so it can call the create methods above with it.
     * Whatever view it returns is appended as the last child, and the parent's default layout
     * params apply only if that view has none set.
     */
    public static final void addBuiltView(ViewGroup parent, Function1<? super ViewGroup, ? extends View> viewBuilder) {
        Intrinsics.checkParameterIsNotNull(parent, "$this$addView");
        Intrinsics.checkParameterIsNotNull(viewBuilder, "viewBuilder");
        parent.addView(viewBuilder.invoke(parent));
    }

    /**
     * Mutates and returns the same Paint. Anti-aliasing and stroke width are left as they were,
     * unlike in withStrokeAndColor.
     */
    public static final Paint withColorAndStyle(Paint paint, int color, Paint.Style style) {
        Intrinsics.checkParameterIsNotNull(paint, "$this$create");
        Intrinsics.checkParameterIsNotNull(style, "paintStyle");
        paint.setColor(color);
        paint.setStyle(style);
        return paint;
    }

    /**
     * Also turns on anti-aliasing, so strokes at the given width are drawn with smoothed edges;
     * color is a packed ARGB int.
     */
    public static final Paint withStrokeAndColor(Paint paint, int color, Paint.Style style, float strokeWidth) {
        Intrinsics.checkParameterIsNotNull(paint, "$this$create");
        Intrinsics.checkParameterIsNotNull(style, "paintStyle");
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        return paint;
    }
}

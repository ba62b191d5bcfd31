/*
 * Seek bar for on-demand playback that sends user seeks to an OnDemandSeekBarViewModel and keeps a
 * time tooltip above the thumb. setupViewModel fetches the view model for the parent fragment, and
 * observeViewModel subscribes to stop-progress, auto-hide and hide events before storing it. Until
 * then the seek listener skips view-model calls because the field is null. Each progress change
 * places the tooltip with getThumbPosition and picks a centered, left-edge or right-edge
 * background. Tooltip visibility is animated through alpha, and dot markers are drawn on a markers
 * view whose touches are blocked while the seek bar is disabled.
 */
package com.brirevio.ui.player.interactive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.R;
import com.brirevio.databinding.PlayerSeekbarBinding;
import com.brirevio.ui.player.BasePlayerSeekBar;
import com.brirevio.ui.player.shared.PlayerControls;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

public final class InteractivePlayerOnDemandSeekBar extends BasePlayerSeekBar {

    /**
     * Created on first use by findCachedView and maps view ids to looked-up views.
     */
    private HashMap viewCache;

    /**
     * Tooltip backgrounds for the center, left edge and right edge; all three are null if
     * constructed without a context.
     */
    private final Drawable tooltipDrawable;
    private final Drawable tooltipLeftDrawable;
    private final Drawable tooltipRightDrawable;

    /**
     * Null until setupViewModel runs, so getViewModel can return null before then.
     */
    private OnDemandSeekBarViewModel viewModel;

    private final Observer<Boolean> autoHideObserver;
    private final Observer<Void> hideObserver;

    public InteractivePlayerOnDemandSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        tooltipDrawable = context != null ? context.getDrawable(R.drawable.tooltip_seekbar) : null;
        tooltipLeftDrawable = context != null ? context.getDrawable(R.drawable.tooltip_seekbar_left) : null;
        tooltipRightDrawable = context != null ? context.getDrawable(R.drawable.tooltip_seekbar_right) : null;
        // Touches on the markers overlay are consumed while the seek bar is disabled, showing the
        // non-replayable message instead.
        getBinding().markers.setOnTouchListener(
                new DisabledSeekBarTouchListener(getBinding(), context)
        );
        // Auto-hide events pass their value to showTooltip as autoDisappear; hide events fade the
        // tooltip out.
        autoHideObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean autoDisappear) {
                InteractivePlayerOnDemandSeekBar.this.showTooltip(autoDisappear);
            }
        };
        hideObserver = new Observer<Void>() {
            @Override
            public final void onChanged(Void value) {
                InteractivePlayerOnDemandSeekBar.this.hideTooltip();
            }
        };
    }

    private final void observeViewModel(OnDemandSeekBarViewModel viewModel, Fragment parentFragment) {
        viewModel.stopProgress().observe(parentFragment,
                this.getStopProgressObserver());
        viewModel.autoHideEvents()
                .observe(parentFragment, this.autoHideObserver);
        viewModel.hideEvents()
                .observe(parentFragment, this.hideObserver);
        Unit unit = Unit.INSTANCE;
        // Stored after subscribing; from here on the seek listener forwards to this view model.
        this.viewModel = viewModel;
    }

    @Override
    public void setDuration(int duration, int position) {
        SeekBar seekBar = this.getBinding().seekBar;
        // Max is set before progress because SeekBar clamps progress to the current max: position
        // 90 with an old max of 50 would land at 50.
        seekBar.setMax(duration);
        seekBar = this.getBinding().seekBar;
        seekBar.setProgress(position);
    }

    @Override
    protected Observer<PlaybackStateCompat> getPlaybackStateObserver() {
        // A new observer is built on each call; it hands every playback state to setPlaybackState.
        return (Observer) (new Observer<PlaybackStateCompat>() {
            @Override
            public final void onChanged(PlaybackStateCompat state) {
                InteractivePlayerOnDemandSeekBar.this.setPlaybackState(state);
            }
        });
    }

    @Override
    public SeekBar.OnSeekBarChangeListener getSeekbarChangedListener() {
        return (SeekBar.OnSeekBarChangeListener) (new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                OnDemandSeekBarViewModel viewModel = InteractivePlayerOnDemandSeekBar.this.viewModel;
                if (viewModel != null) {
                    // Programmatic progress changes are forwarded too, with fromUser telling them
                    // apart.
                    viewModel.onSeekProgress(progress, fromUser);
                }

                Float positionX = Float.valueOf(InteractivePlayerOnDemandSeekBar.this.getThumbPosition(progress));
                // -1 is the no-position value from getThumbPosition; the tooltip then keeps its
                // last position and background.
                Number visiblePosition = positionX.floatValue() != -1.0F ? (Number) positionX : null;
                if (visiblePosition != null) {
                    float posX = visiblePosition.floatValue();
                    PlayerSeekbarBinding binding = getBinding();
                    TextView thumbText = binding.thumbPositionText;
                    Drawable currentBackground = thumbText.getBackground();
                    thumbText = binding.thumbPositionText;
                    Drawable newBackground;
                    // Near the edges the tooltip is shifted inwards and uses an edge-specific background.
                    if (posX < thumbText.getWidth()) {
                        thumbText = binding.thumbPositionText;
                        Context context = InteractivePlayerOnDemandSeekBar.this.getContext();
                        // Left edge: a posX of 10 with a 120 px wide tooltip and an 8 px dimension
                        // puts the tooltip at x 18.
                        thumbText.setX(posX + context.getResources().getDimension(R.dimen.tooltip_translation_x));
                        newBackground = tooltipLeftDrawable;
                    } else {
                        thumbText = binding.thumbPositionText;
                        // Right edge: with a 1000 px bar and a 120 px tooltip, any posX above 880
                        // lands here and is shifted left by the dimension.
                        if (posX < thumbText.getWidth() || posX > seekBar.getWidth() - binding.thumbPositionText.getWidth()) {
                            thumbText = binding.thumbPositionText;
                            Context context = InteractivePlayerOnDemandSeekBar.this.getContext();
                            thumbText.setX(posX - context.getResources().getDimension(R.dimen.tooltip_translation_x));
                            newBackground = tooltipRightDrawable;
                        } else {
                            thumbText = binding.thumbPositionText;
                            thumbText.setX(posX);
                            newBackground = tooltipDrawable;
                        }
                    }
                    // The background is set only when it changes, so it is not reassigned on every
                    // progress tick in the same zone.
                    if (!java.util.Objects.equals(currentBackground, newBackground)) {
                        thumbText = binding.thumbPositionText;
                        thumbText.setBackground(newBackground);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                OnDemandSeekBarViewModel viewModel = InteractivePlayerOnDemandSeekBar.this.viewModel;
                if (viewModel != null) {
                    viewModel.onSeekStarted();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                OnDemandSeekBarViewModel viewModel = InteractivePlayerOnDemandSeekBar.this.viewModel;
                if (viewModel != null) {
                    // The final progress is reported once the drag ends, separately from the
                    // per-tick onSeekProgress calls.
                    viewModel.onSeekStopped(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    protected PlayerControls getViewModel() {
        return this.viewModel;
    }

    /**
     * Looks each id up once and caches it; a null result is stored as null, so findViewById runs
     * again on the next call for that id.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void setupViewModel(Fragment parentFragment) {
        // Scoped to the parent fragment, so views sharing that fragment get the same view model
        // instance.
        ViewModel viewModel = ViewModelProviders.of(parentFragment)
                .get(OnDemandSeekBarViewModel.class);
        this.observeViewModel((OnDemandSeekBarViewModel) viewModel, parentFragment);
    }

    public final void showTooltip(boolean autoDisappear) {
        ViewPropertyAnimator animator =
                getBinding()
                        .thumbPositionText
                        .animate()
                        .alpha(1f)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(350);
                // With autoDisappear the fade-out starts when the 350 ms fade-in ends, and
                // hideTooltip adds its own 100 ms delay.
                if (autoDisappear) {
                    animator.withEndAction(
                            new Runnable() {
                                @Override
                                public final void run() {
                                    hideTooltip();
                                }
                            });
                }
                animator.start();
    }

    public final void hideTooltip() {
        // The tooltip is fully hidden 450 ms after this call: a 100 ms delay plus a 350 ms fade.
        getBinding()
                .thumbPositionText
                .animate()
                .setStartDelay(100)
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(350)
                .start();
    }

    // Returns the tooltip x position for the given progress, or -1 when it should not be shown.
    public final float getThumbPosition(int progress) {
        PlayerSeekbarBinding binding = getBinding();
        float positionX = -1f;
        SeekBar seekBar = binding.seekBar;
        // A zero max leaves no ratio to compute, so -1 is returned.
        if (seekBar.getMax() != 0) {
            seekBar = binding.seekBar;
            if (seekBar.getSecondaryProgress() != 0) {
                seekBar = binding.seekBar;
                if (seekBar.getSecondaryProgress() == 0) {
                    return -1f;
                }
                // When secondary progress is set, progress beyond it gets no tooltip position.
                if (progress > binding.seekBar.getSecondaryProgress()) {
                    return -1f;
                }
            }

            // With a 1000 px bar, progress 50 of 100, a 120 px tooltip and a 10 px dimension:
            // ratio 0.5, so 500 - 60 + (1 - 0.375) * 10 = 446.25.
            float thumbPositionRatio = (float)progress / binding.seekBar.getMax();
            Context context = this.getContext();
            float tooltipTransX = context.getResources().getDimension(R.dimen.tooltip_translation_x);
            float seekbarPosition = binding.seekBar.getWidth() * thumbPositionRatio;
            TextView thumbText = binding.thumbPositionText;
            // The correction term falls from the full dimension at ratio 0 to a quarter of it at
            // ratio 1, nudging the tooltip right near the start.
            positionX = seekbarPosition - (float)thumbText.getWidth() / 2 +
                    (1 - thumbPositionRatio * 0.75F) * tooltipTransX;
            return positionX;
        } else {
            return -1f;
        }
    }

    public final void setDotMarkers(
            ArrayList<Integer> ticks,
            int selectedIndex,
            boolean animateMarkers) {
        PlayerSeekbarBinding binding = getBinding();
        binding.markers.setDots(ticks);
        // The highlight index is applied after the new ticks are set, so it refers to the new
        // list.
        binding.markers.setHighlightedMarker(selectedIndex, R.color.white);
        if (animateMarkers) {
            // Markers animate only on request, after dots and highlight are both in place.
            binding.markers.animateMarkers();
        }

    }

}

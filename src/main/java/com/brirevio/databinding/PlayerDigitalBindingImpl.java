/*
 * Binds a clip player layout to a ClipPlayerViewModel and its observable PlayerState. The
 * constructor maps the layout's views into fixed slots, with an included playback-speed layout in
 * slot 9. Setters and state-field callbacks set bits in mDirtyFlags and request a rebind, and
 * executeBindings later reads and clears those bits so it updates only the views whose inputs
 * changed. The state drives progress-bar visibility, whether the controls group or the included
 * speed view is shown, the retry button text and the cast button icon, while the view model
 * supplies the click listeners. mDirtyFlags is shared between callers and the binding pass, so
 * every access to it is inside synchronized(this).
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.app.MediaRouteButton;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.PlayerOnDemandSeekBar;
import com.brirevio.ui.player.clippresenter.ClipPlayerViewModel;

public class PlayerDigitalBindingImpl extends FragmentChildPlayerClipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots in all: slot 0 is the root, and its included speed
        // layout goes into slot 9 as a child binding rather than as plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"player_choose_playback_speed_view"}, new int[] {9}, new int[] {R.layout.player_choose_playback_speed_view});
        // Views that are only looked up by id and carry no expressions get slots 10 to 14, so the
        // base class can still expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.demand_content_seekbar, 10);
        sViewsWithIds.put(R.id.player_spinner_background, 11);
        sViewsWithIds.put(R.id.chrome_cast_section, 12);
        sViewsWithIds.put(R.id.chromecast_button_bottom, 13);
        sViewsWithIds.put(R.id.chromecast_label, 14);
    }
    // views
    private final ConstraintLayout mRootView;
    /**
     * This is the child binding for the included speed layout; it is invalidated, given the
     * lifecycle owner and executed together with this binding.
     */
    private final BasePlaybackSpeedBinding mboundView0;
    // click listeners, created on first use and reused
    private PlayerDigitalBindingImpl.ViewStateClickListener mViewStateViewFragmentChildPlayerRetryButtonAndroi;
    private PlayerDigitalBindingImpl.CastClickListener mViewStateViewFragmentChildPlayerChromecastButtonAndroi;
    private PlayerDigitalBindingImpl.NextClickListener mViewStateViewFragmentChildPlayerSkipToNextAndroidOnCli;
    private PlayerDigitalBindingImpl.PreviousClickListener mViewStateViewFragmentChildPlayerSkipToPreviousAndr;
    private PlayerDigitalBindingImpl.PlayPauseClickListener mViewStateViewFragmentChildPlayerPlayPauseButtonAn;
    private PlayerDigitalBindingImpl.SpeedClickListener mViewStateViewFragmentChildPlayerExpandedSpeedButtonA;

    public PlayerDigitalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 15-slot array, which the
        // private constructor then casts into typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PlayerDigitalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the PlayerState is observed, under local id 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[12]
            , (MediaRouteButton) bindings[13]
            , (TextView) bindings[14]
            , (PlayerOnDemandSeekBar) bindings[10]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (Button) bindings[7]
            , (Group) bindings[8]
            , (ProgressBar) bindings[4]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[11]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            );
        // The tags that bound views carried for mapBindings are cleared once every slot has been
        // filled.
        this.forwardButton.setTag(null);
        this.previousButton.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mboundView0 = (BasePlaybackSpeedBinding) bindings[9];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView0);
        this.retryButton.setTag(null);
        this.controlsGroup.setTag(null);
        this.loadingSpinner.setTag(null);
        this.shareButton.setTag(null);
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // The binding starts fully dirty (0x40), so the first pass fills every view and the
        // included layout.
        invalidateAll();
    }

    /**
     * Turns a PlayerState field change into a dirty bit. Field 0, the catch-all id, maps to 0x1;
     * 62 maps to 0x4 (icon), 55 to 0x8 (progress bar), 66 to 0x10 (retry text) and 65 to 0x20
     * (controls visibility), as the masks in executeBindings show. Any other field id returns
     * false, so no pass is scheduled for it.
     */
    private boolean onChangeViewStateData(ClipPlayerViewModel.PlayerState viewStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or the included speed binding still
        // has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, but every mask in executeBindings includes it, so a full pass
            // recomputes every group; the child is invalidated separately because these bits do
            // not cover its views.
            mDirtyFlags = 0x40L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateData((ClipPlayerViewModel.PlayerState) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPlayerClipState(ClipPlayerViewModel.PlayerState PlayerClipState) {
        // Re-registers observation under local id 0 for the new state, so its later field changes
        // arrive through onFieldChange.
        updateRegistration(0, PlayerClipState);
        this.mPlayerClipState = PlayerClipState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that property 25 changed, and a pass is then
        // scheduled instead of binding right away.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPlayerViewModel(ClipPlayerViewModel PlayerViewModel) {
        // The view model is not registered for observation, so only replacing it (bit 0x2)
        // reinstalls the click listeners.
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClipPlayerViewModel playerViewModel = this.mPlayerViewModel;
        ClipPlayerViewModel.PlayerState playerClipState = this.mPlayerClipState;
        int viewStateIsLoadingViewVisibleViewGoneViewVisible = 0;
        int viewStatePlayingIconVisible = 0;
        boolean isPlaying = false;
        Drawable playPauseIcon = null;
        int digitalControlsVisibility = 0;
        String breakTitle = null;
        ViewStateClickListener retryListener = null;
        CastClickListener castListener = null;
        NextClickListener nextListener = null;
        PreviousClickListener previousListener = null;
        PlayPauseClickListener playPauseListener = null;
        SpeedClickListener speedListener = null;

        // 0x42 means a view-model change or a full invalidate. Listeners are built only when a
        // view model exists; otherwise all of them stay null and the buttons lose their click
        // handlers.
        if ((dirtyFlags & 0x42L) != 0) {



                if (playerViewModel != null) {
                    // Each listener object is created once, kept in its field and re-pointed at
                    // the current view model on later passes; with a non-null model, setViewModel
                    // returns the listener itself.
                    retryListener = ((mViewStateViewFragmentChildPlayerRetryButtonAndroi == null) ? (mViewStateViewFragmentChildPlayerRetryButtonAndroi = new ViewStateClickListener()) : mViewStateViewFragmentChildPlayerRetryButtonAndroi).setViewModel(playerViewModel);

                    castListener = ((mViewStateViewFragmentChildPlayerChromecastButtonAndroi == null) ? (mViewStateViewFragmentChildPlayerChromecastButtonAndroi = new CastClickListener()) : mViewStateViewFragmentChildPlayerChromecastButtonAndroi).setViewModel(playerViewModel);

                    nextListener = ((mViewStateViewFragmentChildPlayerSkipToNextAndroidOnCli == null) ? (mViewStateViewFragmentChildPlayerSkipToNextAndroidOnCli = new NextClickListener()) : mViewStateViewFragmentChildPlayerSkipToNextAndroidOnCli).setViewModel(playerViewModel);

                    previousListener = ((mViewStateViewFragmentChildPlayerSkipToPreviousAndr == null) ? (mViewStateViewFragmentChildPlayerSkipToPreviousAndr = new PreviousClickListener()) : mViewStateViewFragmentChildPlayerSkipToPreviousAndr).setViewModel(playerViewModel);

                    playPauseListener = ((mViewStateViewFragmentChildPlayerPlayPauseButtonAn == null) ? (mViewStateViewFragmentChildPlayerPlayPauseButtonAn = new PlayPauseClickListener()) : mViewStateViewFragmentChildPlayerPlayPauseButtonAn).setViewModel(playerViewModel);

                    speedListener = ((mViewStateViewFragmentChildPlayerExpandedSpeedButtonA == null) ? (mViewStateViewFragmentChildPlayerExpandedSpeedButtonA = new SpeedClickListener()) : mViewStateViewFragmentChildPlayerExpandedSpeedButtonA).setViewModel(playerViewModel);
                }


        }

        // 0x7d covers every state bit (0x1, 0x4, 0x8, 0x10, 0x20) plus 0x40. Each inner test
        // narrows this to the bits one output depends on, so replacing the whole state or
        // invalidating recomputes all four outputs.
        if ((dirtyFlags & 0x7dL) != 0) {


                if ((dirtyFlags & 0x49L) != 0) {
                    // the progress bar shows only while the state reports 0
                    boolean progressStateIsZero = (playerClipState != null ? playerClipState.getControlsVisibility() : 0) == 0;
                    if ((dirtyFlags & 0x49L) != 0) {
                        if(progressStateIsZero) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // A null state reads as progress state 0, so with no state loaded the bar is
                    // VISIBLE; a state returning 2 gives GONE.
                    viewStateIsLoadingViewVisibleViewGoneViewVisible = progressStateIsZero ? View.VISIBLE : View.GONE;
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    // Any nonzero speed counts as playing, and a null state reads as 0. For
                    // example, getSpeed() returning 8 gives the group VISIBLE and the speed view
                    // GONE, while 0 (set by the speed click) or a null state gives the reverse.
                    isPlaying = (playerClipState != null ? playerClipState.getSpeed() : 0) != 0;

                    if ((dirtyFlags & 0x61L) != 0) {
                        if(isPlaying) {
                                dirtyFlags |= 0x80L | 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L | 0x400L;
                        }
                    }
                    // the controls group and the included speed view are shown alternately
                    viewStatePlayingIconVisible = isPlaying ? View.VISIBLE : View.GONE;
                    digitalControlsVisibility = isPlaying ? View.GONE : View.VISIBLE;
                }


                if ((dirtyFlags & 0x51L) != 0) {
                    // The retry button's text comes from the state's button text; a null state
                    // passes null.
                    breakTitle = (playerClipState != null ? playerClipState.getSpeedLabel() : null);
                }


                if ((dirtyFlags & 0x45L) != 0) {
                    // The state's play/pause icon is applied to the play/pause button through
                    // PlayerBindingAdapters.setButtonDrawable; a null state passes null.
                    playPauseIcon = (playerClipState != null ? playerClipState.getPlayPauseIcon() : null);
                }

        }

        if ((dirtyFlags & 0x42L) != 0) {
            // All six buttons are updated in one step, so they always point at the same view model
            // or all lose their listeners together.
            this.forwardButton.setOnClickListener(speedListener);
            this.previousButton.setOnClickListener(previousListener);
            this.retryButton.setOnClickListener(retryListener);
            this.shareButton.setOnClickListener(castListener);
            this.nextButton.setOnClickListener(nextListener);
            this.backButton.setOnClickListener(playPauseListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The included layout's root and the controls group receive the opposite visibilities
            // computed above.
            this.mboundView0.getRoot().setVisibility(digitalControlsVisibility);
            this.controlsGroup.setVisibility(viewStatePlayingIconVisible);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, breakTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.loadingSpinner.setVisibility(viewStateIsLoadingViewVisibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            PlayerBindingAdapters.setButtonDrawable(this.shareButton, playPauseIcon);
        }
        // The included binding's pending work runs in the same pass, so its views change together
        // with this layout.
        ViewDataBinding.executeBindingsOn(this.mboundView0);
    }
    /**
     * Each listener holds one view model and forwards onClick to a single handler on it.
     */
    public static class PlayPauseClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public PlayPauseClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            // A null model returns null, so the binding never installs a listener that has no view
            // model to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This listener is installed only by executeBindings, which always passes it a
            // non-null view model.
            this.value.onRewindClick(arg0);
        }
    }
    /**
     * Forwards to onNextClick and follows the same null-return rule as the other listeners.
     */
    public static class NextClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public NextClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onNextClick(arg0);
        }
    }
    /**
     * Forwards to onPreviousClick and is installed on the skip-to-previous button.
     */
    public static class PreviousClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public PreviousClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPreviousClick(arg0);
        }
    }
    /**
     * Forwards to onSeekClick and is installed on the forward button.
     */
    public static class SpeedClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public SpeedClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSeekClick(arg0);
        }
    }
    /**
     * Forwards to onPlayPauseClick and is installed on the play/pause button, the same button whose
     * icon comes from the state.
     */
    public static class CastClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public CastClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPlayPauseClick(arg0);
        }
    }
    /**
     * Forwards to onSpeedClick and is installed on the speed button, whose text is the state's
     * speed label.
     */
    public static class ViewStateClickListener implements View.OnClickListener {
        private ClipPlayerViewModel value;
        public ViewStateClickListener setViewModel(ClipPlayerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSpeedClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setPlayerClipState((ClipPlayerViewModel.PlayerState) variable);
        } else if (107 == variableId) {
            setPlayerViewModel((ClipPlayerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

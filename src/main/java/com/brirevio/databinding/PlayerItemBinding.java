/*
 * Binds one interactive card of the player list. The card model from PlayerViewModel supplies
 * title, subtitle, icon URL, schedule, background, alpha and the play, pause and stop drawables of
 * the toggle button, while PlayerViewModel receives clicks. The card model is observed in local
 * slot 0 and the PlayerState in slot 1; each observed property sets its own bit in mDirtyFlags,
 * and executeBindings refreshes only the views whose mask meets the taken bits. Card and toggle
 * taps go through two ItemClickAdapter callbacks to onClick(int, View), and divider taps go
 * through a cached PlayerClickListener to onCollapseClick.
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.views.ShowTimePill;

public class PlayerItemBinding extends InteractiveCardBinding  implements com.brirevio.ui.click.ItemClickAdapter.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Guideline ids with no bindings, placed at slots 7 and 8 of the nine-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.start_margin, 7);
        sViewsWithIds.put(R.id.end_margin, 8);
    }

    private final CardView mRootCard;
    private PlayerClickListener mPlayerListener;
    /**
     * Bits: 0x1 card model, 0x2 PlayerState, 0x4 position, 0x8 view model, 0x10 to 0x10000 one per
     * card property, 0x20000 full invalidation; executeBindings adds higher bits to its local copy
     * for branch choices.
     */
    private long mDirtyFlags = -1L;
    /**
     * Callbacks for the toggle (source id 2) and the card (source id 1); built once in the
     * constructor and attached only on a full invalidation.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the card model and the PlayerState.
        super(bindingComponent, root, 2
                , (Guideline) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (ToggleButton) bindings[5]
                , (View) bindings[1]
                , (ShowTimePill) bindings[3]
                , (Guideline) bindings[7]
                , (TextView) bindings[6]
                );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        this.toggleButton.setTag(null);
        this.divider.setTag(null);
        this.timePill.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Each adapter is constructed with this binding as handler and the source id that the
        // switch in onClick(int, View) handles.
        mCallback2 = new com.brirevio.ui.click.ItemClickAdapter(this, 2);
        mCallback1 = new com.brirevio.ui.click.ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20000 is in every mask tested by executeBindings, so a full invalidation
            // refreshes every view and attaches the click callbacks.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangePlayerItem((com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel) object, fieldId);
        case 1 :
            return onChangeTimeState((com.brirevio.ui.player.PlayerViewModel.PlayerState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setListener(com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel PlayerItem) {
        // Registers the card model in slot 0 so its property changes come back through
        // onChangePlayerItem.
        updateRegistration(0, PlayerItem);
        this.mListener = PlayerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.brirevio.ui.player.PlayerViewModel ViewModel) {
        // The view model is not observed; bit 0x8 only re-points the divider's collapse listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setActionListener(com.brirevio.ui.player.PlayerViewModel.PlayerState PlayerState) {
        // Only stores the PlayerState, without setting a dirty bit or requesting a rebind.
        this.mViewModelListener = PlayerState;
    }

    @Override
    public void setPosition(int Position) {
        // No mask in executeBindings includes bit 0x4; position matters only when the card is
        // tapped, and onClick reads mPosition at that moment.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    // fieldId values are property ids of the card model
    private boolean onChangePlayerItem(com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel PlayerItem, int fieldId) {
        // Each property id sets one bit that executeBindings groups by mask: 42 alpha, 13
        // background, 41 icon, 101 schedule, 102 schedule time, 90 title, 73, 62, 79, 61 and 97
        // the toggle drawables, 63 the scheduled state, 60 the description; id 0 means the whole
        // object changed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeState(com.brirevio.ui.player.PlayerViewModel.PlayerState timeState, int fieldId) {
        // Only field id 0 of the PlayerState is tracked, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock; the branch bits added below to the local
            // copy never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel playerItem = mListener;
        com.brirevio.ui.player.PlayerViewModel viewModel = mViewModel;
        boolean notReplayable = false;
        com.brirevio.ui.views.ScheduleState schedule = null;
        int buttonVisibility = 0;
        boolean enabled = false;
        boolean replayable = false;
        Drawable cardBackground = null;
        java.lang.String description = null;
        java.lang.String iconImages = null;
        java.lang.String scheduleTime = null;
        java.lang.String title = null;
        Drawable playButton = null;
        boolean isScheduled = false;
        float alpha = 0f;
        Drawable pauseButton = null;
        Drawable stopButton = null;
        PlayerClickListener collapseListener = null;

        // 0x3fff1 is the union of every card-model mask, so this block is skipped when only the
        // view model, position or PlayerState changed.
        if ((dirtyFlags & 0x3fff1L) != 0) {
            // Mask 0x27c01 gathers the card model bit, the full-invalidation bit and the five
            // property bits 0x400 to 0x4000 that feed the toggle drawables.
            if ((dirtyFlags & 0x27c01L) != 0) {
                if (playerItem != null) {
                    playButton = playerItem.getPlayButton();
                    stopButton = playerItem.getStopButton();
                    pauseButton = playerItem.getPauseButton();
                    enabled = playerItem.getEnabled();
                    replayable = playerItem.getReplayable();
                }
                // With a null card model replayable stays false, so notReplayable is true and the
                // play drawable, itself null then, is chosen.
                notReplayable = !replayable;
                // Bit 0x100000 records the replayable branch so the steps further down can test it
                // from dirtyFlags.
                if (notReplayable) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x20081L) != 0 && playerItem != null) {
                schedule = playerItem.getStatus();
            }
            if ((dirtyFlags & 0x28001L) != 0) {
                isScheduled = playerItem != null ? playerItem.getPlayAllowed() : false;
                if(isScheduled) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                // Example: isScheduled false gives INVISIBLE, so the toggle keeps its space in the
                // layout but is hidden, and it is also disabled further down.
                buttonVisibility = isScheduled ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x20021L) != 0 && playerItem != null) {
                cardBackground = playerItem.getIcon();
            }
            if ((dirtyFlags & 0x20011L) != 0 && playerItem != null) {
                alpha = playerItem.getProgress();
            }
            if ((dirtyFlags & 0x30001L) != 0 && playerItem != null) {
                description = playerItem.getOnAirDescription();
            }
            if ((dirtyFlags & 0x20041L) != 0 && playerItem != null) {
                iconImages = playerItem.getImageUrl();
            }
            if ((dirtyFlags & 0x20101L) != 0 && playerItem != null) {
                scheduleTime = playerItem.getTimePeriod();
            }
            if ((dirtyFlags & 0x20201L) != 0 && playerItem != null) {
                title = playerItem.getTitle();
            }
        }
        // Mask 0x20008 covers the view model bit and the full-invalidation bit; the listener
        // object is created once and re-pointed.
        if ((dirtyFlags & 0x20008L) != 0 && viewModel != null) {
            if (mPlayerListener == null) {
                mPlayerListener = new PlayerClickListener();
            }
            collapseListener = mPlayerListener.setViewModel(viewModel);
        }
        // The enabled state is consulted only on the replayable branch: true picks the pause
        // drawable, false the stop drawable.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (enabled) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
            if ((dirtyFlags & 0x40000L) != 0 && playerItem != null) {
                stopButton = playerItem.getStopButton();
            }
            if ((dirtyFlags & 0x80000L) != 0 && playerItem != null) {
                pauseButton = playerItem.getPauseButton();
            }
        }
        // play when not replayable, otherwise pause while enabled and stop when not
        Drawable toggleBackground = null;
        // Example: replayable true and enabled false leave 0x100000 and 0x40000 set, so the stop
        // drawable becomes the background; replayable false always gives the play drawable.
        if ((dirtyFlags & 0x27c01L) != 0) {
            toggleBackground = notReplayable ? playButton
                    : (dirtyFlags & 0x100000L) != 0 ? (enabled ? pauseButton : stopButton) : null;
        }

        if ((dirtyFlags & 0x20041L) != 0) {
            com.brirevio.ui.player.PlayerBindingAdapters.loadStationImage(this.iconImage, iconImages);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            // View.setAlpha exists from API 11, so older builds skip the alpha update.
            if(getBuildSdkInt() >= 11) {
                this.mRootCard.setAlpha(alpha);
            }
        }
        // Only the full-invalidation bit attaches these callbacks, because the same adapters stay
        // valid for the life of the binding.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.mRootCard.setOnClickListener(mCallback1);
            this.toggleButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            // View.setBackground exists from API 16, so older builds keep their card background.
            if(getBuildSdkInt() >= 16) {
                this.mRootCard.setBackground(cardBackground);
            }
        }
        if ((dirtyFlags & 0x27c01L) != 0) {
            // The toggle's background and its drawable set are refreshed together from the same
            // inputs.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toggleButton, toggleBackground);
            com.brirevio.ui.player.PlayerBindingAdapters.setToggleBackground(this.toggleButton, replayable, enabled, playButton, pauseButton, stopButton);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // Unscheduled cards get a disabled and invisible toggle.
            this.toggleButton.setEnabled(isScheduled);
            this.toggleButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            // With no view model the listener is null and the divider loses its click handler.
            this.divider.setOnClickListener(collapseListener);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            com.brirevio.ui.views.ShowTimePill.applyState(this.timePill, schedule);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.timePill.setTime(scheduleTime);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, description);
        }
    }
    // Listener Stub Implementations
    public static class PlayerClickListener implements android.view.View.OnClickListener{
        private com.brirevio.ui.player.PlayerViewModel value;
        public PlayerClickListener setViewModel(com.brirevio.ui.player.PlayerViewModel value) {
            // Returns null for a null view model so no handler is installed; otherwise returns
            // this reused instance.
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCollapseClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // Dispatches by the source id given to each ItemClickAdapter in the constructor; both
        // cases do nothing while the view model is null.
        switch(sourceId) {
            case 1: {
                // A card tap reports the position last passed to setPosition.
                final int listenerPosition = mPosition;
                final com.brirevio.ui.player.PlayerViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCardIndexChanged(listenerPosition);
                }
                break;
            }
            case 2: {
                final com.brirevio.ui.player.PlayerViewModel viewModel = mViewModel;
                // A toggle tap passes the current card model, which may be null.
                final com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel listener = mListener;
                if (viewModel != null) {
                    viewModel.onCardClicked(listener);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setListener((com.brirevio.ui.player.PlayerViewModel.InteractiveCardModel) variable);
        } else if (107 == variableId) {
            setViewModel((com.brirevio.ui.player.PlayerViewModel) variable);
        } else if (74 == variableId) {
            setPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}

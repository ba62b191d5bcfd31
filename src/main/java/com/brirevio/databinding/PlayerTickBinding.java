/*
 * Binds a shared PlayerObservable to a seek bar and three text labels. Each reported property
 * change sets one bit in mDirtyFlags. executeBindings later reads only the properties whose bits
 * are set and pushes them into the views. Bit 0x1 means the whole observable changed and 0x40
 * means a full refresh, so both bits are part of every per-view mask. Every read and write of
 * mDirtyFlags happens under the instance lock, because changes can be reported while a rebind is
 * still queued.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.shared.PlayerObservable;

public class PlayerTickBinding extends PlayerSeekbarViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views that carry no binding expression to their slots in the
     * bindings array, so mapBindings finds them by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tickLayout, 5);
        sViewsWithIds.put(R.id.tickView, 6);
    }

    public PlayerTickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: indices 0 to 4 are the views bound in executeBindings, and 5 and 6 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayerTickBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.brirevio.ui.player.TickLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Clears the binding tags that mapBindings used to find these views, once the views are
        // stored in fields.
        this.positionLabel.setTag(null);
        this.seekBar.setTag(null);
        this.rootLayout.setTag(null);
        this.durationLabel.setTag(null);
        this.timeLabel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x40 and schedules the first pass, which
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by setSharedState, so any other slot
        // reports no change.
        switch (localFieldId) {
        case 0 :
            return onStatusChanged((com.brirevio.ui.player.shared.PlayerObservable) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for all properties of the shared state
    private boolean onStatusChanged(com.brirevio.ui.player.shared.PlayerObservable Status, int fieldId) {
        // Each known property id sets its own bit. For example, id 99 sets 0x2, which the 0x43
        // mask in executeBindings ties to the formatted position text. Returning true makes the
        // base class schedule a rebind, while unknown ids return false so nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSharedState(PlayerObservable SharedState) {
        // Moves the change listener from any earlier observable to this one, so its later property
        // changes reach onFieldChange slot 0.
        updateRegistration(0, SharedState);
        this.sharedState = SharedState;
        synchronized(this) {
            // 0x1 is in every mask, so a new observable redraws all views, even when it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits together under the lock. A change reported while
            // this pass runs sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sharedStatePosition = 0;
        com.brirevio.ui.player.shared.PlayerObservable sharedState = this.sharedState;
        int sharedStateDuration = 0;
        int seekPosition = 0;
        java.lang.String sharedStateTimeString = null;
        java.lang.String sharedStateFormattedPosition = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // When sharedState is null, the defaults 0 and null are pushed, so the seek bar goes
            // to 0 and the labels receive null text.
            if (((dirtyFlags & 0x45L) != 0)) {
                    if (sharedState != null) {
                        // read sharedState.position
                        sharedStatePosition = sharedState.getPosition();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (sharedState != null) {
                        // read sharedState.seekPosition
                        seekPosition = sharedState.getSelectedIndex();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (sharedState != null) {
                        // read sharedState.timeString
                        sharedStateTimeString = sharedState.getSecondaryText();
                    }
            }
            // Example: a change with id 99 leaves dirtyFlags at 0x2, so only this read and the two
            // label updates below run.
            if (((dirtyFlags & 0x43L) != 0)) {
                    if (sharedState != null) {
                        // read sharedState.formattedPosition
                        sharedStateFormattedPosition = sharedState.getPrimaryText();
                    }
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                    if (sharedState != null) {
                        // read sharedState.duration
                        sharedStateDuration = sharedState.getTotal();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionLabel, sharedStateFormattedPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationLabel, sharedStateFormattedPosition);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, sharedStatePosition);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.seekBar.setSecondaryProgress(seekPosition);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.seekBar.setMax(sharedStateDuration);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabel, sharedStateTimeString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (84 == variableId) {
            setSharedState((PlayerObservable) variable);
        } else {
            return false;
        }
        return true;
    }
}

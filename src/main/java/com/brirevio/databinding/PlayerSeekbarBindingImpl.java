/*
 * The binding of player_seekbar, as the data binding compiler generates it (the checkout holds only its base,
 * PlayerSeekbarBinding): the five views by id, and the bound TooltipState's text (property 104) on the label that
 * follows the thumb while the seek bar is dragged.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirevio.R;
import com.brirevio.ui.player.shared.TooltipState;

public class PlayerSeekbarBindingImpl extends PlayerSeekbarBinding {

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills. Slot 0 is
     * kept for the root view, so the five views land in slots 1 to 5, the order in which the
     * private constructor casts them for the super constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.currentDuration, 1);
        sViewsWithIds.put(R.id.markers, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
        sViewsWithIds.put(R.id.thumbPositionText, 4);
        sViewsWithIds.put(R.id.totalDuration, 5);
    }
    /** 0x1: the view model or its text changed; 0x2: full refresh. */
    private long mDirtyFlags = -1L;

    public PlayerSeekbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 is the array size: the root plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayerSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. setViewModel registers the view model in slot
        // 0, and onFieldChange only reacts to that slot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.brirevio.ui.player.TickLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first executeBindings pass writes the thumb label even
        // before any view model is set; with none set, the label gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the -1 initial value until executeBindings first clears the flags; any set
            // bit counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 107 is the id that setViewModel also notifies. Any other id returns false, so the caller
        // learns this binding holds no such variable.
        if (107 == variableId) {
            setViewModel((TooltipState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TooltipState viewModel) {
        // Moves the slot 0 listener onto the new view model, so changes on a replaced one stop
        // marking this binding dirty.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the data binding id for a change to every property, so a whole-object
        // notification and a change to property 104 both mark the text dirty; anything else
        // returns false and schedules nothing.
        if (localFieldId == 0 && (fieldId == 0 || fieldId == 104)) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them under the lock means a change that arrives while
            // the views update sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TooltipState viewModel = mViewModel;
        // 0x3 covers both the view-model bit and the full-refresh bit. For example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 is 2, and the text is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.thumbPositionText, viewModel != null ? viewModel.getText() : null);
        }
    }
}

/*
 * Binds a NotificationPromptViewModel to a switch and a text view. Setting the view model marks
 * bit 0x1 and requests a rebind, and executeBindings then copies the prompt's enabled flag into
 * the switch's checked state and its notification title into the text. Nothing inside the view model is
 * observed, so its later changes reach the views only when setViewModel is called again or the
 * binding is invalidated.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;

public class PlaybackSpeedViewBindingImpl extends PlaybackSpeedViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills only the three
        // tagged slots: root 0, title 1 and switch 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mRootView;

    public PlaybackSpeedViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlaybackSpeedViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because no observable input is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
            // 0x2 marks a full invalidate, and 0x1 marks a new view model; both fall inside the
            // 0x3 mask, so either one leads to the same single update of both views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(NotificationPromptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a setViewModel call made during
        // binding schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationPromptViewModel viewModel = this.mViewModel;
        boolean viewModelIsSpeedControlModeEnabled = false;
        java.lang.String viewModelSpeedControlModeOverlayTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults stay, leaving the switch unchecked and the
                // title null.
                if (viewModel != null) {
                    // read viewModel.speedControlModeEnabled
                    viewModelIsSpeedControlModeEnabled = viewModel.isEnabled();
                    // read viewModel.speedControlModeOverlayTitle
                    viewModelSpeedControlModeOverlayTitle = viewModel.getNotificationTitle();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelIsSpeedControlModeEnabled);
            TextViewBindingAdapter.setText(this.titleView, viewModelSpeedControlModeOverlayTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            setViewModel((NotificationPromptViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Binds the main activity layout to a MainViewModel.VisibilityState and drives only the visibility
 * of the detail container (slot 1). mapBindings uses sViewsWithIds to fill a slot array, and the private
 * constructor passes those slots to the superclass. Changes arrive either through setUiState or,
 * when the observed state notifies, through onFieldChange. Both set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the flags under the lock and pushes
 * getVisibility() to the container.
 */
package com.brirevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets a slot in the bindings array. Slots 0 and 1 are not listed: the constructor
        // casts slot 0 to the root FrameLayout and passes slot 1 to the superclass as a
        // FrameLayout.
        sViewsWithIds.put(R.id.sliding_layout, 2);
        sViewsWithIds.put(R.id.wazeNavBar, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.bottom_nav_bar, 5);
        sViewsWithIds.put(R.id.player_fragment_container, 6);
        sViewsWithIds.put(R.id.main_details_overlay_container, 7);
    }
    /**
     * Starts with every bit set, so a binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout root;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, one more than the highest index (7) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields. Field 0 is the VisibilityState that
        // setUiState registers.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.brirevio.ui.main.BottomNavigationBar) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.brirevio.ui.main.ControllableSlidingPanelUpLayout) bindings[2]
            , (com.waze.sdk.WazeNavigationBar) bindings[3]
            );
        this.detailContainer.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Queues the first binding pass only after every view field is assigned, so
        // executeBindings never sees an unset container.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a bit that no observer sets. Assigning it replaces any pending bits and
                // still passes the 0x7 mask in executeBindings, which forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the id notified by setUiState
        if (56 == variableId) {
            setUiState((com.brirevio.ui.main.MainViewModel.VisibilityState) variable);
        }
        else {
            // An unknown id leaves the binding unchanged and returns false, telling the caller the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@Nullable com.brirevio.ui.main.MainViewModel.VisibilityState ViewModel) {
        // Points observed field 0 at the new state, so notifications from the previous state
        // object stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bits already queued by earlier field changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the registered VisibilityState.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brirevio.ui.main.MainViewModel.VisibilityState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brirevio.ui.main.MainViewModel.VisibilityState ViewModel, int fieldId) {
        // 0: the whole object changed, 6: its visibility changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    // 0x2 marks only a visibility change. executeBindings treats it like 0x1
                    // because both bits lie inside 0x7.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. Bits set by another thread
        // during this pass then stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null state this stays 0, which is View.VISIBLE, so the container is shown.
        int viewModelVisibility = 0;
        com.brirevio.ui.main.MainViewModel.VisibilityState viewModel = this.mViewModel;

        // Every bit this class uses lies in 0x7. For example, after a visibility notification the
        // flags are 0x2, and 0x2 & 0x7 = 2, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getVisibility()
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.detailContainer.setVisibility(viewModelVisibility);
        }
    }
}

/*
 * Feeds the bottom sheet's recycler view from the view model's bottom-sheet options LiveData.
 * setViewModel stores the model and sets bit 0x2. executeBindings then fetches the LiveData,
 * registers it as observed field 0, and passes its current list to
 * PlayerBindingAdapters.setInteractiveItems. Later emissions from that LiveData come back through
 * onFieldChange, set bit 0x1 and trigger another pass. The list therefore updates without a new
 * setViewModel call.
 */
package com.brirevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;

public class FragmentBottomSheetBindingImpl extends FragmentBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 and 1 are not listed here. The constructor casts them to the root RelativeLayout
        // and the recycler view.
        sViewsWithIds.put(R.id.bottom_sheet_coordinator_layout, 2);
        sViewsWithIds.put(R.id.bottom_sheet_title_text_view, 3);
        sViewsWithIds.put(R.id.detail_loading_spinner_sheet, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout root;

    public FragmentBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots, one more than the highest index (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed field: the options LiveData, which is registered at index 0 during
        // executeBindings rather than here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 pushes the first pass through the 0x7 mask even before any model is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 107 is the id notified by setViewModel
        if (107 == variableId) {
            setViewModel((com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel ViewModel) {
        // There is no updateRegistration here. The model itself is not observed, only the LiveData
        // it returns.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 records the model change. It lies inside 0x7, so the next pass reads the options
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the options LiveData registered in executeBindings.
                return onChangeViewModelBottomSheetOptions((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel.BottomSheetOption>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetOptions(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel.BottomSheetOption>> ViewModelBottomSheetOptions, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids are ignored and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so bits set during the pass
        // carry over to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel viewModel = this.mViewModel;
        // Both values stay null when the model or its LiveData is null, and null is then passed to
        // the adapter.
        androidx.lifecycle.LiveData<java.util.ArrayList<com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel.BottomSheetOption>> viewModelBottomSheetOptions = null;
        java.util.ArrayList<com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel.BottomSheetOption> viewModelBottomSheetOptionsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getBottomSheetOptions()
                    viewModelBottomSheetOptions = viewModel.getBottomSheetOptions();
                }
                // Called even when the LiveData is null, so field 0 always tracks the current
                // model's LiveData and never a previous model's.
                updateLiveDataRegistration(0, viewModelBottomSheetOptions);


                if (viewModelBottomSheetOptions != null) {
                    // read viewModel.getBottomSheetOptions().getValue()
                    viewModelBottomSheetOptionsGetValue = viewModelBottomSheetOptions.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every dirty pass, including with a null list, for example after
            // setViewModel(null).
            com.brirevio.ui.player.PlayerBindingAdapters.setInteractiveItems(this.recyclerView, viewModelBottomSheetOptionsGetValue);
        }
    }
}

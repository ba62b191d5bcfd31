/*
 * Keeps a TooltipView's bottom offset in step with a TooltipModel. The model is observed as field
 * 0, so both setViewModel and the model's own change notifications set dirty bits. executeBindings
 * reads getOffsetX once per pass and applies it with setBottomOffset. There is no id table;
 * mapBindings fills a two-slot array holding the root and the tooltip view.
 */
package com.brirevio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTooltipBindingImpl extends FragmentTooltipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final com.brirevio.ui.player.shared.TooltipView tooltipView;

    public FragmentTooltipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTooltipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed field, the TooltipModel.
        super(bindingComponent, root, 1
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.tooltipView = (com.brirevio.ui.player.shared.TooltipView) bindings[1];
        this.tooltipView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 105 is the id notified by setViewModel
        if (105 == variableId) {
            setViewModel((com.brirevio.ui.player.shared.TooltipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brirevio.ui.player.shared.TooltipModel ViewModel) {
        // Moves observation to the new model before storing it, so notifications from the old
        // model are no longer routed here.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brirevio.ui.player.shared.TooltipModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brirevio.ui.player.shared.TooltipModel ViewModel, int fieldId) {
        // 0: the whole object changed, 2: its offset changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    // 0x2 marks only an offset change. It still falls inside the 0x7 mask.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model this stays 0f and is still applied to the view.
        float tooltipModelOffsetX = 0f;
        com.brirevio.ui.player.shared.TooltipModel viewModel = this.mViewModel;

        // Example: an offset notification leaves the flags at 0x2, and 0x2 & 0x7 is nonzero, so
        // getOffsetX is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getOffsetX()
                    tooltipModelOffsetX = viewModel.getOffsetX();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The model's X offset is passed unchanged to setBottomOffset.
            this.tooltipView.setBottomOffset(tooltipModelOffsetX);
        }
    }
}

/*
 * Binds one option row of a bottom sheet. The option's icon and text fill the handle and title
 * views, and a tap anywhere on the row passes the current option to the sheet's onOptionSelected.
 * Changes are recorded as bits in mDirtyFlags under the instance lock, then taken, cleared and
 * applied together in executeBindings(), with 0x10 as the full-refresh bit set by invalidateAll.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.click.ItemClickAdapter;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel;

public class InteractiveItemBinding extends RecyclerBottomSheetBinding implements ItemClickAdapter.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topGuideline, 3);
        sViewsWithIds.put(R.id.botGuideline, 4);
        sViewsWithIds.put(R.id.startGuideline, 5);
        sViewsWithIds.put(R.id.endGuideline, 6);
    }
    /**
     * Bits: 0x1 is the option replaced or field id 0, 0x2 the sheet replaced, 0x4 field id 19
     * (text), 0x8 field id 20 (icon), and 0x10 a full refresh from d0.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * A single listener kept for the row's lifetime; this class is passed to it as the handler
     * together with the id 1.
     */
    private final android.view.View.OnClickListener mCallback1;

    public InteractiveItemBinding(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InteractiveItemBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.handle.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // It is created after p0 and before d0, so it exists when the first full pass attaches it
        // to the root.
        mCallback1 = new ItemClickAdapter(this, 1); 
        invalidateAll();
    }

    private boolean onChangeItem(InteractiveShareBottomSheetViewModel.BottomSheetOption Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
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

    /**
     * position is ignored. Reading both fields once means the null check and the call use the same
     * sheet. With no sheet the tap does nothing, while a null sheetItem is passed on as is.
     */
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel sheet = this.mSheet;
        com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel.BottomSheetOption sheetItem = this.mSheetItem;
        final boolean sheetJavaLangObjectNull = (sheet) != (null);
if (sheetJavaLangObjectNull) {
            sheet.notifyOnBottomSheetItemClicked(sheetItem);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((InteractiveShareBottomSheetViewModel.BottomSheetOption) object, fieldId);
        }
        return false;
    }

    @Override
    public void setSheetItem(InteractiveShareBottomSheetViewModel.BottomSheetOption sheetItem) {
        updateRegistration(0, sheetItem);
        this.mSheetItem = sheetItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSheet(InteractiveShareBottomSheetViewModel sheet) {
        // Bit 0x2 is in none of executeBindings()'s masks, so a new sheet changes no view; onItemClick reads
        // this field when the row is tapped.
        this.mSheet = sheet;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sheetItemIconId = 0;
        InteractiveShareBottomSheetViewModel.BottomSheetOption sheetItem = this.mSheetItem;
        String sheetItemText = null;

        // Example: a change with field id 19 sets 0x4, which matches 0x15 but not 0x19, so only
        // the title text is re-read and re-set. With no option bound, the icon id stays 0 and the
        // text stays null, and both are still written.
        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x19L) != 0 && sheetItem != null) {
                    sheetItemIconId = sheetItem.getIconRes();
                }
                if ((dirtyFlags & 0x15L) != 0 && sheetItem != null) {
                    sheetItemText = sheetItem.getBottomSheetOption();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            PlayerBindingAdapters.setImageResId(this.handle, sheetItemIconId);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, sheetItemText);
        }
        // 0x10 is set only by invalidateAll, so the click listener is attached during a full pass and not on
        // ordinary updates.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setSheetItem((InteractiveShareBottomSheetViewModel.BottomSheetOption) variable);
        } else if (107 == variableId) {
            setSheet((InteractiveShareBottomSheetViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Keeps the authentication views in step with an AuthenticationViewModel.ViewState item and an
 * AuthenticationViewModel. Setters and item property changes set bits in mDirtyFlags under a lock.
 * z takes and clears those bits in one step, then recomputes only the values whose masks overlap
 * them. Every mask includes 0x40, so a full rebind from d0 refreshes everything. The item drives
 * the message text, the button icon and the container's visibility. The view model drives only the
 * click listener, through one reusable OnClickListenerImpl.
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.authentication.AuthenticationViewModel;
import com.brirevio.ui.authentication.ImageBinder;

public class AuthBindingImpl extends ActivityAuthenticationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values 4 and 5 are the slots in the bindings array that the private constructor
        // casts to the frame layout and the music icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auth_fragment_frame_layout, 4);
        sViewsWithIds.put(R.id.music_icon_image_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 of the bindings array. In z it receives the item's message.
     */
    @NonNull
    private final TextView mboundView2;
    // variables
    private AuthBindingImpl.OnClickListenerImpl mOnClickListener;

    /**
     * The 6 matches the six bindings slots, 0 to 5, that the private constructor reads.
     */
    public AuthBindingImpl(@Nullable androidx.databinding.d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot use: 0 is the root ConstraintLayout, 1 authContainer, 2 mboundView2, 3 authButton, 4
     * the frame layout and 5 the music icon. The 1 passed to super is the local field count for
     * the single observed item.
     */
    private AuthBindingImpl(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        // Only the four views in slots 0 to 3 have their tags cleared. The frame layout and music
        // icon in slots 4 and 5 keep theirs.
        this.authButton.setTag(null);
        this.authContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // d0 runs last, after every view field is assigned. The refresh it requests can therefore
        // reach all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending bits, including the all-ones start value, are
     * replaced by 0x40. That is enough, because 0x40 is part of every mask z tests: 0x7d, 0x51,
     * 0x61, 0x4d and 0x42.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still set, meaning z has something left to apply.
     */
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
     * s0 is called with local id 0, the same id onFieldChange routes to onChangeItem. Property changes of
     * this item then set the finer bits 0x4 to 0x20. Replacing the item sets 0x1, which every item
     * mask includes.
     */
    @Override
    public void setLoginForm(@Nullable AuthenticationViewModel.ViewState Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * There is no s0 call here, so changes inside the view model never reach h0. Only passing a
     * different object sets 0x2, which refreshes just the click listener.
     */
    @Override
    public void setViewModel(@Nullable AuthenticationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * Only local id 0, the item, is handled. Any other id returns false and sets no bits.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AuthenticationViewModel.ViewState) object, fieldId);
        }
        return false;
    }
    // fieldId is a generated property id; 0 means every property of the item changed.
    private boolean onChangeItem(AuthenticationViewModel.ViewState Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are read and cleared together under the lock. A setter that runs while this pass is
     * applying values sets bits in the fresh zero value, so the change waits for the next pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemEnabled = false;
        java.lang.String itemMessage = null;
        AuthenticationViewModel.ViewState item = mItem;
        Drawable itemIcon = null;
        AuthenticationViewModel viewModel = mViewModel;
        boolean itemFavorite = false;
        View.OnClickListener viewModelOnPlayPauseClickedAndroidViewViewOnClickListener = null;
        int itemFavoriteViewVISIBLEViewGONE = 0;

        // 0x7d is 0x40 | 0x20 | 0x10 | 0x8 | 0x4 | 0x1, every bit that can change an item-derived
        // value.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x51 is 0x40 | 0x10 | 0x1: full rebind, message change, or a new item. A null item
            // leaves itemMessage null.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (item != null) {
                        // read item.message
                        itemMessage = item.getMessage();
                    }
            }
            // 0x61 is 0x40 | 0x20 | 0x1. A null item passes a null icon to ImageBinder.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.icon
                        itemIcon = item.getIcon();
                    }
            }
            // 0x4d is 0x40 | 0x8 | 0x4 | 0x1, the bits that can change the container's visibility.
            if ((dirtyFlags & 0x4dL) != 0) {

                    if (item != null) {
                        // read item.favorite
                        itemFavorite = item.isFavorite();
                    }
                if((dirtyFlags & 0x4dL) != 0) {
                    // 0x100 records that favorite is true in this pass. The enabled flag is read
                    // only in that case.
                    if(itemFavorite) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // 0x42 is 0x40 | 0x2. A null view model leaves the listener null.
        if ((dirtyFlags & 0x42L) != 0) {

                // One OnClickListenerImpl is created on first use and reused afterwards. setValue
                // returns it only when the view model is non-null.
                if (viewModel != null) {
                    // read viewModel::onPlayPauseClicked
                    viewModelOnPlayPauseClickedAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new AuthBindingImpl.OnClickListenerImpl()) : mOnClickListener).setValue(viewModel));
                }
        }
        // Runs only when the branch above set 0x100. With favorite false, enabled is never read
        // from the item.
        if ((dirtyFlags & 0x100L) != 0) {

                if (item != null) {
                    // read item.enabled
                    itemEnabled = item.isEnabled();
                }
        }
        // Visible only when both favorite and enabled are true. For example, favorite true and
        // enabled false gives false, so GONE. Favorite false gives GONE without reading enabled.
        if ((dirtyFlags & 0x4dL) != 0) {

                // read (item.favorite) ? (item.enabled) : (false)
                itemEnabled = ((itemFavorite) ? (itemEnabled) : (false));
            if((dirtyFlags & 0x4dL) != 0) {
                if(itemEnabled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read itemEnabled ? VISIBLE : GONE
                itemFavoriteViewVISIBLEViewGONE = ((itemEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemMessage);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // A null listener removes any earlier one, so clearing the view model stops clicks
            // from reaching the old instance.
            this.authButton.setOnClickListener(viewModelOnPlayPauseClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Called with a null icon whenever the item is null.
            ImageBinder.setImage(this.authButton, itemIcon);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            // Applied under the same 0x4d mask that computed the value. A pass without those bits
            // leaves the visibility unchanged.
            this.authContainer.setVisibility(itemFavoriteViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards clicks to whichever view model the latest setValue stored. A single instance is
     * shared across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private AuthenticationViewModel value;

        /**
         * Returns null for a null value, so no listener is attached that could forward to null.
         */
        public OnClickListenerImpl setValue(AuthenticationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because this instance is attached only when setValue
            // returned it for a non-null view model.
            this.value.onPlayPauseClicked(arg0);
        }
    }

    // dirty flag
    // 0x1 item, 0x2 viewModel, 0x4 and 0x8 item visibility properties, 0x10 item message,
    // 0x20 item icon, 0x40 full rebind; 0x80 to 0x400 record the visibility branches taken.
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            setLoginForm((AuthenticationViewModel.ViewState) variable);
        } else if (107 == variableId) {
            setViewModel((AuthenticationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

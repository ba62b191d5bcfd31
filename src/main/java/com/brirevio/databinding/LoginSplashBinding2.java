/*
 * Binds the login splash layout to an AuthenticationViewModel and its ViewState. The header image
 * URL from the ViewState is loaded into the background image, and taps on the title and footer
 * texts are forwarded to the view model. Setters and observable callbacks only record bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and pushes only the affected values into the views. The ViewState is observed in local
 * slot 0, so its property changes arrive through onFieldChange, while the two cached click
 * listener objects are re-pointed at the current view model on each rebind.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;

public class LoginSplashBinding2 extends LoginSplashBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to slots 4 to 9 of the array filled
     * by mapBindings; slots 0 to 3 hold the root and the three bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.start_guideline, 4);
        sViewsWithIds.put(R.id.end_guideline, 5);
        sViewsWithIds.put(R.id.login_with_station_text_logo, 6);
        sViewsWithIds.put(R.id.official_home_text_view, 7);
        sViewsWithIds.put(R.id.slogan_text, 8);
        sViewsWithIds.put(R.id.login_splash_header_with_station_group, 9);
    }

    private final ConstraintLayout mRoot;
    private StationButtonListener mStationListener;
    private LoginButtonListener mLoginListener;
    /**
     * Bit 0x1 marks the ViewState, 0x2 the view model, 0x4 the ViewState property with id 94, and
     * 0x8 a full invalidation; the initial -1 is replaced by 0x8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LoginSplashBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, the three bound views and the six entries of sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoginSplashBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the casts must keep this order, because
        // arguments of the same type would still compile if their indexes were swapped.
        super(bindingComponent, root, 1
                , (Guideline) bindings[5]
                , (TextView) bindings[2]
                , (Group) bindings[9]
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (Guideline) bindings[4]
                , (ImageView) bindings[1]
                );
        // Clears the tags of the bound views now that mapBindings has located them.
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.footerText.setTag(null);
        this.backgroundImage.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass pushes every bound value.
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
            // Assigns rather than ORs, because bit 0x8 is in both masks tested by executeBindings
            // (0xa and 0xd), so it alone forces every binding to run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeLoginState((com.brirevio.ui.authentication.AuthenticationViewModel.ViewState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setListener(com.brirevio.ui.authentication.AuthenticationViewModel.ViewState Listener) {
        // Registers the new ViewState in slot 0 before storing it, so its later property changes
        // reach onFieldChange; bit 0x1 then reloads the header image.
        updateRegistration(0, Listener);
        this.mViewModelListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.brirevio.ui.authentication.AuthenticationViewModel ViewModel) {
        // The view model is not observed; bit 0x2 only refreshes the two click listeners on the
        // next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    private boolean onChangeLoginState(com.brirevio.ui.authentication.AuthenticationViewModel.ViewState Listener, int fieldId) {
        // Field id 0 means the whole object changed and sets the same bit as replacing it,
        // property id 94 sets 0x4, and any other property is ignored; both bits fall in the header
        // image mask 0xd.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change recorded while the views
            // are being updated stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brirevio.ui.authentication.AuthenticationViewModel.ViewState listener = mViewModelListener;
        com.brirevio.ui.authentication.AuthenticationViewModel viewModel = mViewModel;
        LoginSplashBinding2.StationButtonListener stationClickListener = null;
        // Mask 0xd covers 0x1, 0x4 and 0x8; with a null ViewState the URL stays null and is still
        // handed to loadImage.
        java.lang.String listenerHeader = (dirtyFlags & 0xdL) != 0 && listener != null ? listener.getHeader() : null;
        LoginSplashBinding2.LoginButtonListener loginClickListener = null;

        // Mask 0xa covers the view model bit 0x2 and the full-invalidation bit 0x8; each listener
        // object is created once and then re-pointed.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                if (mStationListener == null) {
                    mStationListener = new StationButtonListener();
                }
                stationClickListener = mStationListener.setPresenter(viewModel);

                if (mLoginListener == null) {
                    mLoginListener = new LoginButtonListener();
                }
                loginClickListener = mLoginListener.setPresenter(viewModel);
        }
        // Runs even with a null view model, in which case both listeners are null and any earlier
        // click handlers are removed.
        if ((dirtyFlags & 0xaL) != 0) {
            // Taps on the title go to onCloseClicked, taps on the footer to onLandingClick.
            this.titleText.setOnClickListener(stationClickListener);
            this.footerText.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brirevio.ui.authentication.ImageBinder.loadImage(this.backgroundImage, listenerHeader);
        }
    }
    // Listener Stub Implementations
    public static class LoginButtonListener implements android.view.View.OnClickListener{
        private com.brirevio.ui.authentication.AuthenticationViewModel value;
        /**
         * Returns null for a null view model so the caller installs no handler; otherwise returns
         * this same reused instance.
         */
        public LoginButtonListener setPresenter(com.brirevio.ui.authentication.AuthenticationViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onLandingClick on the view model last passed to
            // setPresenter.
            this.value.onLandingClick(arg0); 
        }
    }
    public static class StationButtonListener implements android.view.View.OnClickListener{
        private com.brirevio.ui.authentication.AuthenticationViewModel value;
        /**
         * Same null rule as the login listener, but clicks go to onCloseClicked.
         */
        public StationButtonListener setPresenter(com.brirevio.ui.authentication.AuthenticationViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClicked(arg0); 
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            setListener((com.brirevio.ui.authentication.AuthenticationViewModel.ViewState) variable);
        } else if (107 == variableId) {
            setViewModel((com.brirevio.ui.authentication.AuthenticationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Drives a five-card tutorial overlay from two bound values. A PlayerOverlayState supplies each card's
 * alpha and visibility through its getters, and an InteractivePlayerViewModel2 supplies methods
 * that become click handlers on one text or title view per card. Setters and change callbacks only
 * record what changed, as bits in mDirtyFlags under the instance lock. executeBindings() later takes and clears
 * those bits in one step and touches just the views whose inputs changed. onFieldChange routes changes from
 * the step to onChangeItem, and invalidateAll forces a full pass by setting the 0x1000 bit that every mask in
 * executeBindings() includes.
 */
package com.brirevio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.interactive.InteractivePlayerViewModel2;

public class TutorialBinding extends InteractiveTutorialBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 11 to 22 of the bindings array; the
     * private constructor casts those slots and passes them to the superclass along with the rest.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 11);
        sViewsWithIds.put(R.id.end_guideline, 12);
        sViewsWithIds.put(R.id.tutorial_bottom_guideline, 13);
        sViewsWithIds.put(R.id.intro_next, 14);
        sViewsWithIds.put(R.id.card_bottom_guideline, 15);
        sViewsWithIds.put(R.id.card_next, 16);
        sViewsWithIds.put(R.id.scrub_bottom_guideline, 17);
        sViewsWithIds.put(R.id.scrub_next, 18);
        sViewsWithIds.put(R.id.live_bottom_guideline, 19);
        sViewsWithIds.put(R.id.live_tutorial_text_view, 20);
        sViewsWithIds.put(R.id.share_bottom_guideline, 21);
        sViewsWithIds.put(R.id.share_tutorial_text_view, 22);
    }
    private NextClickListener mNextListener;
    private ActionClickListener mActionClickListener;
    private SkipClickListener mSkipListener;
    private ShareClickListener mShareListener;
    private DismissClickListener mNextClickListener;
    /**
     * Bit set of pending updates: 0x1 is the whole step (replaced, or field id 0), 0x2 is the view
     * model replaced, 0x4 to 0x800 are one step property each, and 0x1000 is a full refresh. It
     * starts with every bit set and is read or written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public TutorialBinding(androidx.databinding.d_2 bindingComponent, View root) {
        // The 23 equals the number of slots, 0 through 22, that the private constructor reads from
        // the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private TutorialBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            );
        this.step1Card.setTag(null);
        this.step1Text.setTag(null);
        this.step2Card.setTag(null);
        this.step2Text.setTag(null);
        this.step3Card.setTag(null);
        this.step3Title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.step4Card.setTag(null);
        this.step4Text.setTag(null);
        this.step5Card.setTag(null);
        this.step5Title.setTag(null);
        // d0 comes last, so the first refresh is requested only after every view field, including
        // mboundView0, has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a change of one step property to its dirty bit and returns true when the field id is
     * known. For example, field id 43 sets 0x4, which appears only in the mask 0x1005 guarding
     * step2Alpha, so that change re-reads and re-applies step 2's alpha and nothing else. Field id
     * 0 sets 0x1, which every step mask includes, so all ten card values are refreshed. Unknown
     * ids return false and leave the flags unchanged.
     */
    private boolean onChangeItem(InteractivePlayerViewModel2.PlayerOverlayState Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reports pending work: this is true while any bit is set, including the 0x2 bit that only the
     * view model setter raises.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any bits pending at this point are replaced by
                // 0x1000. That bit is inside every mask in executeBindings(), so the next pass updates every
                // card and every click handler.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the id setTutorialStep passes to updateRegistration, is routed; any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((InteractivePlayerViewModel2.PlayerOverlayState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setTutorialStep(InteractivePlayerViewModel2.PlayerOverlayState tutorialStep) {
        // The step is passed to s0 under local id 0, the same id onFieldChange routes to onChangeItem.
        // setTutorial makes no such call, so within this class bit 0x2 is set only when the view
        // model is replaced.
        updateRegistration(0, tutorialStep);
        this.mTutorialStep = tutorialStep;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setTutorial(InteractivePlayerViewModel2 tutorial) {
        this.mTutorial = tutorial;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a bit set by another thread while
        // the views are being updated is not lost but waits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractivePlayerViewModel2.PlayerOverlayState tutorialStep = this.mTutorialStep;
        InteractivePlayerViewModel2 tutorial = this.mTutorial;
        float step1Alpha = 0.0f;
        int step1Visibility = 0;
        float step2Alpha = 0.0f;
        int step2Visibility = 0;
        float step3Alpha = 0.0f;
        int step3Visibility = 0;
        float step4Alpha = 0.0f;
        int step4Visibility = 0;
        float step5Alpha = 0.0f;
        int step5Visibility = 0;
        NextClickListener tutorialNextListener = null;
        ActionClickListener tutorialActionClickListener = null;
        SkipClickListener tutorialSkipListener = null;
        ShareClickListener tutorialShareListener = null;
        DismissClickListener tutorialDismissListener = null;

        // 0x1ffd is every bit except 0x2, so step getters run only when something about the step
        // changed. Each inner mask is 0x1000, plus 0x1, plus that property's own bit. With a null
        // step the values keep their defaults, so each card written gets alpha 0.0f and visibility
        // 0, which is View.VISIBLE: present but fully transparent.
        if ((dirtyFlags & 0x1ffdL) != 0) {
                if ((dirtyFlags & 0x1009L) != 0 && tutorialStep != null) {
                    step2Visibility = tutorialStep.getButtonVisibility();
                }
                if ((dirtyFlags & 0x1005L) != 0 && tutorialStep != null) {
                    step2Alpha = tutorialStep.getButtonAlpha();
                }
                if ((dirtyFlags & 0x1101L) != 0 && tutorialStep != null) {
                    step3Alpha = tutorialStep.getMenuAlpha();
                }
                if ((dirtyFlags & 0x1081L) != 0 && tutorialStep != null) {
                    step4Visibility = tutorialStep.getBarVisibility();
                }
                if ((dirtyFlags & 0x1401L) != 0 && tutorialStep != null) {
                    step5Alpha = tutorialStep.getOverlayAlpha();
                }
                if ((dirtyFlags & 0x1041L) != 0 && tutorialStep != null) {
                    step4Alpha = tutorialStep.getBarAlpha();
                }
                if ((dirtyFlags & 0x1021L) != 0 && tutorialStep != null) {
                    step1Visibility = tutorialStep.getPanelVisibility();
                }
                if ((dirtyFlags & 0x1011L) != 0 && tutorialStep != null) {
                    step1Alpha = tutorialStep.getPanelAlpha();
                }
                if ((dirtyFlags & 0x1201L) != 0 && tutorialStep != null) {
                    step3Visibility = tutorialStep.getMenuVisibility();
                }
                if ((dirtyFlags & 0x1801L) != 0 && tutorialStep != null) {
                    step5Visibility = tutorialStep.getOverlayVisibility();
                }
        }

        // Listener objects are created once and reused, each rebound to the current view model.
        // When the view model is null this block is skipped and the locals stay null, so the
        // 0x1002 block below sets null click listeners, clearing earlier ones.
        if ((dirtyFlags & 0x1002L) != 0 && tutorial != null) {
            if (mNextListener == null) {
                mNextListener = new NextClickListener();
            }
            tutorialNextListener = mNextListener.setViewModel(tutorial);
            if (mActionClickListener == null) {
                mActionClickListener = new ActionClickListener();
            }
            tutorialActionClickListener = mActionClickListener.setViewModel(tutorial);
            if (mSkipListener == null) {
                mSkipListener = new SkipClickListener();
            }
            tutorialSkipListener = mSkipListener.setViewModel(tutorial);
            if (mShareListener == null) {
                mShareListener = new ShareClickListener();
            }
            tutorialShareListener = mShareListener.setViewModel(tutorial);
            if (mNextClickListener == null) {
                mNextClickListener = new DismissClickListener();
            }
            tutorialDismissListener = mNextClickListener.setViewModel(tutorial);
        }
        // setAlpha is only applied on API 11 and above
        if ((dirtyFlags & 0x1011L) != 0 && getBuildSdkInt() >= 11) {
            this.step1Card.setAlpha(step1Alpha);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.step1Card.setVisibility(step1Visibility);
        }
        // Each view gets the listener whose onClick calls one view model method: step1Text calls
        // crossfadeA, step2Text hideControls, step3Title crossfadeD, step4Text crossfadeB and
        // step5Title crossfadeC.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.step1Text.setOnClickListener(tutorialActionClickListener);
            this.step2Text.setOnClickListener(tutorialNextListener);
            this.step3Title.setOnClickListener(tutorialShareListener);
            this.step4Text.setOnClickListener(tutorialDismissListener);
            this.step5Title.setOnClickListener(tutorialSkipListener);
        }
        if ((dirtyFlags & 0x1005L) != 0 && getBuildSdkInt() >= 11) {
            this.step2Card.setAlpha(step2Alpha);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.step2Card.setVisibility(step2Visibility);
        }
        if ((dirtyFlags & 0x1101L) != 0 && getBuildSdkInt() >= 11) {
            this.step3Card.setAlpha(step3Alpha);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.step3Card.setVisibility(step3Visibility);
        }
        if ((dirtyFlags & 0x1041L) != 0 && getBuildSdkInt() >= 11) {
            this.step4Card.setAlpha(step4Alpha);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.step4Card.setVisibility(step4Visibility);
        }
        if ((dirtyFlags & 0x1401L) != 0 && getBuildSdkInt() >= 11) {
            this.step5Card.setAlpha(step5Alpha);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.step5Card.setVisibility(step5Visibility);
        }
    }
    // Listener Stub Implementations
    public static class NextClickListener implements android.view.View.OnClickListener{
        private InteractivePlayerViewModel2 mViewModel;
        /**
         * Returns null for a null view model, so the caller attaches no listener, and returns this
         * object otherwise; the stored model is read at click time.
         */
        public NextClickListener setViewModel(InteractivePlayerViewModel2 viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged; mViewModel is whatever was last given
            // to setViewModel, which executeBindings() calls only with a non-null model.
            mViewModel.hideControls(arg0);
        }
    }
    public static class SkipClickListener implements android.view.View.OnClickListener{
        private InteractivePlayerViewModel2 mViewModel;
        public SkipClickListener setViewModel(InteractivePlayerViewModel2 viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.crossfadeC(arg0);
        }
    }
    public static class DismissClickListener implements android.view.View.OnClickListener{
        private InteractivePlayerViewModel2 mViewModel;
        public DismissClickListener setViewModel(InteractivePlayerViewModel2 viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.crossfadeB(arg0);
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private InteractivePlayerViewModel2 mViewModel;
        public ActionClickListener setViewModel(InteractivePlayerViewModel2 viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.crossfadeA(arg0);
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private InteractivePlayerViewModel2 mViewModel;
        public ShareClickListener setViewModel(InteractivePlayerViewModel2 viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mViewModel.crossfadeD(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (106 == variableId) {
            setTutorialStep((InteractivePlayerViewModel2.PlayerOverlayState) variable);
        } else if (107 == variableId) {
            setTutorial((InteractivePlayerViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }
}

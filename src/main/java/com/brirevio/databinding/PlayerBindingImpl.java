/*
 * Binds the player screen's views to three sources: a PlayerViewModel.PlayerState that reports
 * changes per property, an Integer LiveData taken from PlayerViewModel, and click handlers on
 * MainViewModel and PlayerViewModel. Setters and change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes those bits and clears them under the lock,
 * reads only the values whose masks are hit, and pushes them to views through View setters,
 * PlayerBindingAdapters and ExpandTab statics. Bit 0x10000000, set by invalidateAll, is part of
 * every mask, so the first pass after construction writes every view. Clicks go through cached
 * listener objects that each pass re-points at the current view model.
 */
package com.brirevio.databinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.brirevio.R;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerBindingAdapters;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.views.ExpandTab;
import com.brirevio.util.BlurUtils;

import java.util.List;

/**
 * Each view model or state property owns one bit in mDirtyFlags, so a change rewrites only the
 * views that depend on it.
 */
public class PlayerBindingImpl extends FragmentPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts layout ids into slots 20 to 35 of the 36-entry view array that mapBindings builds.
        // Slots 0 to 19 are filled by mapBindings for views not listed here, and the private
        // constructor reads them by these same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurred_background, 20);
        sViewsWithIds.put(R.id.ad_sponsor_container, 21);
        sViewsWithIds.put(R.id.guideline3, 22);
        sViewsWithIds.put(R.id.end_guideline, 23);
        sViewsWithIds.put(R.id.start_guideline, 24);
        sViewsWithIds.put(R.id.bottom_guideline, 25);
        sViewsWithIds.put(R.id.loading_spinner, 26);
        sViewsWithIds.put(R.id.videoPlayer, 27);
        sViewsWithIds.put(R.id.adUiContainer, 28);
        sViewsWithIds.put(R.id.companionAdSlot, 29);
        sViewsWithIds.put(R.id.is_live_constraint_layout, 30);
        sViewsWithIds.put(R.id.is_live_text_view, 31);
        sViewsWithIds.put(R.id.dot_image_view, 32);
        sViewsWithIds.put(R.id.player_controls_container, 33);
        sViewsWithIds.put(R.id.bottom_space, 34);
        sViewsWithIds.put(R.id.detail_overlay_container, 35);
    }
    // cached click listeners
    @Nullable
    private MainClickListener mMainClickListener;
    @Nullable
    private PlayerClickListener mPlayerClickListener;
    @Nullable
    private MenuClickListener mMenuClickListener;
    @Nullable
    private ShareClickListener mShareClickListener;
    @Nullable
    private StopClickListener mStopClickListener;
    @Nullable
    private PlayPauseClickListener mPlayPauseClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x10000000.
     */
    private long mDirtyFlags = -1L;

    public PlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 36 views indexed as in sViewsWithIds. The
        // private constructor then casts each slot to its field type, so an index change in one
        // place must be matched in the other.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] t) {
        // The 2 is the number of observed local slots: slot 0 for nowPlaying and slot 1 for the
        // player LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) t[21]
            , (android.widget.FrameLayout) t[28]
            , (com.brirevio.ui.views.PlayerBackgroundFrameLayout) t[20]
            , (androidx.constraintlayout.widget.Guideline) t[25]
            , (android.widget.Space) t[34]
            , (com.brirevio.ui.views.RadioMediaRouteButton) t[11]
            , (android.widget.ImageView) t[6]
            , (android.widget.FrameLayout) t[29]
            , (androidx.appcompat.widget.AppCompatImageView) t[14]
            , (android.widget.FrameLayout) t[13]
            , (com.tritondigital.ads.SyncBannerView) t[15]
            , (android.widget.TextView) t[19]
            , (android.widget.TextView) t[18]
            , (android.widget.FrameLayout) t[35]
            , (androidx.appcompat.widget.AppCompatImageView) t[32]
            , (androidx.constraintlayout.widget.Guideline) t[23]
            , (androidx.constraintlayout.widget.Guideline) t[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) t[1]
            , (androidx.core.widget.NestedScrollView) t[3]
            , (androidx.recyclerview.widget.RecyclerView) t[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) t[30]
            , (android.widget.TextView) t[31]
            , (android.widget.TextView) t[7]
            , (android.widget.ProgressBar) t[26]
            , (android.widget.ImageButton) t[12]
            , (android.widget.FrameLayout) t[33]
            , (com.brirevio.ui.player.interactive.InteractiveCoordinatorLayout) t[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) t[5]
            , (android.widget.ImageView) t[10]
            , (androidx.constraintlayout.widget.Guideline) t[24]
            , (android.widget.FrameLayout) t[8]
            , (android.widget.TextView) t[9]
            , (com.brirevio.google.ima.SampleVideoPlayer) t[27]
            , (com.brirevio.google.ima.VideoPlayerWithAdPlayback) t[17]
            , (com.brirevio.ui.views.ExpandTab) t[2]
            , (android.webkit.WebView) t[16]
            );
        // Clears the view tags left over from mapping, so only the tag that setRootTag places on
        // root remains.
        this.castButton.setTag(null);
        this.bottomExpand.setTag(null);
        this.artworkImage.setTag(null);
        this.contentContainer.setTag(null);
        this.bannerView.setTag(null);
        this.secondaryText.setTag(null);
        this.primaryText.setTag(null);
        this.rootLayout.setTag(null);
        this.controlsContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.artworkView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.logoImage.setTag(null);
        this.redmondContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.adVideoPlayer.setTag(null);
        this.expandTab.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on root, so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; no view shows model data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The single full-invalidate bit appears in every mask
                // in executeBindings, so it alone forces every value to be read and every view to
                // be written.
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from an earlier callback not yet bound, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the registration slot: 0 comes from updateRegistration in setPlayerCallbacks,
        // 1 from updateLiveDataRegistration in executeBindings. Any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNowPlaying((PlayerViewModel.PlayerState) variable, fieldId);
            case 1 :
                return onChangePlayerLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeNowPlaying(PlayerViewModel.PlayerState NowPlaying, int fieldId) {
        // fieldId 0 means the whole PlayerState changed. It maps to bit 0x1, which every
        // PlayerState mask in executeBindings includes, so every property is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // Ids that no binding here depends on return false, so no rebind is requested for them.
        return false;
    }
    private boolean onChangePlayerLiveData(androidx.lifecycle.MutableLiveData<Integer> PlayerLiveData, int fieldId) {
        // A change in the LiveData value sets 0x2. Together with the view model bit 0x10 it forms
        // the mask 0x10000012, which recomputes the value-is-3 flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayerViewModel(@Nullable PlayerViewModel PlayerViewModel) {
        // The field is stored before the bit is set, so the pass that follows sees the new model.
        // Bit 0x10 rebuilds all five PlayerViewModel listeners and re-registers its LiveData.
        this.playerViewModel = PlayerViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(107);
            super.requestRebind();
    }

    @Override
    public void setViewConfiguration(@Nullable BlurUtils BlurUtils) {
        this.viewConfiguration = BlurUtils;
    }

    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        // Bit 0x8 is read only by the mask 0x10000008, which rebuilds the bottomExpand
        // listener.
        this.mainViewModel = MainViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
    }

    @Override
    public void setPlayerCallbacks(@Nullable PlayerViewModel.PlayerState NowPlaying) {
            // Registers before storing. This moves slot 0 from the previous PlayerState to the new
            // one, or drops it when null, so onChangeNowPlaying only hears from the current
            // object.
            updateRegistration(0, NowPlaying);
        this.playerCallbacks = NowPlaying;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step. A change that arrives
            // while views are being written sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass uses one consistent set of
        // models even if a setter runs at the same time.
        MainViewModel mainViewModel = this.mainViewModel;
        PlayerViewModel.PlayerState nowPlaying = this.playerCallbacks;
        PlayerViewModel playerViewModel = this.playerViewModel;
        MainClickListener mainViewModelOnBackgroundClicked = null;
        boolean nowPlayingNotUnlocked = false;
        int contentHeight = 0;
        float translationYNegated = 0;
        boolean hasInteractiveCards = false;
        int peekHeight = 0;
        float translationY = 0;
        java.lang.String tabText = null;
        int adBannerVisibility = 0;
        java.lang.String webViewUrl = null;
        int adVideoVisibility = 0;
        float backgroundAlpha = 0;
        int webViewVisibility = 0;
        float translationX = 0;
        List<PlayerViewModel.InteractiveCardModel> playerRecyclerItems = null;
        java.lang.String guideText = null;
        int artworkVisibility = 0;
        float tabProgress = 0;
        java.lang.String subCallSign = null;
        java.lang.String artworkUrl = null;
        Bundle adBannerData = null;
        int listPadding = 0;
        java.lang.String footerText = null;
        Drawable shareDrawable = null;
        java.lang.String title = null;
        float scale = 0;
        PlayerClickListener playerViewModelOnPlayClick = null;
        MenuClickListener playerViewModelOnShareClick = null;
        ShareClickListener playerViewModelOnInfoClick = null;
        StopClickListener playerViewModelOnSourceIdClick = null;
        PlayPauseClickListener playerViewModelOnClickThrough = null;
        LiveData playerLiveData = null;
        boolean playerLiveDataValueIs3 = false;
        boolean hasFooterText = false;
        int footerVisibility = 0;

        // The listener is built only when mainViewModel is non-null. Otherwise the local stays
        // null, and the setOnClickListener call below removes any earlier listener.
        if ((dirtyFlags & 0x10000008L) != 0 && mainViewModel != null) {
            // read mainViewModel::onBackgroundClicked
            mainViewModelOnBackgroundClicked = ((mMainClickListener == null) ? (mMainClickListener = new MainClickListener()) : mMainClickListener).withValue(mainViewModel);
        }

        // 0x1fffffe1 is the union of bit 0x1, all PlayerState property bits from 0x20 to
        // 0x8000000, and the full-invalidate bit. When only view model or LiveData bits changed,
        // the whole block is skipped.
        if ((dirtyFlags & 0x1fffffe1L) != 0) {

                if ((dirtyFlags & 0x10002001L) != 0) {
                    // read nowPlaying.title
                    title = (nowPlaying != null) ? nowPlaying.getHeaderText() : null;
                }
                if ((dirtyFlags & 0x1c000001L) != 0) {
                    // read !nowPlaying.isUnlocked
                    nowPlayingNotUnlocked = ((nowPlaying != null) ? nowPlaying.getLocked() : true);
                    // Bits above 0x10000000 are never set by callbacks. They exist only inside
                    // this pass and carry a computed branch to later steps. Here 0x4000000000
                    // tells the step at 592 to measure the footer text.
                    if((dirtyFlags & 0x1c000001L) != 0) {
                        if(nowPlayingNotUnlocked) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x10000401L) != 0) {
                    // read nowPlaying.tabText
                    tabText = (nowPlaying != null) ? nowPlaying.getGuideText() : null;
                }
                if ((dirtyFlags & 0x10100001L) != 0) {
                    // read nowPlaying.adBannerVisibility == 0
                    boolean adBannerVisible = ((nowPlaying != null) ? nowPlaying.getAdVisibility() : 0) == 0;
                    if((dirtyFlags & 0x10100001L) != 0) {
                        if(adBannerVisible) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    // Only a reported visibility of exactly 0 keeps View.VISIBLE (0). Any other
                    // value, for example 8 (GONE), becomes 4 (INVISIBLE), so the banner always
                    // keeps its layout space.
                    adBannerVisibility = adBannerVisible ? 0 : 4;
                }
                if ((dirtyFlags & 0x10000021L) != 0) {
                    // read nowPlaying.contentHeight
                    contentHeight = (nowPlaying != null) ? nowPlaying.getCollapsedHeight() : 0;
                }
                if ((dirtyFlags & 0x10800001L) != 0) {
                    // read nowPlaying.webViewUrl
                    webViewUrl = (nowPlaying != null) ? nowPlaying.getClickThroughUrl() : null;
                }
                if ((dirtyFlags & 0x11000001L) != 0) {
                    // read nowPlaying.adVideoVisibility == 0
                    boolean adVideoVisible = ((nowPlaying != null) ? nowPlaying.getImaAdVisibility() : 0) == 0;
                    if((dirtyFlags & 0x11000001L) != 0) {
                        if(adVideoVisible) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    // Same rule as the banner: 0 stays visible, anything else becomes INVISIBLE
                    // (4).
                    adVideoVisibility = adVideoVisible ? 0 : 4;
                }
                if ((dirtyFlags & 0x10020001L) != 0) {
                    // read nowPlaying.scale
                    scale = (nowPlaying != null) ? nowPlaying.getScale() : 0;
                }
                if ((dirtyFlags & 0x10001001L) != 0) {
                    // read nowPlaying.translationY
                    translationY = (nowPlaying != null) ? nowPlaying.getSliderPosition() : 0;
                    // read -nowPlaying.translationY
                    translationYNegated = -translationY;
                }
                if ((dirtyFlags & 0x10000201L) != 0) {
                    // read nowPlaying.backgroundAlpha
                    backgroundAlpha = (nowPlaying != null) ? nowPlaying.getAlpha() : 0;
                }
                if ((dirtyFlags & 0x10400001L) != 0) {
                    // read nowPlaying.webViewVisibility == 0
                    boolean webViewVisible = ((nowPlaying != null) ? nowPlaying.getBannerVisibility() : 0) == 0;
                    if((dirtyFlags & 0x10400001L) != 0) {
                        if(webViewVisible) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    webViewVisibility = webViewVisible ? 0 : 4;
                }
                if ((dirtyFlags & 0x10010001L) != 0) {
                    // read nowPlaying.translationX
                    translationX = (nowPlaying != null) ? nowPlaying.getTrackPosition() : 0;
                }
                if ((dirtyFlags & 0x10000081L) != 0) {
                    // read nowPlaying.interactiveCards
                    playerRecyclerItems = (nowPlaying != null) ? nowPlaying.getCards() : null;
                    // read !nowPlaying.interactiveCards.isEmpty()
                    hasInteractiveCards = !((playerRecyclerItems != null) ? playerRecyclerItems.isEmpty() : false);
                }
                if ((dirtyFlags & 0x14000001L) != 0) {
                    // read nowPlaying.footerText
                    footerText = (nowPlaying != null) ? nowPlaying.getSecondaryText() : null;
                }
                if ((dirtyFlags & 0x12000001L) != 0) {
                    // read nowPlaying.guideText
                    guideText = (nowPlaying != null) ? nowPlaying.getPrimaryText() : null;
                }
                if ((dirtyFlags & 0x10040001L) != 0) {
                    // read nowPlaying.artworkVisibility == 0
                    boolean artworkVisible = ((nowPlaying != null) ? nowPlaying.getControlsVisibility() : 0) == 0;
                    if((dirtyFlags & 0x10040001L) != 0) {
                        if(artworkVisible) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                    // Uses the same 0-or-INVISIBLE rule for contentContainer.
                    artworkVisibility = artworkVisible ? 0 : 4;
                }
                if ((dirtyFlags & 0x10000041L) != 0) {
                    // read nowPlaying.peekHeight
                    peekHeight = (nowPlaying != null) ? nowPlaying.getCollapsedHeight() - nowPlaying.getExpandedOffset() : 0;
                }
                if ((dirtyFlags & 0x10000101L) != 0) {
                    // read nowPlaying.tabProgress
                    tabProgress = (nowPlaying != null) ? nowPlaying.getRotation() : 0;
                }
                if ((dirtyFlags & 0x10004001L) != 0) {
                    // read nowPlaying.subCallSign
                    subCallSign = (nowPlaying != null) ? nowPlaying.getStationTitle() : null;
                }
                if ((dirtyFlags & 0x10080001L) != 0) {
                    // read nowPlaying.artworkUrl
                    artworkUrl = (nowPlaying != null) ? nowPlaying.getArtworkUrl() : null;
                }
                if ((dirtyFlags & 0x10200001L) != 0) {
                    // read nowPlaying.adBannerData
                    adBannerData = (nowPlaying != null) ? nowPlaying.getAdBundle() : null;
                }
                if ((dirtyFlags & 0x10000801L) != 0) {
                    // read nowPlaying.listPadding
                    listPadding = (nowPlaying != null) ? nowPlaying.getCardWidth() : 0;
                }
                if ((dirtyFlags & 0x10008001L) != 0) {
                    // read nowPlaying.shareEnabled
                    boolean shareEnabled = (nowPlaying != null) ? nowPlaying.getSheetExpanded() : false;
                    if ((dirtyFlags & 0x10008001L) != 0) {
                        if (shareEnabled) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    // read nowPlaying.shareEnabled ? @drawable/ic_icn_share_android_light_24pt : @drawable/ic_icn_share_android_disabled_24pt
                    shareDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoImage.getContext(), shareEnabled ? R.drawable.ic_icn_share_android_light_24pt : R.drawable.ic_icn_share_android_disabled_24pt);
                }
        }


        // Runs when the view model changed (0x10), the LiveData value changed (0x2) or everything
        // is invalidated.
        if ((dirtyFlags & 0x10000012L) != 0) {

                // Listeners depend only on the view model, so a LiveData value change alone does
                // not rebuild them.
                if ((dirtyFlags & 0x10000010L) != 0) {
                    if (playerViewModel != null) {
                        // read playerViewModel::onPlayClick
                        playerViewModelOnPlayClick = ((mPlayerClickListener == null) ? (mPlayerClickListener = new PlayerClickListener()) : mPlayerClickListener).withValue(playerViewModel);
                        // read playerViewModel::onShareClick
                        playerViewModelOnShareClick = ((mMenuClickListener == null) ? (mMenuClickListener = new MenuClickListener()) : mMenuClickListener).withValue(playerViewModel);
                        // read playerViewModel::onInfoClick
                        playerViewModelOnInfoClick = ((mShareClickListener == null) ? (mShareClickListener = new ShareClickListener()) : mShareClickListener).withValue(playerViewModel);
                        // read playerViewModel::onSourceIdClick
                        playerViewModelOnSourceIdClick = ((mStopClickListener == null) ? (mStopClickListener = new StopClickListener()) : mStopClickListener).withValue(playerViewModel);
                        // read playerViewModel::onClickThrough
                        playerViewModelOnClickThrough = ((mPlayPauseClickListener == null) ? (mPlayPauseClickListener = new PlayPauseClickListener()) : mPlayPauseClickListener).withValue(playerViewModel);
                    }
                }
                // The LiveData is fetched again on either bit, so the slot 1 registration always
                // follows the LiveData the current view model returns.
                if (playerViewModel != null) {
                    // read playerViewModel.getExpandState()
                    playerLiveData = playerViewModel.getExpandState();
                }
                // Passing null, when playerViewModel is null, drops the observer on the previous
                // LiveData.
                updateLiveDataRegistration(1, playerLiveData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(playerViewModel.getExpandState().getValue()) == 3
                playerLiveDataValueIs3 = ViewDataBinding.safeUnbox((playerLiveData != null) ? (Integer) playerLiveData.getValue() : null) == 3;
                if ((dirtyFlags & 0x10000012L) != 0) {
                    if (playerLiveDataValueIs3) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
        }


        // The footer text is read again here because the read at 495 misses some cases. When only
        // isUnlocked changed (bit 0x8000000 from fieldId 3), the mask 0x14000001 is not hit, yet
        // the length is still needed.
        if ((dirtyFlags & 0x4000000000L) != 0) {
                if (nowPlaying != null) {
                    // read nowPlaying.footerText
                    footerText = nowPlaying.getSecondaryText();
                }
                // read nowPlaying.footerText.length() > 0
                hasFooterText = ((footerText != null) ? footerText.length() : 0) > 0;
        }


        if ((dirtyFlags & 0x1c000001L) != 0) {
                // footer is shown only while not unlocked and with non-empty text
                if (!nowPlayingNotUnlocked) {
                    hasFooterText = false;
                }
                if ((dirtyFlags & 0x1c000001L) != 0) {
                    if (hasFooterText) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // A footer with text is VISIBLE (0), and one without text or in the unlocked state
                // is INVISIBLE (4).
                footerVisibility = hasFooterText ? 0 : 4;
        }
        if ((dirtyFlags & 0x10010001L) != 0) {
            // setTranslationX, setTranslationY and the setScale methods are only available from
            // API 11, so on older builds these writes are skipped.
            if(getBuildSdkInt() >= 11) {

                        this.castButton.setTranslationX(translationX);
                        this.artworkView.setTranslationX(translationX);
                        this.logoImage.setTranslationX(translationX);
                }
        }
        if ((dirtyFlags & 0x10001001L) != 0) {
            if(getBuildSdkInt() >= 11) {

                        this.castButton.setTranslationY(translationY);
                        this.bottomExpand.setTranslationY(translationY);
                        this.artworkView.setTranslationY(translationY);
                        // headerLayout receives the negated value computed above, so it moves
                        // against the buttons.
                        this.headerLayout.setTranslationY(translationYNegated);
                        this.logoImage.setTranslationY(translationY);
                }
        }
        if ((dirtyFlags & 0x10000008L) != 0) {
                    // A null listener removes any earlier one. This happens when mainViewModel was
                    // cleared.
                    this.bottomExpand.setOnClickListener(mainViewModelOnBackgroundClicked);
        }
        // Each view gets the listener whose onClick forwards to the matching view model method.
        // logoImage calls onShareClick through MenuClickListener, artworkView calls onInfoClick
        // through ShareClickListener, redmondContainer calls onSourceIdClick through
        // StopClickListener, artworkImage calls onClickThrough and rootLayout calls
        // onPlayClick.
        if ((dirtyFlags & 0x10000010L) != 0) {
                    this.artworkImage.setOnClickListener(playerViewModelOnClickThrough);
                    this.rootLayout.setOnClickListener(playerViewModelOnPlayClick);
                    this.artworkView.setOnClickListener(playerViewModelOnInfoClick);
                    this.logoImage.setOnClickListener(playerViewModelOnShareClick);
                    this.redmondContainer.setOnClickListener(playerViewModelOnSourceIdClick);
        }
        if ((dirtyFlags & 0x10080001L) != 0) {
                    // Runs whenever artworkUrl or a full bit changes. A null URL is passed through
                    // unchanged to loadStationImage.
                    PlayerBindingAdapters.loadStationImage(this.artworkImage, artworkUrl);
        }
        if ((dirtyFlags & 0x10020001L) != 0) {
            if(getBuildSdkInt() >= 11) {

                        // One scale value drives the artwork, banner, video player and web view
                        // together, so they shrink and grow in step.
                        this.contentContainer.setScaleX(scale);
                        this.contentContainer.setScaleY(scale);
                        this.bannerView.setScaleX(scale);
                        this.bannerView.setScaleY(scale);
                        this.adVideoPlayer.setScaleX(scale);
                        this.adVideoPlayer.setScaleY(scale);
                        this.webView.setScaleX(scale);
                        this.webView.setScaleY(scale);
                }
        }
        if ((dirtyFlags & 0x10040001L) != 0) {

                    this.contentContainer.setVisibility(artworkVisibility);
        }
        if ((dirtyFlags & 0x10100001L) != 0) {

                    this.bannerView.setVisibility(adBannerVisibility);
        }
        if ((dirtyFlags & 0x10200001L) != 0) {

                    // The banner data is bound separately from the banner's visibility, so a data
                    // change does not alter whether the banner is shown.
                    PlayerBindingAdapters.bindSyncBanner(this.bannerView, adBannerData);
        }
        if ((dirtyFlags & 0x14000001L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, footerText);
        }
        if ((dirtyFlags & 0x1c000001L) != 0) {

                    this.secondaryText.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x12000001L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, guideText);
        }
        // Only the full-invalidate bit reaches here. Marking both texts selected happens once per
        // invalidateAll, not on property changes.
        if ((dirtyFlags & 0x10000000L) != 0) {

                    PlayerBindingAdapters.setTextSelected(this.primaryText, Boolean.TRUE);
                    PlayerBindingAdapters.setTextSelected(this.subtitleText, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x10000021L) != 0) {

                    // rootLayout and controlsContainer always get the same height from the same
                    // contentHeight value.
                    PlayerBindingAdapters.setHeight(this.rootLayout, contentHeight);
                    PlayerBindingAdapters.setHeight(this.controlsContainer, contentHeight);
        }
        if ((dirtyFlags & 0x10000041L) != 0) {

                    PlayerBindingAdapters.setPeekHeight(this.rootLayout, peekHeight);
        }
        if ((dirtyFlags & 0x10000081L) != 0) {

                    // Depends on the same mask as the items, so the enabled state and the list
                    // contents stay in step.
                    PlayerBindingAdapters.setEnabledState(this.rootLayout, hasInteractiveCards);
                    PlayerBindingAdapters.setPlayerItems(this.recyclerView, playerRecyclerItems);
        }
        if ((dirtyFlags & 0x10000012L) != 0) {

                    // The recycler is focusable in touch mode only while the LiveData holds
                    // exactly 3. A null value or a missing view model turns it off.
                    this.recyclerView.setFocusableInTouchMode(playerLiveDataValueIs3);
        }
        if ((dirtyFlags & 0x10000801L) != 0) {

                    // The int padding is widened to float once and used for both calls below.
                    float listPaddingValue = listPadding;
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, listPaddingValue);
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, listPaddingValue);
        }
        if ((dirtyFlags & 0x10002001L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x10008001L) != 0) {

                    // Applies the drawable chosen at 552, which is either the enabled or the
                    // disabled share icon.
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoImage, shareDrawable);
        }
        if ((dirtyFlags & 0x10004001L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subCallSign);
        }
        if ((dirtyFlags & 0x11000001L) != 0) {

                    this.adVideoPlayer.setVisibility(adVideoVisibility);
        }
        if ((dirtyFlags & 0x10000101L) != 0) {

                    // Tab progress, background alpha and tab text each have their own bit, so
                    // ExpandTab receives only the attribute that changed.
                    ExpandTab.rotateCarrotView(this.expandTab, tabProgress);
        }
        if ((dirtyFlags & 0x10000201L) != 0) {

                    ExpandTab.scaleCarrotView(this.expandTab, backgroundAlpha);
        }
        if ((dirtyFlags & 0x10000401L) != 0) {

                    ExpandTab.setViewTitle(this.expandTab, tabText);
        }
        if ((dirtyFlags & 0x10400001L) != 0) {

                    this.webView.setVisibility(webViewVisibility);
        }
        if ((dirtyFlags & 0x10800001L) != 0) {

                    // Loads webViewUrl under its own bit (0x800000), separate from the visibility
                    // bit (0x400000), so toggling visibility does not reload the page.
                    PlayerBindingAdapters.loadWebUrl(this.webView, webViewUrl);
        }
    }
    // Listener Stub Implementations
    public static class MainClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model the listener forwards to; withValue replaces it on each pass, so one
         * instance serves every model that is set later.
         */
        private MainViewModel mMainViewModel;
        /**
         * Returns null for a null model. The caller's setOnClickListener then clears the listener
         * instead of installing one whose onClick would use a null model.
         */
        public MainClickListener withValue(MainViewModel value) {
            this.mMainViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Forwards the clicked view to onBackgroundClicked on the model last given to
            // withValue.
            mMainViewModel.onBackgroundClicked(callbackArg_0);
        }
    }
    /**
     * Forwards clicks to PlayerViewModel.onPlayClick. executeBindings installs it on
     * rootLayout.
     */
    public static class PlayerClickListener implements android.view.View.OnClickListener{
        private PlayerViewModel mViewModel;
        public PlayerClickListener withValue(PlayerViewModel value) {
            this.mViewModel = value;
            // Same null rule as the other listeners: a null model makes the caller clear the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mViewModel.onPlayClick(callbackArg_0);
        }
    }
    /**
     * Forwards clicks to PlayerViewModel.onShareClick, whatever the class name says.
     * executeBindings installs it on logoImage.
     */
    public static class MenuClickListener implements android.view.View.OnClickListener{
        private PlayerViewModel mViewModel;
        public MenuClickListener withValue(PlayerViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mViewModel.onShareClick(callbackArg_0);
        }
    }
    /**
     * Forwards clicks to PlayerViewModel.onInfoClick. executeBindings installs it on artworkView.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private PlayerViewModel mViewModel;
        public ShareClickListener withValue(PlayerViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mViewModel.onInfoClick(callbackArg_0);
        }
    }
    /**
     * Forwards clicks to PlayerViewModel.onSourceIdClick. executeBindings installs it on
     * redmondContainer.
     */
    public static class StopClickListener implements android.view.View.OnClickListener{
        private PlayerViewModel mViewModel;
        public StopClickListener withValue(PlayerViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mViewModel.onSourceIdClick(callbackArg_0);
        }
    }
    /**
     * Forwards clicks to PlayerViewModel.onClickThrough. executeBindings installs it on
     * artworkImage.
     */
    public static class PlayPauseClickListener implements android.view.View.OnClickListener{
        private PlayerViewModel mViewModel;
        public PlayPauseClickListener withValue(PlayerViewModel value) {
            this.mViewModel = value;
            // Returning this only for a non-null model means the onClick below never runs with a
            // null mViewModel.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            mViewModel.onClickThrough(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (107 == variableId) {
            setPlayerViewModel((PlayerViewModel) variable);
        } else if (57 == variableId) {
            setMainViewModel((MainViewModel) variable);
        } else if (69 == variableId) {
            setPlayerCallbacks((PlayerViewModel.PlayerState) variable);
        } else {
            return false;
        }
        return true;
    }
}

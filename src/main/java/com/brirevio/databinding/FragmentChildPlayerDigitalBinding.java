/*
 * Declares the typed base for the fragment_child_player_digital layout. Its constructor receives
 * every mapped view once and keeps it in a public final field, while the protected fields hold the
 * presenter, the player view model and the controls state that a subclass's setters store and its
 * binding pass reads. Instances come from the static inflate methods, which inflate that layout
 * through the data binding library and cast the result to this type.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.player.exclusive.ExclusiveOnDemandSeekbar;
import com.brirevio.ui.player.exclusive.ExclusivePlayerViewModel;
import com.brirevio.ui.views.RadioMediaRouteButton;

public abstract class FragmentChildPlayerDigitalBinding extends androidx.databinding.ViewDataBinding {
    /**
     * These bound inputs stay null until the matching setter is called, and subclasses read them
     * during binding.
     */
    protected PlayerViewModel mPresenter;
    protected ExclusivePlayerViewModel exclusiveViewModel;
    protected ExclusivePlayerViewModel.PlayerControls mViewStateData;
    /**
     * Each view field is filled by the constructor and never reassigned afterwards.
     */
    public final RadioMediaRouteButton castButton;
    public final ImageView playerSpinnerBackground;
    public final Guideline demandGuideline;
    public final ConstraintLayout chromeCastSection;
    public final ExclusiveOnDemandSeekbar demandContentSeekbar;
    public final AppCompatImageView chromecastLabel;
    public final Guideline chromecastGuideline;
    public final ProgressBar progressBar;
    public final AppCompatTextView positionLabel;
    public final ImageView playPauseButton;
    public final Guideline bottomGuideline;
    public final AppCompatTextView durationLabel;
    public final ImageView nextButton;
    public final AppCompatTextView titleLabel;
    public final ToggleButton speedToggle;
    public final Guideline topGuideline;
    /**
     * The arguments must arrive in the same order in which the subclass takes views from its
     * mapped slots; _localFieldCount sizes the table of observed inputs.
     */
    protected FragmentChildPlayerDigitalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioMediaRouteButton castButton
        , ImageView playerSpinnerBackground
        , Guideline demandGuideline
        , ConstraintLayout chromeCastSection
        , ExclusiveOnDemandSeekbar demandContentSeekbar
        , AppCompatImageView chromecastLabel
        , Guideline chromecastGuideline
        , ProgressBar progressBar
        , AppCompatTextView positionLabel
        , ImageView playPauseButton
        , Guideline bottomGuideline
        , AppCompatTextView durationLabel
        , ImageView nextButton
        , AppCompatTextView titleLabel
        , ToggleButton speedToggle
        , Guideline topGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castButton = castButton;
        this.playerSpinnerBackground = playerSpinnerBackground;
        this.demandGuideline = demandGuideline;
        this.chromeCastSection = chromeCastSection;
        this.demandContentSeekbar = demandContentSeekbar;
        this.chromecastLabel = chromecastLabel;
        this.chromecastGuideline = chromecastGuideline;
        this.progressBar = progressBar;
        this.positionLabel = positionLabel;
        this.playPauseButton = playPauseButton;
        this.bottomGuideline = bottomGuideline;
        this.durationLabel = durationLabel;
        this.nextButton = nextButton;
        this.titleLabel = titleLabel;
        this.speedToggle = speedToggle;
        this.topGuideline = topGuideline;
    }
    /**
     * setViewState, setPresenter and setPlayerState store the controls state, the PlayerViewModel
     * and the ExclusivePlayerViewModel for the subclass to bind.
     */
    public abstract void setViewState( ExclusivePlayerViewModel.PlayerControls viewState);
    public abstract void setPresenter( PlayerViewModel presenter);
    public abstract void setPlayerState( ExclusivePlayerViewModel exclusiveViewModel);

    /**
     * This overload uses the default binding component from DataBindingUtil, and attachToRoot has
     * its LayoutInflater meaning.
     */
    public static FragmentChildPlayerDigitalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildPlayerDigitalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // FragmentChildPlayerDigitalBinding.
        return (FragmentChildPlayerDigitalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_child_player_digital, root, attachToRoot, _bindingComponent);
    }
}

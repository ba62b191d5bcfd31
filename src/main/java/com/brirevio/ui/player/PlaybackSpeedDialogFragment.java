/*
 * Shows a full-screen, transparent playback-speed picker whose radio buttons are bound to a
 * PlaybackSpeedViewModel presenter. onCreateView creates the view model, binds the layout while it
 * is hidden and checks the pill that matches the app's current speed. onStart shows the root,
 * removes the window dimming and fades the root in. When the view model fires its speed-change
 * event, closeObserver fades the root out and then calls dismiss. The factory only builds instances
 * that carry an optional arguments Bundle.
 */
package com.brirevio.ui.player;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.R;
import com.brirevio.BrirevioApplication;
import com.brirevio.databinding.BasePlaybackSpeedBinding;
import com.brirevio.ui.views.PlayerSpeedPillRadioButton;
import com.brirevio.util.extensions.ExtensionsKt;

import java.util.HashMap;
import java.util.Objects;

public final class PlaybackSpeedDialogFragment extends DialogFragment {
    private HashMap viewCache;
    /**
     * Listens to the view model's speed-change event, which fires both after a speed is chosen and
     * when Done is pressed.
     */
    private final Observer<Void> closeObserver = new Observer<Void>(){

        @Override
        public final void onChanged(Void unused) {
            View root = PlaybackSpeedDialogFragment.this.binding.getRoot();
            // dismiss is called from the Runnable handed to fadeOut, not straight away.
            ExtensionsKt.fadeOut(root, new Runnable(){

                @Override
                public final void run() {
                    PlaybackSpeedDialogFragment.this.dismiss();
                }
            });
        }
    };
    public static final PlaybackSpeedDialogFactory factory = new PlaybackSpeedDialogFactory();
    private PlaybackSpeedViewModel viewModel;
    private BasePlaybackSpeedBinding binding;

    private final boolean isCurrentSpeed(RadioButton radioButton) {
        CharSequence charSequence = radioButton != null ? radioButton.getText() : null;
        // A null button gives null text and fails the match; otherwise the button label must
        // exactly equal the display name of the application's current playback speed.
        return Objects.equals(charSequence, BrirevioApplication.Companion.getPlaybackRate().getDisplayName());
    }

    private final void bindLayout(BasePlaybackSpeedBinding basePlaybackSpeedBinding) {
        basePlaybackSpeedBinding.setLifecycleOwner(this);
        PlaybackSpeedViewModel playbackSpeedViewModel = this.viewModel;
        basePlaybackSpeedBinding.setPresenter(playbackSpeedViewModel);
        View view = basePlaybackSpeedBinding.getRoot();
        // 8 is View.GONE, so the layout stays hidden until onStart makes it visible and fades it
        // in.
        view.setVisibility(8);
        // Stored last; checkCurrentSpeedButton and onStart read this field and need it set.
        this.binding = basePlaybackSpeedBinding;
    }

    private final void initViewModel() {
        // Scoped to this fragment through ViewModelProviders, so the same instance is returned
        // across configuration changes.
        ViewModel model = ViewModelProviders.of(this).get(PlaybackSpeedViewModel.class);
        PlaybackSpeedViewModel speedViewModel = (PlaybackSpeedViewModel)model;
        this.viewModel = speedViewModel;
        // Observed with the fragment as owner, so the observer is dropped when the fragment is
        // destroyed.
        speedViewModel.getSpeedChangeEvent().observe(this, this.closeObserver);
    }

    private final void checkCurrentSpeedButton() {
        BasePlaybackSpeedBinding basePlaybackSpeedBinding = this.binding;
        RadioGroup radioGroup = basePlaybackSpeedBinding.speedGroup;
        int childCount = radioGroup.getChildCount();
        int index = 0;
        while (index < childCount) {
            View child = this.binding.speedGroup.getChildAt(index);
            RadioButton radioButton = child instanceof RadioButton ? (RadioButton)child : null;
            // Only PlayerSpeedPillRadioButton children are checked or unchecked; other children
            // are skipped, and every pill whose text matches the current speed ends up checked.
            PlayerSpeedPillRadioButton pillButton = radioButton instanceof PlayerSpeedPillRadioButton
                    ? (PlayerSpeedPillRadioButton)radioButton : null;
            if (pillButton != null) {
                pillButton.setChecked(this.isCurrentSpeed(radioButton));
            }
            ++index;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies FullscreenDialogTheme to the dialog.
        this.setStyle(2, R.style.FullscreenDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BasePlaybackSpeedBinding basePlaybackSpeedBinding = BasePlaybackSpeedBinding.inflate(layoutInflater, viewGroup, false);
        // initViewModel must run before bindLayout, which passes this.viewModel as the presenter;
        // bindLayout must run before checkCurrentSpeedButton, which reads this.binding. Reversing
        // either order leaves the presenter null or the binding unset when it is read.
        this.initViewModel();
        this.bindLayout(basePlaybackSpeedBinding);
        this.checkCurrentSpeedButton();
        return basePlaybackSpeedBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        BasePlaybackSpeedBinding basePlaybackSpeedBinding = this.binding;
        View view = basePlaybackSpeedBinding.getRoot();
        // 0 is View.VISIBLE; it is set before fadeIn animates the root in.
        view.setVisibility(0);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Dialog currentDialog = this.getDialog();
                Window currentWindow;
                WindowManager.LayoutParams layoutParams;
                if (currentDialog != null && (currentWindow = currentDialog.getWindow()) != null
                        && (layoutParams = currentWindow.getAttributes()) != null) {
                    // A dimAmount of zero removes the dark scrim behind the dialog.
                    layoutParams.dimAmount = 0.0F;
                } else {
                    layoutParams = null;
                }
                window.setAttributes(layoutParams);
            }
        }
        ExtensionsKt.fadeIn(view);
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity activity = this.getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        View decorView;
        if (window != null && (decorView = window.getDecorView()) != null) {
            // Asks the host activity's decor view to lay out again once this view exists.
            decorView.requestLayout();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, requested on the new dialog before any content is
        // set.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so the window draws no background of its own.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public static final class PlaybackSpeedDialogFactory {
        private PlaybackSpeedDialogFactory() {
        }

        public static PlaybackSpeedDialogFragment newInstanceDefaults(PlaybackSpeedDialogFactory playbackSpeedDialogFactory, Bundle bundle, int mask, Object marker) {
            // Bit value 1 in mask forces bundle to null, so mask 1 builds a fragment with no
            // arguments; marker is not read.
            if ((mask & 1) != 0) {
                bundle = null;
            }
            return playbackSpeedDialogFactory.newInstance(bundle);
        }

        public final PlaybackSpeedDialogFragment newInstance(Bundle bundle) {
            PlaybackSpeedDialogFragment playbackSpeedDialogFragment = new PlaybackSpeedDialogFragment();
            playbackSpeedDialogFragment.setArguments(bundle);
            return playbackSpeedDialogFragment;
        }
    }

}

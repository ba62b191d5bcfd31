/*
 * Child player screen for exclusive stations. onCreateView inflates the binding, gets the player
 * and exclusive view models from the parent fragment and the main view model from the activity,
 * and subscribes observers that turn one-shot events into fade and flash animations, toasts and a
 * two-step tooltip dialog. It then binds the models and sets up the cast button. onViewCreated
 * hands the fragment arguments to the exclusive model, after the observers are already attached.
 * The view models live in the parent's or activity's scope, so they outlive this view and are
 * shared with anything else using that scope.
 */
package com.brirevio.ui.player.exclusive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.brirevio.R;
import com.brirevio.databinding.FragmentChildPlayerDigitalBinding;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.player.shared.TooltipDialogFragment;
import com.brirevio.ui.player.shared.TooltipModel;
import com.brirevio.util.AppHelper;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExclusivePlayerFragment extends Fragment {

    private PlayerViewModel playerViewModel;
    private ExclusivePlayerViewModel viewModel;
    private MainViewModel mainViewModel;
    /**
     * Observers are registered before this field is set. LiveData only delivers once the fragment
     * is started, which comes after bindViews assigns it.
     */
    private FragmentChildPlayerDigitalBinding binding;
    private HashMap viewCache;

    private final Observer<Void> closeObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void ignored) {
            binding.executePendingBindings();
        }
    };

    private final Observer<Void> tooltipObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void ignored) {
            // The tooltip list is built when the event arrives, so its offsets use the skip
            // counter's current on-screen position.
            TooltipDialogFragment.Companion.newInstance(buildTooltips())
                    .show(getChildFragmentManager(), TooltipDialogFragment.class.getSimpleName());
        }
    };

    private final Observer<Integer> positionObserver = new Observer<Integer>() {
        @Override
        public final void onChanged(Integer sheetState) {
            // A null sheet status is passed on as -1.
            viewModel.onSheetStateChanged(sheetState != null ? sheetState : -1);
        }
    };

    // The binding's fields are named after another layout: nextButton holds skip_count_image_view,
    // durationLabel the skips label and titleLabel the remaining-skips count (ExclusivePlayerBinding).
    private final Observer<Void> showSkipObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void ignored) {
            FragmentChildPlayerDigitalBinding binding = ExclusivePlayerFragment.this.binding;

            ImageView imageView = binding.nextButton;
            // The skip-count icon and its text fade in and out together.
            ExtensionsKt.fadeInAndOut(imageView);

            AppCompatTextView textView = binding.durationLabel;
            ExtensionsKt.fadeInAndOut(textView);
        }
    };

    private final Observer<Void> hideSkipObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void ignored) {
            AppCompatTextView textView = binding.titleLabel;
            ExtensionsKt.boldFlash(textView);
        }
    };

    private final Observer<String> toastObserver = new Observer<String>() {
        @Override
        public final void onChanged(String message) {
            // Null messages are ignored.
            if (message != null) {
                AppHelper.INSTANCE.showToast(getContext(), message, false, false);
            }
        }
    };

    private final Observer<String> snackbarObserver = new Observer<String>() {
        @Override
        public final void onChanged(String message) {
            if (message != null) {
                Context context = getContext();
                // Unlike the toast observer, this one checks for a detached fragment before
                // showing anything.
                if (context != null) {
                    AppHelper.INSTANCE.showToast(context, message, false, false);
                }
            }
        }
    };

    public static final Factory factory = new Factory();

    private final int computeTooltipOffset() {
        // Places the tooltip above the skip counter: its screen y, minus its own height, minus the
        // tooltip bottom-offset dimension. For example, y 1200, height 60 and offset 24 give 1116.
        // The counter must be laid out first, because before layout its height reads 0.
        AppCompatTextView appCompatTextView = binding.titleLabel;
        int screenY = getScreenY(appCompatTextView);
        TextView textView = binding.titleLabel;
        return (screenY - textView.getHeight()) - getResources().getDimensionPixelOffset(R.dimen.tooltip_bottom_offset);
    }

    private final ArrayList<TooltipModel> buildTooltips() {
        // Both tooltip steps share the same anchor offset, computed separately but from the same
        // view. The first step carries a title, text and a next label, and the second carries text
        // and an ok label.
        TooltipModel[] tooltipModelArr = new TooltipModel[2];
        String string = getString(R.string.exclusive_tooltip_0_title);
        String string2 = getString(R.string.exclusive_tooltip_0_text);
        String string3 = getString(R.string.next_tutorial);
        float computeTooltipOffset = (float) computeTooltipOffset();
        float f = (float) 0;
        tooltipModelArr[0] = new TooltipModel(string, string2, string3, R.drawable.tooltip_middle, computeTooltipOffset, f, 0);
        String string4 = getString(R.string.exclusive_tooltip_1);
        String string5 = getString(R.string.ok_tutorial);
        tooltipModelArr[1] = new TooltipModel(string4, string5, R.drawable.tooltip_middle, (float) computeTooltipOffset(), f, 1);
        return CollectionsKt.arrayListOf(tooltipModelArr);
    }

    private final int getScreenY(View view) {
        int[] iArr = new int[2];
        // getLocationOnScreen fills x then y, and only y is used.
        view.getLocationOnScreen(iArr);
        return iArr[1];
    }

    private final void bindViews(FragmentChildPlayerDigitalBinding fragmentChildPlayerDigitalBinding) {
        // Setting a lifecycle owner lets LiveData expressions in the layout update while the
        // fragment is active.
        fragmentChildPlayerDigitalBinding.setLifecycleOwner(this);

        fragmentChildPlayerDigitalBinding.setPresenter(playerViewModel);
        fragmentChildPlayerDigitalBinding.setPlayerState(viewModel);
        fragmentChildPlayerDigitalBinding.setViewState(viewModel.getControls());

        MediaRouteButton mediaRouteButton = fragmentChildPlayerDigitalBinding.castButton;
        Context context = getContext();

        // The cast button gets the selector drawable as its indicator and is then wired to the
        // Cast framework through the application context.
        mediaRouteButton.setRemoteIndicatorDrawable(context != null ? context.getDrawable(R.drawable.ic_available_devices_selector) : null);
        Context context2 = getContext();
        CastButtonFactory.setUpMediaRouteButton(context2 != null ? context2.getApplicationContext() : null, mediaRouteButton);

        this.binding = fragmentChildPlayerDigitalBinding;
    }

    private final void initViewModels() {
        Fragment parentFragment = getParentFragment();
        // This fragment must be hosted inside a parent fragment: without one, viewModel stays null
        // and both bindViews and onViewCreated dereference it.
        if (parentFragment != null) {
            ViewModel playerModel = ViewModelProviders.of(parentFragment).get(PlayerViewModel.class);
            playerViewModel = (PlayerViewModel) playerModel;
            ViewModel exclusiveModel = ViewModelProviders.of(parentFragment).get(ExclusivePlayerViewModel.class);
            ExclusivePlayerViewModel exclusivePlayerViewModel = (ExclusivePlayerViewModel) exclusiveModel;
            // Collapse fades the skip views, update flashes the skip count bold, retry goes to
            // closeObserver, and prompt opens the tooltips. Re-observing the same observer with
            // the same owner is ignored by LiveData, so re-creating the view adds no duplicates.
            exclusivePlayerViewModel.getCollapseEvent().observe(this, this.showSkipObserver);
            exclusivePlayerViewModel.getUpdateEvent().observe(this, this.hideSkipObserver);
            exclusivePlayerViewModel.getRetryEvent().observe(this, this.closeObserver);
            exclusivePlayerViewModel.getToastEvent().observe(this, this.toastObserver);
            exclusivePlayerViewModel.getSnackbarEvent().observe(this, this.snackbarObserver);
            exclusivePlayerViewModel.getPromptEvent().observe(this, this.tooltipObserver);
            this.viewModel = exclusivePlayerViewModel;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewModel mainModel = ViewModelProviders.of(activity).get(MainViewModel.class);
            MainViewModel mainViewModel = (MainViewModel) mainModel;
            // This subscription uses the view lifecycle, unlike the others, so it ends in
            // onDestroyView and is made again for each new view.
            mainViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), this.positionObserver);
            this.mainViewModel = mainViewModel;
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChildPlayerDigitalBinding inflate = FragmentChildPlayerDigitalBinding.inflate(inflater, container, false);

        // View models must exist before bindViews, which reads viewModel.getControls().
        initViewModels();

        bindViews(inflate);

        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments may be null when the factory was given no bundle.
        viewModel.init(getArguments());
    }

    public static final class Factory {

        private Factory() { }

        // Bit 1 of the mask means the bundle argument was left out.
        public static ExclusivePlayerFragment newInstance$default(Factory factory, Bundle bundle, int mask, Object marker) {
            return factory.newInstance((mask & 1) != 0 ? null : bundle);
        }

        /**
         * The bundle set here is what onViewCreated later passes to viewModel.init.
         */
        public final ExclusivePlayerFragment newInstance(Bundle bundle) {
            ExclusivePlayerFragment fragment = new ExclusivePlayerFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private static final String TAG = ExclusivePlayerFragment.class.getSimpleName();
}

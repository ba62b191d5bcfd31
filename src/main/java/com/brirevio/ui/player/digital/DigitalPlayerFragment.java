/*
 * Player screen body for a digital station: it inflates a ChildPlayerDigitalBinding, binds it to a
 * PlayerViewModel and a DigitalPlayerViewModel, and reacts to one-shot events from them. Both view
 * models are taken from the parent fragment, so this fragment and DigitalOnDemandSeekbar share one
 * DigitalPlayerViewModel. onCreateView must observe the view models before binding, because
 * bindBinding reads viewModel's state. onViewCreated then hands the fragment arguments to the view
 * model. The event observers show the skip-count views, toast feedback text, open a two-step
 * tooltip dialog, or call into the binding.
 */
package com.brirevio.ui.player.digital;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.brirevio.R;
import com.brirevio.databinding.ChildPlayerDigitalBinding;
import com.brirevio.ui.main.MainViewModel;
import com.brirevio.ui.player.PlayerViewModel;
import com.brirevio.ui.player.shared.TooltipDialogFragment;
import com.brirevio.ui.player.shared.TooltipModel;
import com.brirevio.util.ToastUtils;
import com.brirevio.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class DigitalPlayerFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private PlayerViewModel playerViewModel;
    private DigitalPlayerViewModel viewModel;
    private ChildPlayerDigitalBinding binding;
    private HashMap cachedViews;
    /**
     * Fired by the like event; calls u() on the current binding.
     */
    private final Observer<Void> resetObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void v) {
            binding.u();
        }
    };
    private final Observer<Void> tooltipObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void v) {
            // Positions are measured at show time, so they reflect the laid-out views rather than
            // their state at creation.
            TooltipDialogFragment.Companion.newInstance(createTooltips())
                    .e3(getChildFragmentManager(), TooltipDialogFragment.class.getSimpleName());
        }
    };
    private final Observer<Integer> tooltipRequestObserver = new Observer<Integer>() {
        @Override
        public final void onChanged(Integer expandState) {
            // A null expand state is passed on as -1.
            viewModel.onExpandStateChanged(expandState != null ? expandState.intValue() : -1);
        }
    };
    private final Observer<Void> skipCountObserver = new Observer<Void>() {
        @Override
        public final void onChanged(Void v) {
            ChildPlayerDigitalBinding currentBinding = binding;
            // Both skip-count views are only ever shown here; nothing in this class hides them
            // again.
            ImageView skipCountImageView = currentBinding.skipCountImageView;
            ViewUtils.INSTANCE.show(skipCountImageView);
            AppCompatTextView skipCountTextView = currentBinding.skipCountTextView;
            ViewUtils.INSTANCE.show(skipCountTextView);
        }
    };
    private final Observer<String> messageObserver = new Observer<String>() {
        @Override
        public final void onChanged(String message) {
            // Null messages are ignored, so no empty toast appears.
            if (message != null) {
                ToastUtils.showToast$default(ToastUtils.INSTANCE, getContext(), message, false, 4, null);
            }
        }
    };

    private final void bindBinding(ChildPlayerDigitalBinding childPlayerDigitalBinding) {
        // The lifecycle owner lets the binding observe LiveData from the view models.
        childPlayerDigitalBinding.setLifecycleOwner(this);
        childPlayerDigitalBinding.setPlayer(this.playerViewModel);
        childPlayerDigitalBinding.setDigitalPlayer(this.viewModel);
        childPlayerDigitalBinding.setDigitalState(this.viewModel.getState());
        MediaRouteButton mediaRouteButton = childPlayerDigitalBinding.mRouteButton;
        Context context = getContext();
        // Without a context the route button gets a null indicator drawable.
        mediaRouteButton.setRemoteIndicatorDrawable(context != null ? context.getDrawable(R.drawable.ic_available_devices_selector) : null);
        CastButtonFactory.setUpMediaRouteButton(getContext() != null ? getContext().getApplicationContext() : null, mediaRouteButton);
        // Observers registered earlier read this field; LiveData only delivers to them once the
        // fragment is started, which is after onCreateView has returned.
        this.binding = childPlayerDigitalBinding;
    }

    private final ArrayList<TooltipModel> createTooltips() {
        // Two tooltips in order: the seekbar one (index 0, "next" button), then the skip-count one
        // (index 1, "ok" button), each placed vertically from a measured screen position.
        return CollectionsKt.arrayListOf(new TooltipModel(getString(R.string.digital_tooltip_0), getString(R.string.next_tutorial), R.drawable.tooltip_right, (float) measureSeekbarTop(), 0.0f, 0), new TooltipModel(getString(R.string.digital_tooltip_1), getString(R.string.ok_tutorial), R.drawable.tooltip_middle, (float) measureSkipCountTop(), 0.0f, 1));
    }

    private final int getScreenTop(View view) {
        int[] location = new int[2];
        // location[0] receives the x coordinate and location[1] the y coordinate on screen.
        view.getLocationOnScreen(location);
        return location[1];
    }

    private final int measureSeekbarTop() {
        int screenTop = getScreenTop(this.binding.digitalSeekbar);
        // Example: a seekbar whose top is at y=900 with height 60 gives 840, one view height above
        // it.
        return screenTop - this.binding.digitalSeekbar.getHeight();
    }

    private final int measureSkipCountTop() {
        int screenTop = getScreenTop(this.binding.skipCountTextView);
        return screenTop - this.binding.skipCountTextView.getHeight();
    }

    private final void observeViewModels() {
        // Requires a parent fragment: without one neither view model is set, yet bindBinding and
        // onViewCreated both use viewModel.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            this.playerViewModel = ViewModelProviders.of(parentFragment).get(PlayerViewModel.class);
            DigitalPlayerViewModel digitalPlayerViewModel = ViewModelProviders.of(parentFragment).get(DigitalPlayerViewModel.class);
            // The fragment itself is the lifecycle owner, so these observers stay registered until
            // the fragment is destroyed, not just its view.
            digitalPlayerViewModel.getSkipEvent().observe(this, this.skipCountObserver);
            digitalPlayerViewModel.getLikeEvent().observe(this, this.resetObserver);
            digitalPlayerViewModel.getFeedbackMessage().observe(this, this.messageObserver);
            digitalPlayerViewModel.getErrorEvent().observe(this, this.tooltipObserver);
            this.viewModel = digitalPlayerViewModel;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Expand state comes from the activity-scoped MainViewModel, which is shared beyond
            // the parent fragment.
            ViewModelProviders.of(activity).get(MainViewModel.class).getExpandState().observe(this, this.tooltipRequestObserver);
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container; the fragment system attaches the returned
        // root.
        ChildPlayerDigitalBinding childPlayerDigitalBinding = ChildPlayerDigitalBinding.inflate(layoutInflater, viewGroup, false);
        // Must come before bindBinding, which reads viewModel and playerViewModel.
        observeViewModels();
        bindBinding(childPlayerDigitalBinding);
        return childPlayerDigitalBinding.b();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments are null when newInstance was given no bundle.
        this.viewModel.initialize(getArguments());
    }

    public static final class Companion {
        private Companion() {
        }

        // Default-argument bridge: bit 0 of the mask means no bundle was passed.
        public static DigitalPlayerFragment newInstance$default(Companion companion, Bundle bundle, int mask, Object marker) {
            return companion.newInstance((mask & 1) != 0 ? null : bundle);
        }

        public final DigitalPlayerFragment newInstance(Bundle bundle) {
            DigitalPlayerFragment fragment = new DigitalPlayerFragment();
            // The bundle is kept as the fragment arguments and read back in onViewCreated.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}

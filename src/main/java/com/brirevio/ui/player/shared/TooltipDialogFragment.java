/*
 * Full-window dialog that shows tooltips from a list passed in its arguments. newInstance stores
 * the list under TOOLTIP_LIST. onCreateView creates a TooltipViewModel scoped to this fragment,
 * hands it the arguments and wires its tooltip and dismiss events. Later lifecycle callbacks tell
 * the view model when the view is created and when the fragment resumes. onStart removes the dim
 * behind the dialog and sizes the content to the screen before fading it in, and TooltipView looks
 * up this same view model instance through this fragment.
 */
package com.brirevio.ui.player.shared;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.databinding.FragmentTooltipBinding;
import com.brirevio.util.extensions.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class TooltipDialogFragment extends DialogFragment {
  private TooltipViewModel viewModel;
  private HashMap viewCache;
  public static final TooltipDialogFragment.Companion Companion = new TooltipDialogFragment.Companion();
  private FragmentTooltipBinding binding;

  /**
   * Clears dimming twice: once through the window attributes written back with setAttributes, and
   * again with setDimAmount. Runs in onStart, once the dialog exists.
   */
  private final void removeDimBackground() {
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        Window currentWindow = dialog.getWindow();
        WindowManager.LayoutParams attrs = currentWindow != null ? currentWindow.getAttributes() : null;
        if (attrs != null) {
          attrs.dimAmount = 0.0F;
        }

        window.setAttributes(attrs);
      }

      window = dialog.getWindow();
      if (window != null) {
        window.setDimAmount(0.0F);
      }
    }

  }

  private final void bindBinding(FragmentTooltipBinding tooltipBinding) {
    tooltipBinding.setLifecycleOwner(this);
    this.binding = tooltipBinding;
  }

  /**
   * Needs the binding set in onCreateView. The root is resized to the screen width and height from
   * the extension helpers, made visible and faded in.
   */
  private final void fitContentToView() {
    FragmentTooltipBinding currentBinding = this.binding;
    View view = currentBinding.getRoot();
    view.getLayoutParams().width = ExtensionsKt.getScreenWidth(view);
    view.getLayoutParams().height = ExtensionsKt.getScreenHeight(view);
    view.setVisibility(0);
    ExtensionsKt.fadeIn(view);
  }

  /**
   * The tooltip observer reaches the binding through bindingOf. The binding is set by bindBinding
   * right after this call, before a value can be delivered to the fragment, which is not yet
   * started. A close event dismisses the dialog.
   */
  private final void setupViewModel() {
    ViewModel provided = ViewModelProviders.of(this).get(TooltipViewModel.class);
    TooltipViewModel model = (TooltipViewModel) provided;
    this.viewModel = model;
    model.restoreTooltips(this.getArguments());
    this.viewModel.getTooltipLiveData().observe(this, new Observer<TooltipModel>() {
      @Override
      public final void onChanged(TooltipModel tooltip) {
        TooltipDialogFragment.bindingOf(TooltipDialogFragment.this).setViewModel(tooltip);
      }
    });
    this.viewModel.getCloseEvent().observe(this, new Observer<Void>() {
      @Override
      public final void onChanged(Void it) {
        TooltipDialogFragment.this.dismiss();
      }
    });
  }

  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentTooltipBinding binding = FragmentTooltipBinding.inflate(inflater, container, false);
    this.setupViewModel();
    this.bindBinding(binding);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onResume() {
    super.onResume();
    this.viewModel.updateTooltipOffsets();
  }

  @Override
  public void onStart() {
    super.onStart();
    this.removeDimBackground();
    this.fitContentToView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.viewModel.showTooltips();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Each window change reads getWindow again and is skipped when it returns null.
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.requestWindowFeature(1);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(0));
    }

    window = dialog.getWindow();
    if (window != null) {
      window.setLayout(-1, -1);
    }

    return dialog;
  }

  public TooltipDialogFragment() {
  }

  public static final FragmentTooltipBinding bindingOf(TooltipDialogFragment fragment) {
    return fragment.binding;
  }

  public static final class Companion {
    public final TooltipDialogFragment newInstance(ArrayList<TooltipModel> tooltipModels) {
      Bundle bundle = new Bundle();
      TooltipDialogFragment fragment = new TooltipDialogFragment();
      bundle.putParcelableArrayList("TOOLTIP_LIST", tooltipModels);
      fragment.setArguments(bundle);
      return fragment;
    }

    private Companion() {
    }
  }
}

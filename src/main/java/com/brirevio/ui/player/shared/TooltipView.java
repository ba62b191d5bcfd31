/*
 * Compound view that shows the current tooltip from a TooltipViewModel owned by a tooltip dialog
 * fragment. When attached to a window, it walks from the activity to the fragment tagged with the
 * player container's class name. From there it goes to the fragment in player_controls_container,
 * and then to that fragment's child tagged with TooltipDialogFragment's simple name. If any step
 * is missing, nothing is bound. Once the dialog is found, it becomes the binding's lifecycle
 * owner, and the view model it shares with the dialog drives the layout.
 */
package com.brirevio.ui.player.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.R;
import com.brirevio.databinding.TooltipBinding;
import com.brirevio.ui.player.PlayerFragment;
import com.brirevio.util.extensions.ExtensionsKt;

public final class TooltipView extends LinearLayout {
  private OnTooltipClickListener tooltipListener;
  private float bottomOffset;
  private final TooltipBinding binding;
  private final String tag;

  private final TooltipBinding getBinding() {
    return this.binding;
  }

  /**
   * Getting the view model through the dialog fragment returns the same instance the dialog
   * created for itself. The current value is set at once, so the layout is filled before the next
   * change arrives. The cast to OnTooltipClickListener requires TooltipViewModel to implement that
   * interface.
   */
  private final void setupViewModel(Fragment fragment) {
    ViewModel provided = ViewModelProviders.of(fragment).get(TooltipViewModel.class);
    TooltipViewModel viewModel = (TooltipViewModel) provided;
    viewModel.getTooltipData().observe(fragment, new Observer<TooltipModel>() {
      @Override
      public final void onChanged(TooltipModel model) {
        TooltipView.this.getBinding().setPlayer(model);
      }
    });
    this.getBinding().setPlayer((TooltipModel) viewModel.getTooltipData().getValue());
    this.getBinding().setListener(viewModel);
    this.tooltipListener = (OnTooltipClickListener) provided;
  }

  // Finds the tooltip dialog inside the player controls container and binds to it.
  public final void attachToFragment() {
    Context context = this.getContext();
    AppCompatActivity activity = ExtensionsKt.getActivity(context);
    String tag = TooltipDialogFragment.class.getSimpleName();
    if (activity != null) {
      String playerTag = this.tag;
      Fragment playerFragment = ExtensionsKt.findFragmentByTag(activity, playerTag);
      if (playerFragment != null) {
        Fragment controlsFragment = ExtensionsKt.findFragmentByContainerId(playerFragment, R.id.player_controls_container);
        if (controlsFragment != null) {
          Fragment tooltipFragment = ExtensionsKt.findFragmentByTag(controlsFragment, tag);
          if (tooltipFragment != null) {
            this.getBinding().setLifecycleOwner(tooltipFragment);
            this.setupViewModel(tooltipFragment);
          }
        }
      }
    }

  }

  public final float getBottomOffset() {
    return this.bottomOffset;
  }

  public final void setBottomOffset(float newOffset) {
    this.bottomOffset = newOffset;
    // Applied now when already laid out; otherwise onSizeChanged applies it after layout.
    if (newOffset != 0.0F && this.getHeight() != 0) {
      this.setY(newOffset - this.getHeight());
    }
    this.requestLayout();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attachToFragment();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Zero means no offset. Otherwise the top is placed so the bottom lands on bottomOffset; for
    // example, an offset of 900 and a height of 200 give y 700.
    if (this.bottomOffset != 0.0F) {
      this.setY(this.bottomOffset - this.getHeight());
    }

  }

  public TooltipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The player container is tagged with PlayerFragment's canonical name (NavigationHelper).
    // getCanonicalName can return null, so the simple name is the fallback for the tag that
    // attachToFragment searches for.
    String canonicalName = PlayerFragment.class.getCanonicalName();
    if (canonicalName == null) {
      canonicalName = PlayerFragment.class.getSimpleName();
    }

    this.tag = canonicalName;
    TooltipBinding binding = TooltipBinding.inflate(LayoutInflater.from(context), this, true);
    this.binding = binding;
    this.setBackgroundColor(0);
  }

  public interface OnTooltipClickListener {
    void onTooltipClicked(View view, int position);
  }
}

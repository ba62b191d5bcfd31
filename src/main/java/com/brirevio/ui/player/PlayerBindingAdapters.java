/*
 * Static entry points push view-model values into the player's views by forwarding every call to
 * the one shared Bindings instance. Each Bindings method acts only when the value, and the view or
 * adapter it needs, is present, so a null or empty binding value leaves the view as it was instead
 * of clearing it. List bindings reuse whatever adapter the RecyclerView already holds, but only
 * when it has the expected type. Resource lookups are guarded so that a bad id does not escape the
 * call. No state is kept between calls.
 */
package com.brirevio.ui.player;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brirevio.R;
import com.brirevio.logging.Logger;
import com.brirevio.ui.player.interactive.BottomSheetAdapter;
import com.brirevio.ui.player.interactive.InteractiveCardAdapter;
import com.brirevio.ui.player.interactive.InteractivePlayerOnDemandSeekBar;
import com.brirevio.ui.player.interactive.InteractiveShareBottomSheetViewModel;
import com.brirevio.util.GlideImageLoader2;
import com.tritondigital.ads.SyncBannerView;

import java.util.ArrayList;
import java.util.List;

public final class PlayerBindingAdapters {

    /**
     * The private constructor keeps this the only Bindings instance, and every static wrapper at
     * the bottom of the class delegates to it.
     */
    public static final Bindings bindings = new Bindings();

    public static final class Bindings {

        private Bindings() {
        }

        public void loadWebUrl(WebView webView, String url) {
            // The ternary yields 0 only for a non-null, non-empty url, so null or "" never reaches
            // loadUrl and the page already shown stays loaded.
            if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
                webView.loadUrl(url);
            }
        }

        public void bindSyncBanner(SyncBannerView syncBannerView, Bundle bundle) {
            // A null bundle is ignored, so the banner keeps whatever it was last given.
            if (bundle != null) {
                syncBannerView.t(bundle);
            }
        }

        public void setInteractiveItems(RecyclerView rv, List<InteractiveShareBottomSheetViewModel.BottomSheetOption> list) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            // Any other adapter type, or no adapter at all, becomes null here so the cast below
            // cannot throw and the whole call does nothing.
            if (!(adapter instanceof BottomSheetAdapter)) {
                adapter = null;
            }
            BottomSheetAdapter bottomSheetAdapter = (BottomSheetAdapter) adapter;
            // An empty or null list is skipped, so the adapter keeps its previous items rather
            // than being emptied.
            if (bottomSheetAdapter != null && list != null && !list.isEmpty()) {
                // setItems takes an ArrayList, so an ArrayList is passed through as is and any
                // other List is copied first. For example, an immutable two-item list becomes a
                // new two-item ArrayList.
                if (list instanceof ArrayList) {
                    bottomSheetAdapter.setItems((ArrayList) list);
                } else {
                    bottomSheetAdapter.setItems(new ArrayList(list));
                }
            }
        }

        public void setEnabledState(ViewGroup vg, Boolean enabled) {
            // Null leaves the state unchanged, and only the ViewGroup itself is toggled because
            // ViewGroup.setEnabled does not reach its children.
            if (enabled != null) {
                vg.setEnabled(enabled);
            }
        }

        public void setHeight(View view, Integer height) {
            // Writes into the existing layout params, so the view must already have them. The
            // value is in pixels, as LayoutParams heights are.
            if (!(view == null || height == null)) {
                view.getLayoutParams().height = height;
                view.requestLayout();
            }
        }

        public void setButtonDrawable(ImageButton imageButton, Drawable drawable) {
            if (drawable != null) {
                imageButton.setImageDrawable(drawable);
            }
        }

        public void setImageResId(ImageView iv, Integer resId) {
            // A null id leaves the image unchanged.
            if (resId != null) {
                // Any failing lookup, such as an id that is not a drawable, is swallowed and the
                // current image stays.
                try {
                    iv.setImageDrawable(ContextCompat.getDrawable(iv.getContext(), resId));
                } catch (Exception unused) {
                }
            }
        }

        public void loadStationImage(ImageView iv, String url) {
            // A null or empty url shows the bundled station placeholder at once, with no load
            // attempted. Otherwise the image loader fetches the url into the view.
            if ((url == null || url.length() == 0 ? 1 : 0) != 0) {
                iv.setImageResource(R.drawable.img_stn_placeholder);
            } else {
                GlideImageLoader2.INSTANCE.loadWithDefaultPlaceholder(iv.getContext(), iv, url);
            }
        }

        public void setPeekHeight(ConstraintLayout bottomSheetLayout, Integer height) {
            if (height != null) {
                // BottomSheetBehavior.from throws unless the layout is a direct child of a
                // CoordinatorLayout with a bottom-sheet behavior, so that layout structure is a
                // precondition. The behavior is looked up fresh on every call.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetLayout);
                behavior.setPeekHeight(height);
            }
        }

        public void setToggleBackground(ToggleButton toggleButton, Boolean isToggle, Boolean isChecked, Drawable drawable, Drawable checkedDrawable, Drawable uncheckedDrawable) {
            // All five values must be present or nothing changes. A non-toggle button always gets
            // the first drawable, while a toggle gets the second when checked and the third
            // otherwise. For example, isToggle=true with isChecked=false picks uncheckedDrawable.
            if (isToggle != null && isChecked != null && drawable != null && checkedDrawable != null && uncheckedDrawable != null) {
                if (isToggle) {
                    drawable = isChecked ? checkedDrawable : uncheckedDrawable;
                }
                toggleButton.setBackground(drawable);
            }
        }

        public void setButtonState(ImageButton toggleButton, Boolean selected, Integer tintColor) {
            // Both values are required. MULTIPLY tints each pixel by multiplying it with tintColor, so
            // white areas take the tint colour and transparent areas stay transparent.
            if (!(tintColor == null || selected == null)) {
                toggleButton.setSelected(selected);
                toggleButton.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            }
        }

        public void setTextSelected(TextView textView, Boolean selected) {
            // Null for either argument is a no-op. Otherwise the selected flag drives the text's
            // state-list colours.
            if (textView != null && selected != null) {
                textView.setSelected(selected);
            }
        }

        public void setPlayerItems(RecyclerView rv, List<PlayerViewModel.InteractiveCardModel> list) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (!(adapter instanceof InteractiveCardAdapter)) {
                adapter = null;
            }
            InteractiveCardAdapter cardAdapter = (InteractiveCardAdapter) adapter;
            if (cardAdapter != null && list != null && !list.isEmpty()) {
                // Emptying the recycled pool before the new cards go in stops view holders built
                // for the previous list from being reused for the new one.
                rv.getRecycledViewPool().clear();
                if (list instanceof ArrayList) {
                    cardAdapter.setItems((ArrayList) list);
                } else {
                    cardAdapter.setItems(new ArrayList(list));
                }
            }
        }

        public void setTextBackground(AppCompatTextView textView, Drawable drawable) {
            if (drawable != null) {
                textView.setBackground(drawable);
            }
        }

        public void setSeekBarMarkers(View playerSeekbarView, ArrayList<Integer> list, int themeColor, boolean isTV) {
            InteractivePlayerOnDemandSeekBar interactivePlayerOnDemandSeekBar;
            if (list != null) {
                // Markers apply only to the interactive on-demand subtype. For any other
                // PlayerSeekbarView, as for a null list, the call does nothing.
                if (!(playerSeekbarView instanceof InteractivePlayerOnDemandSeekBar)) {
                    interactivePlayerOnDemandSeekBar = null;
                } else {
                    interactivePlayerOnDemandSeekBar = (InteractivePlayerOnDemandSeekBar) playerSeekbarView;
                }
                InteractivePlayerOnDemandSeekBar cast = interactivePlayerOnDemandSeekBar;
                if (cast != null) {
                    cast.setDotMarkers(list, themeColor, isTV);
                }
            }
        }

        public void setBackgroundResId(View v, Integer resId) {
            if (resId != null) {
                // A bad id is logged with the exception message and the current background is left
                // in place.
                try {
                    v.setBackground(ContextCompat.getDrawable(v.getContext(), resId));
                } catch (Exception e) {
                    Logger.INSTANCE.log(6, "invalid resId: " + e.getMessage());
                }
            }
        }
    }

    private static final String TAG = PlayerBindingAdapters.class.getSimpleName();

    /**
     * These static forms let callers reach each binding without holding the Bindings instance, and
     * each one is a single delegation.
     */
    public static final void bindSyncBanner(SyncBannerView syncBannerView, Bundle bundle) {
        bindings.bindSyncBanner(syncBannerView, bundle);
    }

    public static final void loadWebUrl(WebView webView, String url) {
        bindings.loadWebUrl(webView, url);
    }

    public static final void setInteractiveItems(RecyclerView recyclerView, List<InteractiveShareBottomSheetViewModel.BottomSheetOption> list) {
        bindings.setInteractiveItems(recyclerView, list);
    }

    public static final void setEnabledState(ViewGroup viewGroup, Boolean enabled) {
        bindings.setEnabledState(viewGroup, enabled);
    }

    public static final void setHeight(View view, Integer height) {
        bindings.setHeight(view, height);
    }

    public static final void setButtonDrawable(ImageButton imageButton, Drawable drawable) {
        bindings.setButtonDrawable(imageButton, drawable);
    }

    public static final void setImageResId(ImageView imageView, Integer resId) {
        bindings.setImageResId(imageView, resId);
    }

    public static final void loadStationImage(ImageView imageView, String url) {
        bindings.loadStationImage(imageView, url);
    }

    public static final void setPeekHeight(ConstraintLayout bottomSheetLayout, Integer height) {
        bindings.setPeekHeight(bottomSheetLayout, height);
    }

    public static final void setToggleBackground(ToggleButton toggleButton, Boolean isToggle, Boolean isChecked, Drawable drawable, Drawable checkedDrawable, Drawable uncheckedDrawable) {
        bindings.setToggleBackground(toggleButton, isToggle, isChecked, drawable, checkedDrawable, uncheckedDrawable);
    }

    public static final void setButtonState(ImageButton imageButton, Boolean selected, Integer tintColor) {
        bindings.setButtonState(imageButton, selected, tintColor);
    }

    public static final void setTextSelected(TextView textView, Boolean selected) {
        bindings.setTextSelected(textView, selected);
    }

    public static final void setPlayerItems(RecyclerView recyclerView, List<PlayerViewModel.InteractiveCardModel> list) {
        bindings.setPlayerItems(recyclerView, list);
    }

    public static final void setTextBackground(AppCompatTextView appCompatTextView, Drawable drawable) {
        bindings.setTextBackground(appCompatTextView, drawable);
    }

    public static final void setSeekBarMarkers(View seekBarView, ArrayList<Integer> arrayList, int themeColor, boolean isTV) {
        bindings.setSeekBarMarkers(seekBarView, arrayList, themeColor, isTV);
    }

    public static final void setBackgroundResId(View v, Integer resId) {
        bindings.setBackgroundResId(v, resId);
    }
}

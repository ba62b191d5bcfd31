/*
 * Shows a dialog with one episode's date and duration, title, HTML description and an explicit
 * marker. Factory.newInstance packs the five values into the argument bundle under the keys
 * "date", "title", "description", "duration" and "explicit". onViewCreated reads them back by the
 * same keys, so both sides must change together. The view binding lives from onCreateView until
 * onDestroyView clears it, and onStart sizes the dialog window so that it fits the screen.
 */
package com.brirevio.podcast.details;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brirevio.R;
import com.brirevio.databinding.FragmentPodcastInfoModalBinding;
import com.brirevio.util.RecentEventFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Objects;

public final class PodcastInfoDialog extends DialogFragment {
    /**
     * Shared entry point for building dialogs; the marker argument is ignored and only the private
     * constructor runs.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding depends on that window.
     */
    private FragmentPodcastInfoModalBinding binding;
    private HashMap viewCache;

    // Uses the screen size minus the margins when the preferred size does not fit
    private final int clampToScreen(int size, int screenPixels, int margins) {
        // Example: preferred 600, screen 480 and margins 32 give 448. A preferred 400 on the same
        // screen stays 400, because margins only count once the preferred size overflows.
        return size > screenPixels ? screenPixels - margins : size;
    }

    private final FragmentPodcastInfoModalBinding getBinding() {
        FragmentPodcastInfoModalBinding binding = this.binding;
        // Throws NullPointerException when called before onCreateView or after onDestroyView,
        // since the binding is null then.
        Objects.requireNonNull(binding);
        return binding;
    }

    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentPodcastInfoModalBinding inflated = FragmentPodcastInfoModalBinding.inflate(layoutInflater, viewGroup, false);
        binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropped before super so that the binding no longer holds the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDimension returns pixels, truncated here to int, and the result is compared with the
        // full display size from the system resources.
        int preferredWidth = (int) getResources().getDimension(R.dimen.podcast_info_fragment_width);
        Resources system = Resources.getSystem();
        int width = clampToScreen(preferredWidth, system.getDisplayMetrics().widthPixels, (int) getResources().getDimension(R.dimen.podcast_info_fragment_min_margins_width));
        int preferredHeight = (int) getResources().getDimension(R.dimen.podcast_info_fragment_height);
        Resources systemForHeight = Resources.getSystem();
        int height = clampToScreen(preferredHeight, systemForHeight.getDisplayMetrics().heightPixels, (int) getResources().getDimension(R.dimen.podcast_info_fragment_min_margins_height));
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // The size is applied only when a dialog and its window exist; by onStart the dialog's
        // window has been created.
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView dateTimeText = getBinding().dateTimeText;
        Bundle dateArguments = getArguments();
        String date;
        // A missing bundle and a missing key both fall back to an empty date string.
        if (dateArguments == null || (date = dateArguments.getString("date")) == null) {
            date = "";
        }
        Bundle durationArguments = getArguments();
        String durationText;
        Integer duration;
        if (durationArguments != null && (durationText = durationArguments.getString("duration")) != null) {
            // The duration arrives as a decimal string and is truncated, so "1830.7" becomes 1830.
            // A non-numeric string throws NumberFormatException here.
            duration = (int) Double.parseDouble(durationText);
        } else {
            // With no duration argument, null is passed and the formatter gets only the date.
            duration = null;
        }
        dateTimeText.setText(RecentEventFormatter.Companion.formatDateWithInfo(date, duration));
        TextView titleText = getBinding().titleText;
        Bundle arguments = getArguments();
        titleText.setText(arguments != null ? arguments.getString("title") : null);
        TextView descriptionText = getBinding().descriptionText;
        Bundle descriptionArguments = getArguments();
        String description = descriptionArguments != null ? descriptionArguments.getString("description") : null;
        // API 24 and later use the flags overload with 0, the legacy mode; older versions use the
        // single-argument form.
        descriptionText.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(description, 0) : Html.fromHtml(description));
        getBinding().doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PodcastInfoDialog.this.dismiss();
            }
        });
        ImageView explicitLabel = getBinding().explicitLabel;
        Bundle arguments2 = getArguments();
        // 8 is View.GONE and 0 is View.VISIBLE, so the label shows only when "explicit" is present
        // and true.
        explicitLabel.setVisibility((arguments2 == null || !arguments2.getBoolean("explicit", false)) ? 8 : 0);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Applies the default value of "explicit" when bit 0x10 of the mask is set
        public static DialogFragment newInstanceDefault(Factory factory, String date, String title, String description, String duration, boolean explicit, int mask, Object marker) {
            return factory.newInstance(date, title, description, duration, (mask & 16) != 0 ? false : explicit);
        }

        /**
         * The duration is stored as a string; the dialog parses it as a number when its view is
         * created.
         */
        public final DialogFragment newInstance(String date, String title, String description, String duration, boolean explicit) {
            PodcastInfoDialog podcastInfoDialog = new PodcastInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("date", date);
            bundle.putString("title", title);
            bundle.putString("description", description);
            bundle.putString("duration", duration);
            bundle.putBoolean("explicit", explicit);
            // Arguments are set before the dialog is shown, so they are available in onViewCreated
            // and survive recreation of the fragment.
            podcastInfoDialog.setArguments(bundle);
            return podcastInfoDialog;
        }
    }
}

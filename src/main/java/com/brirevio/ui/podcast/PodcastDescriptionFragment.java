/*
 * Displays a podcast's description as plain text. Factory.newInstance stores the title and
 * description in the fragment arguments. onCreateView inflates the binding, onViewCreated reads
 * the description back, strips its HTML and puts it in the text view, and onDestroyView drops the
 * binding. The binding therefore exists only between onCreateView and onDestroyView, and
 * getBinding fails outside that window.
 */
package com.brirevio.ui.podcast;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirevio.databinding.PodcastDescriptionBinding;
import com.brirevio.util.PodcastIntentKeys;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PodcastDescriptionFragment extends Fragment {

    public static final Factory factory = new Factory(null);
    private PodcastDescriptionBinding binding;
    private HashMap viewCache;

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, because
     * binding is null then.
     */
    private final PodcastDescriptionBinding getBinding() {
        PodcastDescriptionBinding podcastDescriptionBinding = binding;
        Intrinsics.checkNotNull(podcastDescriptionBinding);
        return podcastDescriptionBinding;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        PodcastDescriptionBinding inflate = PodcastDescriptionBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentPodcastDescripti\u2026_binding = this\n        }");
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // may still be kept, for example on the back stack.
        this.binding = null;
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        Html.fromHtml(arguments != null ? arguments.getString(PodcastIntentKeys.INSTANCE.getPodcastTitle()) : null, 0).toString();
        Bundle arguments2 = getArguments();
        // Html.fromHtml parses the markup and toString discards the styling spans, so a
        // description such as <b>Live</b> &amp; more shows as Live & more.
        String html = Html.fromHtml(arguments2 != null ? arguments2.getString(PodcastIntentKeys.INSTANCE.getPodcastDescription()) : null, 0).toString();
        TextView textView = getBinding().podcastDescriptionTextview;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.podcastDescriptionTextview");
        textView.setText(html);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both strings must be non-null, and they are kept in the arguments Bundle under
         * PodcastIntentKeys keys, the same keys onViewCreated reads.
         */
        public final PodcastDescriptionFragment newInstance(String podcastTitle, String podcastDescription) {
            Intrinsics.checkNotNullParameter(podcastTitle, "podcastTitle");
            Intrinsics.checkNotNullParameter(podcastDescription, "podcastDescription");
            Bundle bundle = new Bundle();
            PodcastIntentKeys keys = PodcastIntentKeys.INSTANCE;
            bundle.putString(keys.getPodcastTitle(), podcastTitle);
            bundle.putString(keys.getPodcastDescription(), podcastDescription);
            PodcastDescriptionFragment podcastDescriptionFragment = new PodcastDescriptionFragment();
            podcastDescriptionFragment.setArguments(bundle);
            return podcastDescriptionFragment;
        }
    }
}

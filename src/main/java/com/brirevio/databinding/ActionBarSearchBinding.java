/*
 * Turns the action_bar_search layout into one object with a typed field for each child view the
 * toolbar code needs. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id and either returns a binding that holds all of them or throws, naming the first id
 * it could not find.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brirevio.R;
import com.brirevio.ui.views.RadioMediaRouteButton;
import com.brirevio.ui.views.SearchBar;

@SuppressWarnings("unused")
public final class ActionBarSearchBinding implements ViewBinding {
    /**
     * Holds the same view object as rootLayout, because bind passes that one root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioMediaRouteButton chromecastButton;

    @NonNull
    public final Guideline headerBottom;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton searchBackButton;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TextView toolbarTitle;

    private ActionBarSearchBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RadioMediaRouteButton chromecastButton,
                                   @NonNull Guideline headerBottom,
                                   @NonNull ConstraintLayout rootLayout,
                                   @NonNull ImageButton searchBackButton,
                                   @NonNull SearchBar searchBar,
                                   @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.chromecastButton = chromecastButton;
        this.headerBottom = headerBottom;
        this.rootLayout = rootLayout;
        this.searchBackButton = searchBackButton;
        this.searchBar = searchBar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and attaching
        // is then done by hand below. When attachToParent is true, parent must not be null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.action_bar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarSearchBinding bind(@NonNull View rootView) {
        // This cast throws ClassCastException before any id lookup if the layout's root is not a
        // ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Each lookup records its id so the error names the first missing view.
        int id;
        // Each break leaves this labeled block and skips the return, landing at the throw while id
        // still holds the lookup that failed. For example, if search_bar is absent, id equals
        // R.id.search_bar at that point.
        missingId: {
            id = R.id.chromecast_button;
            RadioMediaRouteButton chromecastButton = rootView.findViewById(id);
            if (chromecastButton == null) {
                break missingId;
            }

            id = R.id.header_bottom;
            Guideline headerBottom = rootView.findViewById(id);
            if (headerBottom == null) {
                break missingId;
            }

            id = R.id.search_back_button;
            ImageButton searchBackButton = rootView.findViewById(id);
            if (searchBackButton == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = rootView.findViewById(id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The binding is built only after all five lookups have returned non-null views, so
            // every public field is non-null.
            return new ActionBarSearchBinding((ConstraintLayout) rootView, chromecastButton,
                    headerBottom, rootLayout, searchBackButton, searchBar, toolbarTitle);
        }
        // Turns the numeric id into its resource name, so the message names the missing view
        // instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated action_bar_details layout in an object that holds its root ConstraintLayout
 * and five child views as typed fields. inflate builds the view tree and hands it to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find;
 * otherwise it builds the immutable holder. getRoot() returns the root for the androidx.viewbinding.ViewBinding interface.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.views.RadioMediaRouteButton;

public final class ActionBarDetailsBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This is the same object as rootLayout, because bind passes the one cast root for both; getRoot()
     * returns this field.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public final RadioMediaRouteButton chromecastButton;

    public final AppCompatImageButton backButton;

    public final AppCompatImageButton ellipseMenuButton;

    public final AppCompatImageButton favoriteButton;

    public final TextView toolbarTitle;

    private ActionBarDetailsBinding(ConstraintLayout rootView,
                                   ConstraintLayout rootLayout,
                                   RadioMediaRouteButton chromecastButton,
                                   AppCompatImageButton backButton,
                                   AppCompatImageButton ellipseMenuButton,
                                   AppCompatImageButton favoriteButton,
                                   TextView toolbarTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.chromecastButton = chromecastButton;
        this.backButton = backButton;
        this.ellipseMenuButton = ellipseMenuButton;
        this.favoriteButton = favoriteButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached and the root is added by hand only when asked, so parent
     * must be non-null when attachToParent is true. Either way the result goes through bind, so a
     * layout lacking a required child throws here too.
     */
    public static ActionBarDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.action_bar_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionBarDetailsBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout, before any
        // child lookup runs.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // This holds the id currently being looked up, so a failed lookup can name that exact
        // view. For example, if toolbar_favorite_button is absent, the first three lookups
        // succeed, id is left at R.id.toolbar_favorite_button, and the exception reports its
        // resource name.
        int id;
        id = R.id.chromecast_button;
        RadioMediaRouteButton chromecastButton = (RadioMediaRouteButton) rootView.findViewById(R.id.chromecast_button);
        if (chromecastButton != null) {
            id = R.id.toolbar_back_button;
            AppCompatImageButton backButton = (AppCompatImageButton) rootView.findViewById(R.id.toolbar_back_button);
            if (backButton != null) {
                id = R.id.toolbar_ellipse_menu_button;
                AppCompatImageButton ellipseMenuButton = (AppCompatImageButton) rootView.findViewById(R.id.toolbar_ellipse_menu_button);
                if (ellipseMenuButton != null) {
                    id = R.id.toolbar_favorite_button;
                    AppCompatImageButton favoriteButton = (AppCompatImageButton) rootView.findViewById(R.id.toolbar_favorite_button);
                    if (favoriteButton != null) {
                        id = R.id.toolbar_title;
                        TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
                        if (toolbarTitle != null) {
                            return new ActionBarDetailsBinding((ConstraintLayout) rootView,
                                rootLayout, chromecastButton, backButton, ellipseMenuButton,
                                favoriteButton, toolbarTitle);
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the saved int
        // id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Connects the about screen's clickable text views to the fragment's handler methods. bind looks
 * up each view in the source by its ID and attaches a click listener that calls the matching
 * method on the target. ButterKnife's findRequiredView throws if a view is absent, and the
 * description string names the handler in that error. unbind is empty because bind assigns no
 * fields on the target.
 */
package com.brirevio.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirevio.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view local is reused for every lookup; each listener captures target rather
        // than view, so reassigning view does not affect listeners already attached.
        view = finder.findRequiredView(source, R.id.textview_about_rate, "method 'onRateClicked'");
        // DebouncingOnClickListener ignores further clicks until the current one has finished
        // dispatching, so a rapid double tap does not launch the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRateClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.textview_about_more, "method 'onMoreClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onMoreClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.textview_about_terms, "method 'onTermsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTermsClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.textview_about_privacy, "method 'onPrivacyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPrivacyClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.textview_about_mobile_user_agreement, "method 'onUserAgreementClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onUserAgreementClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.textview_about_video_services_policy, "method 'onVideoServicesPolicyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onVideoServicesPolicyClicked();
            }
        });
        // The last binding follows the same pattern as the others but pushes an in-app screen
        // rather than opening a URI.
        view = finder.findRequiredView(source, R.id.textview_about_nielsen, "method 'onNielsenClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNielsenClicked();
            }
        });
    }

    /**
     * Nothing was stored on the target in bind, so there is nothing to clear here; the click
     * listeners remain attached to their views.
     */
    @Override public void unbind(T target) {
    }
}

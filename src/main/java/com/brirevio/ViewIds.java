/*
 * View ids that the code reads by name, each the id of that name in R.
 */
package com.brirevio;

/**
 * Each constant copies the R.id entry of the same name, so callers refer to a view id through this
 * holder instead of through R.
 */
public final class ViewIds {

    public static final int actionBarLayout = R.id.actionBarLayout;
    public static final int actionBarTitle = R.id.actionBarTitle;
    public static final int backButton = R.id.backButton;
    public static final int carrot_image = R.id.carrot_image;
    public static final int checkmark = R.id.checkmark;
    public static final int content_text = R.id.content_text;
    public static final int currentDuration = R.id.currentDuration;
    public static final int feedbackInput = R.id.feedbackInput;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * recyclerView and recycler_view are two separate R.id entries, and each is copied as it
     * stands.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int search_view = R.id.search_view;
    public static final int seekBar = R.id.seekBar;
    public static final int submitButton = R.id.submitButton;
    public static final int tabContainer = R.id.tabContainer;
    public static final int text_view = R.id.text_view;
    public static final int title = R.id.title;
    public static final int totalDuration = R.id.totalDuration;

    /**
     * The private constructor leaves only the static fields to read.
     */
    private ViewIds() {
    }
}

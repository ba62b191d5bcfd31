/*
 * Search bar that inflates search_bar into itself, restyles the text field inside its SearchView,
 * and wraps that SearchView for callers: query text, hint, listeners and focus. Every accessor
 * reaches the SearchView through findViewCached, which keeps found views in a lazily created map
 * keyed by id.
 */
package com.brirevio.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brirevio.R;
import com.brirevio.ViewIds;

import java.util.HashMap;

public final class SearchBar
    extends LinearLayout {

  /**
   * Created on the first lookup. Its keys are boxed view ids and its values are the views found
   * for them.
   */
  private HashMap viewCache;

  public SearchBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    View.inflate(context, R.layout.search_bar, this);
    styleSearchView();
  }

  private final void styleSearchView() {
    SearchView searchView = (SearchView) findViewCached(ViewIds.search_view);

    if (searchView != null) {
        TextView searchSrcTextView = (TextView)
          searchView.findViewById(R.id.search_src_text);

        if (searchSrcTextView != null) {
            // The float overload takes scaled pixels, so the size is 14sp.
            searchSrcTextView.setTextSize(14.0f);

            Typeface font =
                ResourcesCompat.getFont(searchSrcTextView.getContext(),
                        R.font.circular_book);
            searchSrcTextView.setTypeface(font);

            searchSrcTextView.setGravity(Gravity.CENTER_VERTICAL);

            int color = ContextCompat.getColor(searchSrcTextView.getContext(),
                    R.color.search_hint_white);
            searchSrcTextView.setTextColor(color);
        }
    }
  }

  public View findViewCached(int id) {
    if (viewCache == null)
        viewCache = new HashMap();

    View view = (View) viewCache.get(id);
    if (view == null)
        viewCache.put(id, view = findViewById(id));

    return view;
  }

  public void clearSearchFocus() {
    ((SearchView)findViewCached(ViewIds.search_view)).clearFocus();
      
    SearchView searchView =
        (SearchView)findViewCached(ViewIds.search_view);
    // Focus is cleared first and the view is then made non-focusable. showKeyboard makes it
    // focusable again.
    searchView.setFocusable(false);
  }

  public void setOnCloseClickListener(View.OnClickListener onClickListener) {
    SearchView searchView =
        (SearchView)findViewCached(ViewIds.search_view);

    if (searchView != null) {
        ImageView imageView =
                (ImageView) searchView.findViewById(R.id.search_close_btn);
        // If either view is missing, the listener stays unset and no error is raised.
        if (imageView != null)
            imageView.setOnClickListener(onClickListener);
    }
  }

  /**
   * Passing true to setQuery sets the text and also submits it, so for non-empty text the
   * registered OnQueryTextListener receives a submit callback. setSearchText behaves the same way.
   */
  public void submitSearchText(String text, boolean submit) {
    ((SearchView)findViewCached(ViewIds.search_view)).setQuery(text, submit);
  }

  public final String getSearchText() {
      SearchView searchView =
              (SearchView)findViewCached(ViewIds.search_view);
      CharSequence query = searchView.getQuery();
      return query.toString();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ((SearchView)findViewCached(ViewIds.search_view)).onActionViewExpanded();
  }

  public final void setOnQuerySearchListener(SearchView.OnQueryTextListener textListener) {
    ((SearchView)findViewCached(ViewIds.search_view)).setOnQueryTextListener(textListener);
  }

  public final void setSearchQueryHint(String text) {
    ((SearchView)findViewCached(ViewIds.search_view)).setQueryHint(text);
  }

  /** Takes the focus and opens the soft keyboard on the search field. */
  public final void showKeyboard() {
    SearchView searchView = (SearchView) findViewCached(ViewIds.search_view);
    searchView.setFocusable(true);
    searchView.requestFocus();
    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.showSoftInput(searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
  }

  /** Closes the soft keyboard and drops the search field's focus. */
  public final void hideKeyboard() {
    InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(getWindowToken(), 0);
    ((SearchView) findViewCached(ViewIds.search_view)).clearFocus();
  }

  public final void setSearchText(String text) {
    ((SearchView)findViewCached(ViewIds.search_view)).setQuery(text, true);
  }
}

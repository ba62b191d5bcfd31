/*
 * Binds and clears the two view fields of TweetDialogFragment. bind looks up each required view by
 * id in the source and casts it into the target's field, and unbind nulls both fields so the
 * fragment stops holding those views.
 */
package com.brirevio.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

// Generated code from Butter Knife. Do not modify!
public class TweetDialogFragment$$ViewBinder<T extends com.brirevio.fragments.TweetDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and this field description goes into its message.
    view = finder.findRequiredView(source, R.id.edittext_dialog_tweet, "field 'mTextField'");
    target.mTextField = finder.castView(view, R.id.edittext_dialog_tweet, "field 'mTextField'");
    view = finder.findRequiredView(source, R.id.textview_tweet_letters, "field 'mLettersLeftText'");
    target.mLettersLeftText = finder.castView(view, R.id.textview_tweet_letters, "field 'mLettersLeftText'");
  }

  @Override public void unbind(T target) {
    target.mTextField = null;
    target.mLettersLeftText = null;
  }
}

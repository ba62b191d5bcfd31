/*
 * Connects a HeadlineAdapter.ViewHolder to one inflated headline row: bind finds the two images,
 * two text lines, on-air icon and title bar by id in source, casts each to its field's type and
 * stores it. unbind sets all six fields back to null. Every lookup is required, so a row layout
 * without any of these ids makes binding fail, and the message names the field.
 */
package com.brirevio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class HeadlineAdapter$ViewHolder$$ViewBinder<T extends HeadlineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nowplaying_content_image_left, "field 'imageLeft'");
    target.imageLeft = finder.castView(view, R.id.nowplaying_content_image_left, "field 'imageLeft'");
    view = finder.findRequiredView(source, R.id.nowplaying_content_image_right, "field 'imageRight'");
    target.imageRight = finder.castView(view, R.id.nowplaying_content_image_right, "field 'imageRight'");
    view = finder.findRequiredView(source, R.id.nowplaying_content_line1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.nowplaying_content_line1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.nowplaying_content_line2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.nowplaying_content_line2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.nowplaying_show_onair, "field 'onAirIcon'");
    target.onAirIcon = finder.castView(view, R.id.nowplaying_show_onair, "field 'onAirIcon'");
    view = finder.findRequiredView(source, R.id.nowplaying_section_titlebar, "field 'titleContainer'");
    target.titleContainer = finder.castView(view, R.id.nowplaying_section_titlebar, "field 'titleContainer'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imageLeft = null;
    target.imageRight = null;
    target.text1 = null;
    target.text2 = null;
    target.onAirIcon = null;
    target.titleContainer = null;
  }
}

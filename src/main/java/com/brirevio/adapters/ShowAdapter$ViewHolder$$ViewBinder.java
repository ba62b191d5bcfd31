/*
 * Connects a ShowAdapter.ViewHolder to one show cell: bind finds the image, on-air icon and two
 * text lines by id in source, casts each to its field's type and stores it. unbind sets all four
 * back to null. A missing id makes binding fail with that field's description.
 */
package com.brirevio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevio.R;

public class ShowAdapter$ViewHolder$$ViewBinder<T extends ShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_show_image, "field 'image'");
    target.image = finder.castView(view, R.id.cell_show_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.cell_show_onair, "field 'onAir'");
    target.onAir = finder.castView(view, R.id.cell_show_onair, "field 'onAir'");
    view = finder.findRequiredView(source, R.id.cell_show_text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.cell_show_text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.cell_show_text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.cell_show_text2, "field 'text2'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.onAir = null;
    target.text1 = null;
    target.text2 = null;
  }
}

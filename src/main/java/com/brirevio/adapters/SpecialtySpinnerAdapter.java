package com.brirevio.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * The station picker of a specialty genre row: a placeholder entry ("pick a station") first, then
 * the stations of the cursor by name. The placeholder's item is its text; a station's item is its
 * id (the cursor's _id), which the row reports when it is picked.
 */
public class SpecialtySpinnerAdapter extends SimpleCursorAdapter {

    private final String placeholder;

    public SpecialtySpinnerAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String placeholder) {
        super(context, layout, c, from, to, flags);
        this.placeholder = placeholder;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return placeholder;
        }
        Cursor cursor = (Cursor) super.getItem(position - 1);
        return cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : super.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? placeholderView(parent, false) : super.getView(position - 1, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return position == 0 ? placeholderView(parent, true) : super.getDropDownView(position - 1, convertView, parent);
    }

    private View placeholderView(ViewGroup parent, boolean dropDown) {
        View view = dropDown ? newDropDownView(mContext, getCursor(), parent) : newView(mContext, getCursor(), parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(placeholder);
        return view;
    }
}

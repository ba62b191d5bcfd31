/*
 * Base for adapters that always show exactly one placeholder row: subclasses supply only getView,
 * while every item is null with id 0.
 */
package com.brirevio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class StationEmptyAdapter extends BaseAdapter {

    protected LayoutInflater mInflater;

    public StationEmptyAdapter (Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }

}

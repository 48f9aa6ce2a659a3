package com.jalrofen.sschoolbadge.smartschoolbadge.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list set with setData; subclasses make each row in getRealView from
 * {@code _data}.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied; changes made to it elsewhere show only after setData or
     * notifyDataSetChanged.
     */
    protected List<?> _data;

    /** Shows the given items (null: none). */
    public void setData(List<?> data) {
        _data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return _data == null ? 0 : _data.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; a position outside the list throws, as List.get does.
        return _data == null ? null : _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, so IDs do not stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}

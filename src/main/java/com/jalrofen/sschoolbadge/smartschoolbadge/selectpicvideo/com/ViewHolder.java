/*
 * Wraps an inflated row and caches its child views by id, so convert implementations can call
 * getView or setText on every bind without repeating findViewById. createViewHolder inflates the
 * layout against the parent without attaching it, and the RecyclerView attaches the row.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of MultiItemTypeAdapter: finds a row's child views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * A SparseArray keyed by view id avoids boxing the int keys.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found is stored as null and looked up again on the next call, because
        // null counts as not cached.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the view, or a ClassCastException
        // follows at the call site.
        return (T) view;
    }

    /**
     * Returns this, so several setText calls can be chained.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}

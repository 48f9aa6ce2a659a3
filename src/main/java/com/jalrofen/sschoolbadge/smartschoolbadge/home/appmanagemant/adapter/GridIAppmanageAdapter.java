package com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.db.DataBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the features placed on the home screen (icon and name by the item's picid). In edit
 * mode (item select == 1) each cell shows a remove mark that goes to the
 * OnItemRemoveClickListener; taps go to the OnItemClickListener and long presses to the
 * OnItemLongClickListener, which starts a drag.
 */
public class GridIAppmanageAdapter extends RecyclerView.Adapter<GridIAppmanageAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<DataBean> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemRemoveClickListener mItemRemoveClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * The grid lists only features and has no add cell, so onAddPicClickListener is never called.
     */
    public GridIAppmanageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Shows this list; the adapter keeps the list itself, so a caller's changes to it show after
     * a notify.
     */
    public void setList(List<DataBean> list) {
        // A null list becomes an empty one, so getItemCount never sees null. There is no notify
        // here; the caller must notify after setting.
        this.list = list != null ? list : new ArrayList<DataBean>();
    }

    public List<DataBean> getData() {
        // This is the live list, not a copy. Changes made through it need a notify before they
        // show.
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.app_icon_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DataBean item = list.get(position);
        // picid indexes both RELATION_ICON and RELATION_TV, so it must be a valid index in both
        // arrays or binding throws.
        ImageUtils.showImage(mContext, RelationConstans.RELATION_ICON[item.getPicid()], holder.mImg);
        holder.mName.setText(RelationConstans.RELATION_TV[item.getPicid()]);
        // The mark and its visibility are set on every bind because holders are reused. A recycled
        // cell must not keep another item's edit state.
        holder.mIvDel.setImageResource(android.R.drawable.ic_delete);
        holder.mIvDel.setVisibility(item.getSelect() == 1 ? View.VISIBLE : View.GONE);
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it stays right after
                // drags and removals. NO_POSITION, seen while the layout is changing, is ignored.
                int index = holder.getAdapterPosition();
                if (mItemRemoveClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemRemoveClickListener.onItemRemoveClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition();
                if (mItemLongClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemLongClickListener.onItemLongClick(holder, index, v);
                }
                // This returns true even with no listener, so a long press never also counts as a
                // tap.
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemRemoveClickListener(OnItemRemoveClickListener listener) {
        mItemRemoveClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;
        final TextView mName;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            mName = view.findViewById(R.id.name_tv);
        }
    }

    /**
     * Listener type of an add cell, which this grid does not show.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Told the position of a tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Told the position of the cell whose remove mark was tapped.
     */
    public interface OnItemRemoveClickListener {
        void onItemRemoveClick(int position);
    }

    /**
     * Told about a long press on a cell, with its holder (to start a drag).
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }
}

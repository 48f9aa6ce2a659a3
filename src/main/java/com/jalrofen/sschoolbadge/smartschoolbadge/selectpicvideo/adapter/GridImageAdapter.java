/*
 * Keeps one list of picked media as the grid's data and puts one extra position after it for the
 * add cell. isAddCell, getItemCount and getItemViewType all rest on that: position == list.size()
 * is the add cell, which exists only while the list is shorter than selectMax. Every cell uses one
 * layout, and onBindViewHolder sets its look and all its listeners on each bind because holders
 * are reused between the two types. Tap handlers read the holder's current adapter position, not
 * the bound one, so they stay right after removals and moves.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures/videos picked for a new post. While fewer than selectMax are picked, an add
 * cell (TYPE_CAMERA) ends the grid and calls onAddPicClickListener. Each picked cell shows its
 * thumbnail (a video also its length) and a delete mark; a tap goes to the OnItemClickListener
 * and a long press to the OnItemLongClickListener (used to start a drag).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the trailing add cell; it only has to differ from TYPE_PICTURE.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on picked items; at the cap the add cell disappears. Example: with selectMax 9, eight
     * picked items give 9 cells (8 plus add) and nine picked items also give 9 cells.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * The listener may be null; the add cell then does nothing when tapped.
     */
    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Does not notify the grid; a change that adds or removes the add cell shows only after the
     * caller refreshes.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The caller's list is kept itself, not a copy. Null becomes an empty list, so the grid then
     * shows only the add cell when selectMax is above 0; the grid is not notified here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    /**
     * The picked media in grid order; reordering this list reorders the grid.
     */
    public List<LocalMedia> getData() {
        // Returns the live list, not a copy, so a drag helper can swap entries in it directly and
        // then notify the move.
        return list;
    }

    /**
     * Drops the media at position from the list; the caller notifies the grid.
     */
    public void remove(int position) {
        // Out-of-range positions are ignored, including list.size(), which is the add cell.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * Drops the media at position and updates the grid.
     */
    public void delete(int position) {
        // A position equal to list.size() would be the add cell, so it is rejected.
        if (position != RecyclerView.NO_POSITION && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
            // Cells from position onward have moved up one place and are redrawn with their new
            // positions.
            notifyItemRangeChanged(position, list.size());
        }
    }

    /**
     * The add cell sits right after the last picked item; when the list is at selectMax, no item
     * has this position because getItemCount stops at list.size().
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, and the bind step decides what it shows.
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell shows the add icon unscaled and hides the delete mark and the duration.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.add);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Clears the long-press listener that a picked cell may have left on this reused
            // holder, so a long press on the add cell starts no drag.
            holder.itemView.setOnLongClickListener(null);
            return;
        }

        // The add cell has already returned above, so position is below list.size() here.
        LocalMedia media = list.get(position);
        holder.mIvDel.setVisibility(View.VISIBLE);
        // The delete mark removes the item straight from the list, with the same steps as delete()
        // and without telling any listener; the index is read at tap time because earlier removals
        // may have shifted this cell.
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Rejects NO_POSITION, which the holder reports while it has no adapter position,
                // and any index past the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });

        // getMimeType maps the MIME string to a PictureConfig type; only videos show the duration
        // text.
        boolean video = PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO;
        holder.tvDuration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // DateUtils.formatDurationTime turns the media's duration into the length shown on the
            // cell.
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        }
        // Resets the CENTER scale type that the add cell may have set on this reused holder.
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the file chosen by displayPath with the app_color_f6 color as placeholder;
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, so a rebind
        // after a drag or delete need not decode the file again.
        Glide.with(holder.itemView.getContext())
                .load(displayPath(media))
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time, so a cell moved by a drag reports where it is now.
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
                // Returns true even when no long-click listener is set, so the press is consumed
                // and no plain click follows it.
                return true;
            }
        });
    }

    /**
     * The file to show: the compressed copy, else the cropped one, else the Android Q copy, else
     * the original path.
     */
    private static String displayPath(LocalMedia media) {
        // A compressed flag with an empty compressPath falls through to the next choice.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        // A non-empty AndroidQToPath comes next and needs no flag.
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        // The original path is used when no other copy is recorded.
        return media.getPath();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;
        final TextView tvDuration;

        /**
         * Child views are looked up once per holder, and the holder is reused across binds.
         */
        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Told when the add cell is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Told the position of a tapped picked cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Told about a long press on a picked cell, with its holder (to start a drag).
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }
}

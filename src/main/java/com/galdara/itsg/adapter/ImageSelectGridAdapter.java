/*
 * Drives a RecyclerView grid of picked media. Positions 0 to size-1 are picture cells, and while
 * the list holds fewer than selectMax items one extra trailing cell asks the caller to add more.
 * The list given to setSelectList is the adapter's own data, so the delete mark removes items from
 * it in place and then notifies the grid. Cells are built in code by SquareLayout and their child
 * views are cached in ViewHolder. Taps go to the add listener or to the optional item listener.
 */
package com.galdara.itsg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galdara.itsg.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images, each with a delete mark, followed by an add cell while fewer than the
 * maximum are picked. The cells are square and built in code.
 */
public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {

    /**
     * These are the two view types; the add cell, when present, is always at the position equal to
     * the list size.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    /**
     * The list starts empty so that counting works before setSelectList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default cap is nine pictures; once the list reaches the cap, the add cell is no longer
     * counted.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public ImageSelectGridAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Shows this list itself: deleting a cell removes the item from it.
     */
    public void setSelectList(List<LocalMedia> list) {
        // This call sends no notification, so the caller refreshes the grid after replacing the
        // list.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked with a max of 9 gives 4 cells (3 pictures plus the add cell),
        // while 9 picked gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the size exists only when the add cell is counted, so a full list
        // never yields TYPE_ADD.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one cell design, and onBindViewHolder switches visibility, so
        // viewType is not needed here.
        return new ViewHolder(new SquareLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All three visibilities are set in both branches because a recycled cell may switch
        // between the add role and the picture role.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImage.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            // In the add role the whole cell acts as the add button.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        holder.ivImage.setVisibility(View.VISIBLE);
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.tvAdd.setVisibility(View.GONE);
        LocalMedia media = list.get(position);
        // A compressed item shows its compressed file; any other item shows its original path.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().placeholder(R.drawable.picture_image_placeholder).into(holder.ivImage);
        holder.ivDelete.setOnClickListener(v -> {
            // The position is read at click time rather than at bind time, because earlier deletes
            // shift later cells without rebinding them. The bounds check ignores a click on a cell
            // that is gone or no longer holds a picture.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index onward, so the shifted pictures and the
                // trailing add cell are redrawn with their new positions.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Passes the current adapter position, which indexes the media list because only
                // picture cells get this listener.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the three child views of a SquareLayout so that binding needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final ImageView ivDelete;
        final TextView tvAdd;

        ViewHolder(SquareLayout cell) {
            super(cell);
            ivImage = cell.ivImage;
            ivDelete = cell.ivDelete;
            tvAdd = cell.tvAdd;
        }
    }

    /**
     * A cell as high as it is wide: the image, the delete mark at its top right and the add sign.
     */
    static class SquareLayout extends FrameLayout {
        final ImageView ivImage;
        final ImageView ivDelete;
        final TextView tvAdd;

        SquareLayout(Context context) {
            super(context);
            // Converts 4 dp of padding to pixels; for example, a density of 2.0 gives 8 px on each
            // side.
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            // Children are added as image, then add sign, then delete mark, so each later child
            // draws on top and the delete mark stays above the picture.
            ivImage = new ImageView(context);
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(ivImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tvAdd = new TextView(context);
            tvAdd.setText("+");
            tvAdd.setTextSize(32);
            tvAdd.setTextColor(Color.GRAY);
            tvAdd.setGravity(Gravity.CENTER);
            tvAdd.setBackgroundColor(Color.parseColor("#F2F2F2"));
            addView(tvAdd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ivDelete = new ImageView(context);
            ivDelete.setImageResource(R.drawable.picture_icon_delete);
            addView(ivDelete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes each cell as tall as the column
            // width the grid gives it.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

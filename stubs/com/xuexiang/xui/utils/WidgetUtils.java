// Stand-in for XUI (com.xuexiang.xui): WidgetUtils, RecyclerView set-up helpers and the loading dialog factory.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;

public class WidgetUtils {

    private static final int DEFAULT_DIVIDER_COLOR = 0xFFEEEEEE;

    public static IMessageLoader getLoadingDialog(Context context) {
        return new MiniLoadingDialog(context, "加载中...");
    }

    /** getLoadingDialog with a message */
    public static IMessageLoader getLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }

    /** Vertical list with a divider of the given height (none when 0). */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        initRecyclerView(recyclerView, dividerHeight, DEFAULT_DIVIDER_COLOR);
    }

    /** initRecyclerView with divider height and colour */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight, int dividerColor) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new Divider(dividerHeight, dividerColor, 1));
        }
    }

    /** initRecyclerView with a fixed-size flag, divider height and colour */
    public static void initRecyclerView(RecyclerView recyclerView, boolean hasFixedSize, int dividerHeight, int dividerColor) {
        recyclerView.setHasFixedSize(hasFixedSize);
        initRecyclerView(recyclerView, dividerHeight, dividerColor);
    }

    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    /** initGridRecyclerView with a divider of the given width and colour between cells */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int dividerWidth, int dividerColor) {
        initGridRecyclerView(recyclerView, spanCount);
        if (dividerWidth > 0) {
            recyclerView.addItemDecoration(new Divider(dividerWidth, dividerColor, spanCount));
        }
    }

    /** Paints a gap of the given size right of and below each cell, except after the last column. */
    private static class Divider extends RecyclerView.ItemDecoration {
        private final int size;
        private final int spanCount;
        private final Paint paint = new Paint();

        Divider(int size, int color, int spanCount) {
            this.size = size;
            this.spanCount = spanCount;
            paint.setColor(color);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(0, 0, spanCount > 1 && (position + 1) % spanCount != 0 ? size : 0, size);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
                if (spanCount > 1) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }
}

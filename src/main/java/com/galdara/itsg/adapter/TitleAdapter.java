/*
 * Shows each title as a radio button with an icon drawn above its text, and checks only the row
 * whose position equals the selected one. The icon comes from a parallel array at the same
 * position. setTitlesWithIcons must be given an icon array at least as long as the title list,
 * because convert indexes it by the row's layout position.
 */
package com.galdara.itsg.adapter;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.xuexiang.xui.utils.ResUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    private int[] iconIds;

    public TitleAdapter() {
        super(R.layout.item_title);
    }

    public void setTitlesWithIcons(List<String> titles, int[] iconIds) {
        super.setList(titles);
        this.iconIds = iconIds;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String title) {
        RadioButton textView = baseViewHolder.getView(R.id.mTextView);
        textView.setText(title);

        //设置drawable图标及大小：
        Drawable img = ContextCompat.getDrawable(textView.getContext(), iconIds[baseViewHolder.getLayoutPosition()]);
        int width = img.getMinimumWidth();
        int height = img.getMinimumHeight();

        //控制其大小
        Rect rt = new Rect(
                0,
                0,
                (int) Math.min(width, ResUtils.getDimens(R.dimen.dp_22)),
                (int) Math.min(height, ResUtils.getDimens(R.dimen.dp_17))
        );
        img.setBounds(rt);

        //设置图片显示方向(前，上，后，下)
        textView.setCompoundDrawables(null, img, null, null);

        // Rechecked on every bind so a recycled button never keeps an old checked state.
        // setSelectedPosition redraws all rows to apply a change.
        textView.setChecked(selectedPosition == baseViewHolder.getAdapterPosition());
    }

}

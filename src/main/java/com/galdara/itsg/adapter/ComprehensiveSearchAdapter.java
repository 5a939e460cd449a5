/*
 * Shows search results with name, mobile number and a face photo per row, and lets callers append
 * further pages of results to the ones already displayed.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.SearchResult;
import com.galdara.itsg.utils.ImageHelper;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class ComprehensiveSearchAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {

    public ComprehensiveSearchAdapter() {
        super(R.layout.search_item_layout);
    }

    /**
     * Appends to the adapter's current list instead of replacing it, then refreshes every row, so
     * earlier results stay on screen; for example 10 shown plus 5 added gives 15 rows.
     */
    public void addResults(List<SearchResult> results) {
        getData().addAll(results);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResult item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.mMobile, item.getMobile());
        // The face photo value goes through ImageHelper to a URL, and head_default_circle shows
        // while it loads and whenever the load fails.
        Glide.with(helper.itemView.getContext())
                .load(ImageHelper.getImageUrl(item.getFacePhoto()))
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into(((RadiusImageView) helper.getView(R.id.iv_head)));
    }
}

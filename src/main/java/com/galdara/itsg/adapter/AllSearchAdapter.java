/*
 * Binds AllSearchBean rows to the item_all_search layout, but convert sets no views, so every row
 * shows only what that layout itself defines.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.AllSearchBean;

import org.jetbrains.annotations.NotNull;

public class AllSearchAdapter extends BaseQuickAdapter<AllSearchBean,BaseViewHolder> {
    public AllSearchAdapter() {
        super(R.layout.item_all_search);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, AllSearchBean allSearchBean) {
    }
}

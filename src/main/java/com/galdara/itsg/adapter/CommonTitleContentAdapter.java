/*
 * Pairs a list of titles with a list of content strings and shows each matching pair in one
 * include_rydb_detail_item row, title beside content.
 */
package com.galdara.itsg.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @description: 标题内容通用的适配器
 */
public class CommonTitleContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Looked up by row position in convert, so entry i labels data item i, and it needs at least
     * as many entries as the data list.
     */
    private List<String> titles;

    public CommonTitleContentAdapter() {
        super(R.layout.include_rydb_detail_item);
    }

    /**
     * Titles are stored before setList is called, because setList refreshes the rows and convert
     * reads titles during that refresh.
     */
    public void setTitlesAndData(List<String> titles, @Nullable List<String> data) {
        this.titles = titles;
        super.setList(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, titles.get(helper.getLayoutPosition()));
        helper.setText(R.id.tv_content, item);
    }
}

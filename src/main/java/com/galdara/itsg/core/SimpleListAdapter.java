/*
 * Binds rows given as string maps to the adapter_item_simple_list_2 layout, reading the "title"
 * and "sub_title" keys.
 */
package com.galdara.itsg.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdara.itsg.R;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;
import java.util.Map;

public class SimpleListAdapter extends BaseListAdapter<Map<String, String>, SimpleListAdapter.ViewHolder> {

    public SimpleListAdapter(Context context, List<Map<String, String>> objects) {
        super(context, objects);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        // Views are looked up once per holder here rather than on each convert call.
        ViewHolder holder = new ViewHolder();
        holder.titleView = itemView.findViewById(R.id.tv_title);
        holder.subTitleView = itemView.findViewById(R.id.tv_sub_title);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_simple_list_2;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Map<String, String> item, int position) {

        // A row with no title key passes null, which TextView shows as empty text.
        viewHolder.titleView.setText(item.get("title"));
        // Both branches set visibility because a recycled row view may still carry the state of an
        // earlier item; GONE also frees the sub-title's space.
        if (!StringUtils.isEmpty(item.get("sub_title"))) {
            viewHolder.subTitleView.setText(item.get("sub_title"));
            viewHolder.subTitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subTitleView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
    }
}

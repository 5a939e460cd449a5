// Stand-in for XUI (com.xuexiang.xui): BaseTagAdapter, the list adapter behind a FlowTagLayout.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;

import com.xuexiang.xui.adapter.listview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, H> extends BaseListAdapter<T, H> {

    public BaseTagAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void addTags(List<T> tags) {
        mData.addAll(tags);
        notifyDataSetChanged();
    }
}

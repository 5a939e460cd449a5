// Stand-in for XUI (com.xuexiang.xui): BaseListAdapter, a ListView adapter that inflates a layout and keeps a holder.
package com.xuexiang.xui.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H> extends BaseAdapter {

    protected Context mContext;
    protected final List<T> mData = new ArrayList<>();

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    protected abstract H newViewHolder(View itemView);

    protected abstract int getLayoutId();

    protected abstract void convert(H holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}

// Stand-in for XUI (com.xuexiang.xui): XUISimplePopup, a popup list of titled items shown below or above a view.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;

import java.util.ArrayList;
import java.util.List;

/** T is the popup's own type in the library; callers use it raw or as XUISimplePopup<AdapterItem>. */
public class XUISimplePopup<T> {

    /** Called with the list adapter, the tapped item and its position; the popup closes first. */
    public interface OnPopupItemClickListener {
        void onItemClick(ListAdapter adapter, AdapterItem item, int position);
    }

    private final Context mContext;
    private final List<AdapterItem> mItems;
    private final ListView mListView;
    private PopupWindow mPopup;

    public XUISimplePopup(Context context, List<AdapterItem> items) {
        mContext = context;
        mItems = items;
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setDivider(null);
    }

    /** The list with the given width. */
    public XUISimplePopup<T> create(int width, final OnPopupItemClickListener listener) {
        List<CharSequence> titles = new ArrayList<>();
        for (AdapterItem item : mItems) {
            titles.add(item.getTitle());
        }
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles);
        mListView.setAdapter(adapter);
        mPopup = new PopupWindow(mListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setElevation(8f);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mPopup.dismiss();
            if (listener != null) {
                listener.onItemClick(adapter, mItems.get(position), position);
            }
        });
        return this;
    }

    public XUISimplePopup<T> setHasDivider(boolean hasDivider) {
        mListView.setDivider(hasDivider ? new ColorDrawable(0xFFDDDDDD) : null);
        mListView.setDividerHeight(hasDivider ? 1 : 0);
        return this;
    }

    /** Below the anchor. */
    public void showDown(View anchor) {
        mPopup.showAsDropDown(anchor);
    }

    /** Above the anchor. */
    public void showUp(View anchor) {
        mListView.measure(View.MeasureSpec.makeMeasureSpec(mPopup.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        mPopup.showAsDropDown(anchor, 0, -anchor.getHeight() - mListView.getMeasuredHeight());
    }
}

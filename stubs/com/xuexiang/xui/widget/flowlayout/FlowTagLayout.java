// Stand-in for XUI (com.xuexiang.xui): FlowTagLayout, lays an adapter's tags out in wrapping rows and tracks the selected ones.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one child view per adapter item on each data change and lays the children in rows with a
 * fixed 8 dp gap between tags and rows, wrapping a row when the next tag would pass the padded
 * width; on a tap it updates the selected states and reports all selected positions.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private final int mSpacing;
    private ListAdapter mAdapter;
    private int mCheckedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = DensityUtils.dp2px(context, 8);
    }

    /** Called on each tap with the tapped position and the positions selected after it. */
    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        reloadTags();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /** FLOW_TAG_CHECKED_NONE, _SINGLE or _MULTI */
    public void setTagCheckedMode(int checkedMode) {
        mCheckedMode = checkedMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mListener = listener;
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tag = mAdapter.getView(i, null, this);
            tag.setOnClickListener(v -> onTagClick(position));
            addView(tag);
        }
    }

    /** Single mode selects only the tapped tag; multi mode toggles it. */
    private void onTagClick(int position) {
        View tag = getChildAt(position);
        if (mCheckedMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
        } else if (mCheckedMode == FLOW_TAG_CHECKED_MULTI) {
            tag.setSelected(!tag.isSelected());
        }
        if (mListener != null && mCheckedMode != FLOW_TAG_CHECKED_NONE) {
            List<Integer> selected = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    selected.add(i);
                }
            }
            mListener.onItemSelect(this, position, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}

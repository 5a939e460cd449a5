// Stand-in for XUI (com.xuexiang.xui): TitleBar, a title bar with a left back item, a centred title and right actions.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

public class TitleBar extends FrameLayout {

    private final TextView mLeftText;
    private final TextView mCenterText;
    private final LinearLayout mRightLayout;
    private final View mDivider;
    private int mHeight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // This stub passes the attribute set only to the FrameLayout and reads none of the title
        // bar attributes that the XUI TitleBar takes from XML, such as its title, colours, height
        // and immersive flag; it sets them from fixed values here instead.
        super(context, attrs);
        mHeight = DensityUtils.dp2px(context, 48);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            setBackgroundColor(value.data);
        }
        int padding = DensityUtils.dp2px(context, 12);
        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mCenterText = new TextView(context);
        mCenterText.setTextColor(Color.WHITE);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine(true);
        addView(mCenterText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFDDDDDD);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    /** The bar reaches under the status bar and keeps its content below it. */
    public TitleBar setImmersive(boolean immersive) {
        setPadding(0, immersive ? StatusBarUtils.getStatusBarHeight(getContext()) : 0, 0, 0);
        return this;
    }

    /** Without the status bar part */
    public void setHeight(int height) {
        mHeight = height;
        requestLayout();
    }

    public void setLeftImageResource(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mCenterText.setText(title);
    }

    public void setDividerHeight(int height) {
        mDivider.getLayoutParams().height = height;
        mDivider.requestLayout();
    }

    /** A text or an image on the right that calls the action when tapped. */
    public View addAction(final Action action) {
        View view;
        if (action.getDrawable() != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getDrawable());
            view = imageView;
        } else {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setText(action.getText());
            view = textView;
        }
        int padding = DensityUtils.dp2px(getContext(), 12);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(action::performAction);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /** An action shown as text. Subclasses override performAction. */
    public abstract static class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public String getText() {
            return mText;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public void performAction(View view) {
        }
    }

    /** An action shown as an image. Subclasses override performAction. */
    public abstract static class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public void performAction(View view) {
        }
    }
}

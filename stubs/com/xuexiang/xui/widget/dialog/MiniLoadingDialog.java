// Stand-in for XUI (com.xuexiang.xui): MiniLoadingDialog, a small spinner dialog with a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;

public class MiniLoadingDialog extends Dialog implements IMessageLoader {

    private final TextView mMessageView;

    public MiniLoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        layout.addView(mMessageView);
        setContentView(layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        updateMessage(message);
    }

    @Override
    public void updateMessage(String message) {
        mMessageView.setText(message);
    }
}

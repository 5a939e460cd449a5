// Stand-in for XUI (com.xuexiang.xui): DialogLoader, shows ready-made confirm dialogs.
package com.xuexiang.xui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLoader {

    private static final DialogLoader INSTANCE = new DialogLoader();

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    /** A message with a confirm and a cancel button; the listeners decide when it closes. */
    public Dialog showConfirmDialog(Context context, String content, String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener)
                .setNegativeButton(cancelText, cancelListener)
                .setCancelable(false)
                .show();
    }
}

// Stand-in for XUI (com.xuexiang.xui): MaterialDialog and its Builder, a dialog with icon, title, content or custom view and two buttons.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

/**
 * Here the dialog is a platform AlertDialog with its stock layout and buttons, whereas the
 * library's MaterialDialog draws its own layout and does not extend AlertDialog.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    /** Called with the dialog and the button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); the dialog closes after it. */
    public interface SingleButtonCallback {
        /**
         * In this stub the second argument is the AlertDialog button constant as an int, whereas
         * the library's callback receives a DialogAction value naming the button.
         */
        void onClick(MaterialDialog dialog, int which);
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private int customViewRes;
        private boolean wrapInScrollView;
        private boolean cancelable = true;
        private String title;
        private String content;
        private String positiveText;
        private String negativeText;
        private Integer negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Builds the dialog and shows it. */
        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            if (iconRes != 0) {
                dialog.setIcon(iconRes);
            }
            dialog.setTitle(title);
            if (content != null) {
                dialog.setMessage(content);
            }
            if (customViewRes != 0) {
                if (wrapInScrollView) {
                    ScrollView scrollView = new ScrollView(context);
                    LayoutInflater.from(context).inflate(customViewRes, scrollView, true);
                    dialog.setView(scrollView);
                } else {
                    dialog.setView(LayoutInflater.from(context).inflate(customViewRes, null));
                }
            }
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, which);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.onClick(dialog, which);
                    }
                });
            }
            dialog.show();
            if (negativeColor != null && dialog.getButton(BUTTON_NEGATIVE) != null) {
                dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
            }
            return dialog;
        }
    }
}

// Stand-in for AppUpdate v3's UpdateConfiguration (com.azhon.appupdate.config.UpdateConfiguration): how the update
// dialog and download behave.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class UpdateConfiguration {
    public boolean enableLog, jumpInstallPage, showNotification = true, showBgdToast, forcedUpgrade;
    public int buttonColor = -1, buttonTextColor = -1;
    public OnButtonClickListener buttonClickListener;

    /** setEnableLog */
    public UpdateConfiguration a(boolean enable) {
        enableLog = enable;
        return this;
    }

    /** setJumpInstallPage */
    public UpdateConfiguration c(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    /** setShowNotification */
    public UpdateConfiguration d(boolean show) {
        showNotification = show;
        return this;
    }

    /** setShowBgdToast */
    public UpdateConfiguration e(boolean show) {
        showBgdToast = show;
        return this;
    }

    /** setForcedUpgrade */
    public UpdateConfiguration b(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    /** setDialogButtonColor */
    public UpdateConfiguration b(int color) {
        buttonColor = color;
        return this;
    }

    /** setDialogButtonTextColor */
    public UpdateConfiguration a(int color) {
        buttonTextColor = color;
        return this;
    }

    /** setButtonClickListener */
    public UpdateConfiguration a(OnButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }
}

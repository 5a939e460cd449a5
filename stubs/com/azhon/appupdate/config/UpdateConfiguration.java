// Stand-in for AppUpdate v3's UpdateConfiguration (com.azhon.appupdate.config.UpdateConfiguration): how the update
// dialog and download behave.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnButtonClickListener;

public class UpdateConfiguration {
    /**
     * jumpInstallPage and showBgdToast start out false here, but default to true in AppUpdate, so
     * an unset configuration here neither toasts nor opens the installer.
     */
    public boolean enableLog, jumpInstallPage, showNotification = true, showBgdToast, forcedUpgrade;
    public int buttonColor = -1, buttonTextColor = -1;
    public OnButtonClickListener buttonClickListener;

    public UpdateConfiguration setEnableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        showBgdToast = show;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }

    public UpdateConfiguration setDialogButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
        return this;
    }
}

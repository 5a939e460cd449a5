// Stand-in for AppUpdate v3's DownloadManager (com.azhon.appupdate.manager.DownloadManager): when the offered version
// is newer than the installed one it shows the update dialog, and on "升级" downloads the APK over HTTP into the
// app's cache directory, then opens the installer when configured to.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk", apkUrl, apkVersionName = "", apkSize = "", apkDescription = "";
    private int apkVersionCode = Integer.MIN_VALUE;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static DownloadManager getInstance(Context context) {
        // Each call returns a new manager, while AppUpdate's getInstance keeps a single instance,
        // so settings made on an earlier instance do not carry over here.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    /** The icon of the download notification, which this stand-in does not post. */
    public DownloadManager setSmallIcon(int icon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean show) {
        showNewerToast = show;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int versionCode) {
        apkVersionCode = versionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String versionName) {
        apkVersionName = versionName;
        return this;
    }

    /** In MB */
    public DownloadManager setApkSize(String size) {
        apkSize = size;
        return this;
    }

    public DownloadManager setApkDescription(String description) {
        apkDescription = description;
        return this;
    }

    /** Asks first when a version code is set, and only for a newer version. */
    public void download() {
        // AppUpdate rejects an empty URL, an apk name that does not end in .apk and an unset small
        // icon with IllegalArgumentException before it downloads, and this stub checks none of
        // these.
        if (apkVersionCode == Integer.MIN_VALUE) {
            download(null);
        } else if (apkVersionCode > installedVersionCode()) {
            showDialog();
        } else if (showNewerToast) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    private long installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    private void showDialog() {
        boolean forced = configuration.forcedUpgrade;
        OnButtonClickListener listener = configuration.buttonClickListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版v" + apkVersionName + "可以下载啦！")
                .setMessage((apkSize == null || apkSize.isEmpty() ? "" : "新版本大小：" + apkSize + "M\n\n") + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            builder.setNegativeButton("取消", (d, which) -> {
                if (listener != null) listener.onButtonClick(OnButtonClickListener.CANCEL);
            });
        }
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (configuration.buttonColor != -1) update.setBackgroundColor(configuration.buttonColor);
        if (configuration.buttonTextColor != -1) update.setTextColor(configuration.buttonTextColor);
        update.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClick(OnButtonClickListener.UPDATE);
            if (forced) {
                update.setEnabled(false);
                download(update);
            } else {
                dialog.dismiss();
                if (configuration.showBgdToast) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
                download(null);
            }
        });
    }

    /** Downloads on a worker thread; a forced update shows the progress on the dialog's button. */
    private void download(Button progress) {
        File file = new File(context.getCacheDir(), apkName);
        // The library downloads in its own service and posts a progress notification; here a plain
        // thread does the download, and no notification is posted whatever showNotification holds.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                long length = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; done += n) {
                        out.write(buffer, 0, n);
                        int percent = length > 0 ? (int) ((done + n) * 100 / length) : 0;
                        if (progress != null) main.post(() -> progress.setText("正在下载 " + percent + "%"));
                    }
                }
                main.post(() -> {
                    if (progress != null) progress.setText("下载完成");
                    if (configuration.jumpInstallPage) install(file);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (progress != null) progress.setEnabled(true);
                    Toast.makeText(context, "下载出错：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, "无法打开安装页面", Toast.LENGTH_SHORT).show();
        }
    }
}

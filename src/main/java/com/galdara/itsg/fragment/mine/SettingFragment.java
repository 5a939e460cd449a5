/*
 * Settings page that shows the installed version name and the current cache size, and handles taps
 * on three rows. The feedback row opens FeedbackFragment. The version row posts to the version
 * endpoint and, when the server's version code is higher than the installed one, configures
 * DownloadManager and starts the update; otherwise it shows a toast. The cache row asks for
 * confirmation, then clears the cache and resets the label. During an update check, messageLoader
 * is shared between the subscribe hook and the success and error callbacks.
 */
package com.galdara.itsg.fragment.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.UpdateVersionBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.CacheDataManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import rxhttp.RxHttp;

@Page(name = "设置")
public class SettingFragment extends BaseFragment implements OnButtonClickListener {
    @BindView(R.id.ctFeedback)
    ConstraintLayout ctFeedback;
    @BindView(R.id.ctVersionUpdate)
    ConstraintLayout ctVersionUpdate;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvCache)
    TextView tvCache;
    /**
     * Assigned when the update request is subscribed and dismissed in both the success and the
     * error callback. A second check overwrites it.
     */
    private IMessageLoader messageLoader;


    @Override
    protected TitleBar createTitleBar() {
        // The bar is immersive, 45dp high (converted to pixels), and has a back icon on the left.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45f));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.setBackgroundColor(ResUtils.getColor(R.color.color_299ee3));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        tvVersion.setText(String.format("当前版本：%s", AppUtils.getAppVersionName()));
        // Measuring the cache can throw. In that case the stack trace is printed and tvCache keeps
        // the text from its layout.
        try {
            tvCache.setText(String.format("当前缓存：%s", CacheDataManager.getTotalCacheSize(getContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ctCache has no bound field; it is only a click target.
     */
    @OnClick({R.id.ctFeedback, R.id.ctVersionUpdate, R.id.ctCache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctFeedback:
                openPage(FeedbackFragment.class);
                break;
            case R.id.ctVersionUpdate:
                checkUpdate();
                break;
            case R.id.ctCache:
                try {
                    // The dialog message uses the size measured at tap time. If measuring throws,
                    // no dialog is shown.
                    DialogLoader.getInstance().showConfirmDialog(rootView.getContext(), "当前缓存" +
                                    CacheDataManager.getTotalCacheSize(getContext()),
                            "确定清除",
                            (dialog, which) -> {
                                CacheDataManager.clearAllCache(getContext());
                                // The label is set to a fixed zero string instead of being
                                // measured again after clearing.
                                tvCache.setText("当前缓存：0k");
                                dialog.dismiss();
                            },
                            "暂不清除",
                            ((dialog, which) -> dialog.dismiss())
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        // Sends a form with a fixed type value. asResponse parses the reply into
        // UpdateVersionBean.
        RxHttp.postForm(Url.appVersion)
                .add("type", "shehuizhili")
                .asResponse(UpdateVersionBean.class)
                .doOnSubscribe(disposable -> {
                    // Shown as soon as the request is subscribed, before any reply arrives.
                    messageLoader = showLoading("上报中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(updateVersionBean -> {
                    messageLoader.dismiss();
                    String apkUrl = updateVersionBean.getDownloadUrl();
                    String forceUpdate = updateVersionBean.getForceUpdate();
                    // Only a strictly higher server code triggers the update. For example,
                    // installed 12 and server 13 downloads; 13 and 13 shows the up-to-date toast.
                    if (AppUtils.getAppVersionCode() < updateVersionBean.getVersionCode()) {
                        //更新弹窗配置
                        UpdateConfiguration configuration = new UpdateConfiguration()
                                .setEnableLog(true)
                                .setJumpInstallPage(true)
                                .setDialogButtonColor(ResUtils.getColor(R.color.color_2574d9))
                                .setDialogButtonTextColor(Color.WHITE)
                                .setShowBgdToast(true)
                                .setShowNotification(false)
                                //强制更新
                                .setForcedUpgrade(forceUpdate.equals("1"))
                                .setButtonClickListener(this);
                        // DownloadManager is a shared instance, so every setter below must run
                        // before download() picks up these settings.
                        DownloadManager manager = DownloadManager.getInstance(getContext());
                        manager.setApkName("SocialManager.apk");
                        manager.setApkUrl(apkUrl);
                        manager.setSmallIcon(R.mipmap.ic_launcher);
                        manager.setShowNewerToast(true);
                        manager.setConfiguration(configuration);
                        manager.setApkVersionCode(updateVersionBean.getVersionCode());
                        manager.setApkVersionName(updateVersionBean.getVersionName());
                        manager.setApkSize(updateVersionBean.getApkSize());
                        manager.setApkDescription(updateVersionBean.getModifyContent());
                        manager.download();
                    } else {
                        ToastUtils.toast("当前已是最新版本");
                    }

                }, throwable -> {
                    // The loader is dismissed first so the failure toast is not left behind a
                    // spinner.
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });


    }

    /**
     * Receives update-dialog button ids; no id triggers any action here.
     */
    @Override
    public void onButtonClick(int id) {

    }
}

/*
 * Scans an ID card with the camera and uses the result to look the person up before adding them as
 * a peddler. On each scan, the callback passes the result text to handleScanResult, vibrates, and
 * asks the scanner to restart its preview after 1000 ms. handleScanResult reads six card fields
 * from the JSON text, and queryPeddler posts the card number to the server. A reply code of 0
 * opens AddPeddlerFragment with an IDCardResultBean built from the card and, when the server has a
 * record, from its stored fields. The camera is started in onResume and stopped in onPause.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.bradero.scanner.Callback;
import com.bradero.scanner.Result;
import com.bradero.scanner.ScannerView;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.IDCardResultBean;
import com.galdara.itsg.bean.QueryPeddlerBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

@Page(name = "扫描身份证", anim = CoreAnim.slide)
public class ScannerFragment extends BaseFragment {

    /**
     * Assigned when the query subscribes and dismissed in both callbacks.
     */
    private IMessageLoader messageLoader;
    @BindView(R.id.scannerView)
    ScannerView scannerView;
    /**
     * Fetched on the first vibrate call and released in onDestroy.
     */
    private Vibrator vibrator;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quick_add_i_d_card;
    }

    @Override
    protected void initViews() {
        //是否自动调整识别区域
        scannerView.setShouldAdjustFocusArea(true);
        //设置ViewFinder
        scannerView.setViewFinder(new ViewFinder(getContext()));
        //是否将扫描后的Bitmap保存至文件中
        scannerView.setSaveBmp(false);
        //是否支持旋转90度的条码识别
        scannerView.setRotateDegree90Recognition(true);
        //是否支持二代身份证识别
        scannerView.setEnableIdCard2(true);
        scannerView.setCallback(new Callback() {
            @Override
            public void onResult(Result result) {
                // Handling, vibration and the preview restart run for every result, including
                // results that fail to parse.
                handleScanResult(result.text);
                // 识别成功后震动
                vibrate();
                scannerView.restartPreviewAfterDelay(1000); // 在扫描回调中暂停扫描
            }
        });
    }

    private void vibrate() {
        if (vibrator == null) {
            // Uses getActivity(), so a scan must arrive while the fragment is attached.
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Vibrates for 300 ms.
        vibrator.vibrate(300);
    }

    /**
     * All six keys must be present. A missing one throws JSONException, which is logged and, like
     * an empty result, shows a toast; no lookup is made.
     */
    private void handleScanResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String cardNumber = jsonObject.getString("cardNumber");
                String name = jsonObject.getString("name");
                String sex = jsonObject.getString("sex");
                String nation = jsonObject.getString("nation");
                String birth = jsonObject.getString("birth");
                String address = jsonObject.getString("address");
                queryPeddler(cardNumber, name, sex, nation, birth, address);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.toast("解析异常");
            }
        } else {
            ToastUtils.toast("解析异常");
        }
    }

    private void queryPeddler(String idCard, String name, String sex, String nation, String birth, String domicile) {
        // The reply is taken as a raw string so that its "code" field can be checked directly.
        // Code 0 means the lookup succeeded, 555 means the person is already a vendor, and any
        // other code shows nothing.
        RxHttp.postForm(Url.specialCrowdList)
                .add("identityNum", idCard)
                .asString()
                .doOnSubscribe(disposable -> {
                    messageLoader = showLoading("查询中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(s -> {
                    messageLoader.dismiss();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String data = jsonObject.optString("data");
                        // An empty "data" means no existing record: the bean gets an empty current
                        // address and mobile and an id of 0.
                        if (TextUtils.isEmpty(data)) {
                            IDCardResultBean infoBean = new IDCardResultBean(idCard, name, sex, nation, birth, domicile, "", "", 0);
                            openPageWithArg(AddPeddlerFragment.class, "idCardInfo", infoBean);
                        } else {
                            Gson gson = new Gson();
                            // An existing record is parsed with Gson. Its address, mobile, id and
                            // three belong values are carried over alongside the card fields,
                            // while domicile still comes from the card.
                            QueryPeddlerBean peddlerInfoBean = gson.fromJson(data, QueryPeddlerBean.class);
                            Log.e("====", domicile);
                            IDCardResultBean infoBean = new IDCardResultBean(idCard, name, sex, nation, birth, domicile, peddlerInfoBean.getAddress(), peddlerInfoBean.getMobile(), peddlerInfoBean.getId(), peddlerInfoBean.getBelongGridId(), peddlerInfoBean.getBelongLids(), peddlerInfoBean.getBelongAddress());
                            openPageWithArg(AddPeddlerFragment.class, "idCardInfo", infoBean);
                        }
                    } else if (code == 555) {
                        ToastUtils.toast("此人员已经是商贩");
                    }
                }, throwable -> {
                    // On failure, the loader is closed and the camera is restarted if the page is
                    // still resumed, so the next card can be read.
                    messageLoader.dismiss();
                    resetScanner();
                    ToastUtils.toast(throwable.getMessage());

                });

    }

    /**
     * Lets the scanner read the next card: restarts the preview, only while the page is shown.
     */
    private void resetScanner() {
        if (isResumed()) {
            scannerView.startCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera runs while the page is resumed, and onPause stops it.
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
        resetScanner();
    }

    @Override
    public void onDestroy() {
        if (vibrator != null) {
            // Stops any ongoing vibration before the service reference is dropped.
            vibrator.cancel();
            vibrator = null;
        }
        super.onDestroy();
    }
}

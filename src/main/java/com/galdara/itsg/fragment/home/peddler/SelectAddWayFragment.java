/*
 * Starts adding a peddler in one of two ways. The quick way requests the camera and storage
 * permission groups and then opens the scanner page. The manual way shows a dialog for an ID
 * number, checks it with RegexUtils.isIDCard18, and posts it to the server. The reply decides what
 * happens next: the add page opens with only the number, it opens prefilled from the returned
 * record, or a toast says the person is already a peddler. inputIdCard is assigned only after the
 * dialog is shown and is read later by the dialog's positive-button callback.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.IDCardResultBean;
import com.galdara.itsg.bean.QueryPeddlerBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.json.JSONObject;

import rxhttp.RxHttp;

@SuppressLint("NonConstantResourceId")
@Page(name = "选择添加方式")
public class SelectAddWayFragment extends BaseFragment {

    /**
     * Created in doOnSubscribe for each query and dismissed in both the success and error
     * callbacks; it stays null until the first query starts.
     */
    private IMessageLoader messageLoader;
    /**
     * Points at the EditText inside the most recently shown ID dialog; the positive-button
     * callback reads it.
     */
    private EditText inputIdCard;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));//设置标题栏的高度
        titleBar.setLeftImageResource(R.drawable.ic_go_back);//设置左边返回图标
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_add_way;
    }

    @Override
    protected void initViews() {

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.ctlQuickAdd, R.id.ctlManualAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctlQuickAdd:
                //相机以及读写存储权限
                requestPermissions(() -> openPage(ScannerFragment.class), new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"});
                break;
            case R.id.ctlManualAdd:
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mRootView.getContext());
                builder.customView(R.layout.dialog_custom_idcard, true);
                builder.iconRes(R.drawable.tip_input_idcard);
                builder.title("商贩检测");
                builder.positiveText("继续");
                builder.negativeText("取消");
                builder.onPositive((dialog, which) -> {
                    if (RegexUtils.isIDCard18(inputIdCard.getText().toString())) {
                        queryIdCard(inputIdCard.getText().toString());
                    } else {
                        ToastUtils.toast("请输入正确的身份证号");
                    }
                });
                MaterialDialog idCardDialog = builder.show();
                // Looked up only after show(), because the custom view belongs to the built
                // dialog; the positive callback runs later, on a button press, so it sees this
                // value.
                inputIdCard = idCardDialog.findViewById(R.id.etInputIDCard);
                break;
        }
    }


    /**
     * 根据身份证号查询
     */
    private void queryIdCard(String idCard) {
        RxHttp
                .postForm(Url.specialCrowdList)
                .add("identityNum", idCard)
                .asString()
                .doOnSubscribe(disposable -> {
                    messageLoader = showLoading("查询中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws when "code" is missing. Code 0 continues and 555 toasts; any
                    // other code only closes the loader and shows nothing.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {//正确返回值
                        Gson gson = new Gson();
                        String dataString = jsonObject.optString("data");
                        // optString returns an empty string when "data" is absent, so a missing
                        // key and an empty value both build a bean from the typed number, an empty
                        // second value and 0.
                        if (TextUtils.isEmpty(dataString)) {//为空，说明这个人员没有被添加为商贩
                            IDCardResultBean idCardResultBean = new IDCardResultBean(idCard, "", 0);
                            // Both branches pass the bean under the same key, "idCardInfo".
                            openPageWithBackStack(AddPeddlerFragment.class, "idCardInfo", idCardResultBean);
                        } else {//不为空，说明这个人员没有被添加为商贩
                            // The twelve getters are copied in the exact order of the
                            // twelve-argument IDCardResultBean constructor, so reordering either
                            // side would shift values into the wrong fields.
                            QueryPeddlerBean queryPeddlerBean = gson.fromJson(dataString, QueryPeddlerBean.class);
                            IDCardResultBean idCardResultBean = new IDCardResultBean(
                                    queryPeddlerBean.getIdentityNum(),
                                    queryPeddlerBean.getName(),
                                    queryPeddlerBean.getSex(),
                                    queryPeddlerBean.getNation(),
                                    queryPeddlerBean.getBirthday(),
                                    queryPeddlerBean.getDomicile(),
                                    queryPeddlerBean.getAddress(),
                                    queryPeddlerBean.getMobile(),
                                    queryPeddlerBean.getId(),
                                    queryPeddlerBean.getBelongGridId(),
                                    queryPeddlerBean.getBelongLids(),
                                    queryPeddlerBean.getBelongAddress()
                            );
                            openPageWithBackStack(AddPeddlerFragment.class, "idCardInfo", idCardResultBean);
                        }
                    } else if (code == 555) {//提示用户该人员已经是商贩
                        ToastUtils.toast("此人员已经是商贩");
                    }
                }, throwable -> {
                    // On a failed request the loader is closed and the throwable's own message is
                    // toasted.
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }
}

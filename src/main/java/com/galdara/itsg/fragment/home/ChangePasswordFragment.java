/*
 * Lets the user reset a password with an SMS code, in one of two modes chosen by forgetType. With
 * "0" the user types the phone number; with any other value the phone saved under "phone" in
 * SPUtils is used and shown masked. initData picks the mode and creates the countdown helper. The
 * countdown button calls sendVerifyCode, and the submit button calls submitNewPassword, which
 * checks the inputs before posting phone, code and password to Url.forgetPassword. Both requests
 * share the messageLoader field for their loading dialog and are tied to the fragment's lifecycle
 * through RxLife.
 */
package com.galdara.itsg.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.SPUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

/**
 * The declared page parameter keyForgetPassword is the key that injection copies into forgetType.
 */
@Page(name = "修改密码", params = "keyForgetPassword")
public class ChangePasswordFragment extends BaseFragment {
    @BindView(R.id.llAccount)
    ConstraintLayout llAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    @BindView(R.id.rbCountDown)
    RoundButton rbCountDown;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.sbChangePassword)
    SuperButton sbChangePassword;
    /**
     * Created in initData and cancelled in onDestroyView, so initData has to run before the view
     * is destroyed.
     */
    private CountDownButtonHelper countDownHelper;
    /**
     * Shared by sendVerifyCode and submitNewPassword and reassigned each time one of their
     * requests is subscribed.
     */
    private IMessageLoader messageLoader;
    /**
     * Read once in initData; it is the phone sent whenever forgetType is not "0".
     */
    private String savedPhone;
    /**
     * "0" selects typed-phone mode; any other value selects saved-phone mode.
     */
    @AutoWired(name = "keyForgetPassword")
    String forgetType;

    @Override
    protected void injectArguments() {
        // initData reads forgetType, so this injection has to happen first.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initData() {
        savedPhone = SPUtils.getDefault().getString("phone");
        // In mode "0" the phone input row is shown and the hint text is hidden; otherwise the
        // reverse.
        if (forgetType.equals("0")) {
            tvName.setVisibility(View.GONE);
            llAccount.setVisibility(View.VISIBLE);
        } else {
            llAccount.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            // Keeps the first three characters and everything from index 7 on, and puts five
            // asterisks in place of indexes 3 to 6. For example, "12345678901" becomes
            // "123*****8901".
            tvName.setText("请输入" + SPUtils.getDefault().getString("phone").substring(0, 3) + "*****" + SPUtils.getDefault().getString("phone").substring(7) + "收到的短信验证码");
        }
        //绑定倒计时按钮
        countDownHelper = new CountDownButtonHelper(rbCountDown, 30);
    }

    @OnClick({R.id.rbCountDown, R.id.sbChangePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
                case R.id.rbCountDown:
                    // In typed mode an empty phone field stops here, before any request or
                    // countdown. In saved mode savedPhone is sent without a check.
                    if (forgetType.equals("0")) {
                        if (TextUtils.isEmpty(etPhone.getText().toString())) {
                            ToastUtils.toast("请输入手机号");
                            return;
                        }
                        sendVerifyCode(etPhone.getText().toString());
                    }else {
                        sendVerifyCode(savedPhone);
                    }
                    // The countdown starts as soon as the request is sent, not when the server
                    // confirms it. A failed send still locks the button for the 30 seconds given
                    // in initData.
                    countDownHelper.start();
                break;
            case R.id.sbChangePassword:
                submitNewPassword();
                break;
        }
    }

    //发送验证码
    private void sendVerifyCode(String phone) {
        // Posts the phone as form field PHONE. setAssemblyEnabled(false) turns off RxHttp's shared
        // parameter assembly for this request. The loading dialog is created and stored in
        // doOnSubscribe.
        RxHttp.postForm(Url.smsSend)
                .add("PHONE", phone)
                .setAssemblyEnabled(false)
                .asString().doOnSubscribe(disposable -> (messageLoader = showLoading("正在获取")).show())
                .to(RxLife.to(this))
                .subscribe(response -> {
                    // Both handlers dismiss messageLoader, the dialog stored when this request was
                    // subscribed.
                    messageLoader.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Code 0 means the code was sent; any other code shows the server's msg text.
                    if (code == 0) {
                        ToastUtils.toast("验证码发送成功");
                    } else {
                        ToastUtils.toast(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    messageLoader.dismiss();
                    // Network or parsing failures show the throwable's message.
                    ToastUtils.toast(throwable.getMessage());
                });
    }
    /**
     * Checks run in this order: the code must not be empty, the password must not be empty, and
     * the password must not be exactly "111111". The first failing check shows a toast and returns
     * without sending a request.
     */
    private void submitNewPassword() {
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            ToastUtils.toast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString())) {
            ToastUtils.toast("新密码不能为空");
            return;
        }
        if (etNewPassword.getText().toString().equals("111111")) {
            ToastUtils.toast("密码过于简单");
            return;
        }
        // The phone comes from the input field in mode "0" and from savedPhone otherwise, so it is
        // the same number sendVerifyCode used.
        RxHttp.postForm(Url.forgetPassword)
                .add("phone", forgetType.equals("0") ? etPhone.getText().toString() : savedPhone)
                .add("code", etAuthCode.getText().toString())
                .add("password", etNewPassword.getText().toString())
                .asString().doOnSubscribe(disposable -> (messageLoader = showLoading("正在获取")).show())
                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 leaves the page through popToBack; a refusal shows the server's message.
                    if (code  == 0) {
                        ToastUtils.toast("修改密码成功");
                        popToBack();
                    } else {
                        // optString yields an empty toast text if msg is absent, instead of
                        // throwing.
                        ToastUtils.toast(jsonObject.optString("msg"));
                    }
                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }
    @Override
    public void onDestroyView() {
        // cancel depends on initData having created countDownHelper.
        super.onDestroyView();
        //销毁时停止倒计时
        countDownHelper.cancel();
    }
}

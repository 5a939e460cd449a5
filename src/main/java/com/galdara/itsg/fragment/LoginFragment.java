/*
 * Login screen that signs a user in with either a password or an SMS verification code, both typed
 * into the same etPassword field. The quickLoginMode flag, switched by the two tab buttons,
 * decides how that field is labelled, validated and sent. Requests go out as RxHttp form posts
 * bound to the fragment lifecycle. Each shows a loading dialog on subscribe and dismisses it on
 * both success and failure. A successful login stores the user's data in SPUtils, registers a push
 * alias and opens MainActivity.
 */
package com.galdara.itsg.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.MyApp;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.MainActivity;
import com.galdara.itsg.bean.LoginBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.fragment.home.ChangePasswordFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.RecordClickSpan;
import com.galdara.itsg.utils.SPUtils;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(anim = CoreAnim.none)
public class LoginFragment extends BaseFragment {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.rbCountDown)
    RoundButton rbCountDown;
    @BindView(R.id.tvAccountLogin)
    Button tvAccountLogin;
    @BindView(R.id.tvQuickLogin)
    Button tvQuickLogin;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.tvPrivacyCon)
    TextView tvPrivacyCon;
    @BindView(R.id.cbAgreePrivacy)
    CheckBox cbAgreePrivacy;

    /**
     * False by default, matching the password tab selected in initViews; true means etPassword
     * holds a verification code.
     */
    private boolean quickLoginMode;
    /**
     * Built in initViews for a 30-second countdown on rbCountDown, and cancelled in onDestroyView.
     */
    private CountDownButtonHelper countDownHelper;
    /**
     * Shared by both requests; each one assigns it on subscribe and dismisses it in both
     * callbacks.
     */
    private IMessageLoader messageLoader;

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews() {
        // Starts in password mode, consistent with quickLoginMode being false.
        tvAccountLogin.setSelected(true);
        countDownHelper = new CountDownButtonHelper(rbCountDown, 30);
        setupPrivacyText();
        checkPermissions();
    }

    @OnClick({R.id.rbCountDown, R.id.sbLogin, R.id.tvQuickLogin, R.id.tvAccountLogin, R.id.tvForgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbCountDown: // 获取验证码
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.toast("请输入手机号");
                    return;
                }
                // The countdown starts before the request is sent and runs whether or not the
                // request succeeds.
                countDownHelper.start();
                requestVerifyCode(etAccount.getText().toString());
                break;
            case R.id.sbLogin: // 立即登陆
                // Checks run in order: phone, then code or password, then the privacy checkbox, so
                // only the first missing item is reported.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.toast("请输入手机号");
                    return;
                }
                // Both branches call login the same way except for which argument carries
                // etPassword's text; the other argument is an empty string.
                if (quickLoginMode) { // 验证码登陆
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        ToastUtils.toast("请输入验证码");
                        return;
                    }
                    if (cbAgreePrivacy.isChecked()) {
                        login(etAccount.getText().toString(), "", etPassword.getText().toString());
                    } else {
                        ToastUtils.toast("请先勾选同意《用户协议》 《隐私政策》");
                    }
                } else { // 密码登陆
                    if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        ToastUtils.toast("请输入密码");
                        return;
                    }
                    if (cbAgreePrivacy.isChecked()) {
                        login(etAccount.getText().toString(), etPassword.getText().toString(), "");
                    } else {
                        ToastUtils.toast("请先勾选同意《用户协议》 《隐私政策》");
                    }
                }
                break;
            case R.id.tvQuickLogin: // 快捷登陆
                quickLoginMode = true;
                tvAccountLogin.setSelected(false);
                tvQuickLogin.setSelected(true);
                rbCountDown.setVisibility(View.VISIBLE);
                // Clears the field on each tab switch, so text typed in one mode is never sent as
                // the other kind of credential.
                etPassword.getText().clear();
                etPassword.setHint("请输入验证码");
                // Limits input to digits for codes; the password tab below masks the text instead.
                etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                tvForgetPassword.setVisibility(View.GONE);
                break;
            case R.id.tvAccountLogin: // 密码登陆
                quickLoginMode = false;
                tvAccountLogin.setSelected(true);
                tvQuickLogin.setSelected(false);
                rbCountDown.setVisibility(View.GONE);
                etPassword.getText().clear();
                etPassword.setHint("请输入密码");
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                tvForgetPassword.setVisibility(View.VISIBLE);
                break;
            case R.id.tvForgetPassword:
                Bundle bundle = new Bundle();
                bundle.putString("keyForgetPassword", "0");
                openPage(ChangePasswordFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    // 设置隐私协议文本
    private void setupPrivacyText() {
        // The spaces are part of each string, so they fall inside the clickable ranges set below.
        String agreement = " 《用户协议》 ";
        String privacy = " 《隐私政策》";
        SpannableString ssAgreement = new SpannableString(agreement);
        SpannableString ssPrivacy = new SpannableString(privacy);
        // 每一部分的点击事件是不同的，设置不同的处理
        RecordClickSpan agreementListener = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                // 在这里面所定义的操作只针对用户协议按钮生效
                Utils.openWebPage(getContext(), "http://portal.example/download/privacy/agreement.html");
            }
        };

        RecordClickSpan privacyListener = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                // 在这里面所定义的操作只针对隐私政策生效
                Utils.openWebPage(getContext(), "http://portal.example/download/privacy/index.html");
            }
        };

        // Each span covers its whole string: 0 to 8 for the eight characters of the agreement text
        // and 0 to 7 for the privacy text.
        ssAgreement.setSpan(agreementListener, 0, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssPrivacy.setSpan(privacyListener, 0, privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appends plain text and the two spans in reading order; only the span parts react to
        // taps.
        tvPrivacyCon.append("同意");
        tvPrivacyCon.append(ssAgreement);
        tvPrivacyCon.append("和");
        tvPrivacyCon.append(ssPrivacy);

        // LinkMovementMethod routes touches on the text to the click spans' onClick; the
        // transparent highlight stops the tapped range from being tinted.
        tvPrivacyCon.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyCon.setHighlightColor(Color.TRANSPARENT);
    }

    // 请求验证码
    private void requestVerifyCode(String phone) {
        RxHttpFormParam rxForm = RxHttp.postForm(Url.smsSend)
                .add("PHONE", phone);
        // Turns off RxHttp's common-parameter assembly for this request only; the login request
        // leaves it on.
        rxForm.setAssemblyEnabled(false);
        rxForm.asString()
                .doOnSubscribe(disposable -> {
                    // Created on subscribe, so the dialog appears only once the request actually
                    // starts.
                    messageLoader = showLoading("正在获取");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(s -> { // 请求成功
                    messageLoader.dismiss();
                    JSONObject jsonObject = new JSONObject(s);
                    // The server's "code" field decides the outcome: 0 means the code was sent,
                    // and any other value shows the server's "msg".
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.toast("验证码发送成功");
                    } else {
                        ToastUtils.toast(jsonObject.getString("msg"));
                    }
                }, throwable -> { // 请求失败
                    messageLoader.dismiss();
                    // Network failures reach the user only as a toast of the exception message.
                    ToastUtils.toast(throwable.getMessage());
                });

    }

    // 登录
    private void login(String phone, String password, String code) {
        // CODE and PASSWORD are both always sent; the login mode decides which one is empty.
        RxHttp.postForm(Url.login)
                .add("PHONE", phone)
                .add("CODE", code)
                .add("PASSWORD", password)
                .add("TYPE", "government")
                .add("loginWay", "3")
                .asString()
                .doOnSubscribe(disposable -> {
                    messageLoader = showLoading("登录中...");
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(s -> { // 请求成功
                    messageLoader.dismiss();
                    Gson gson = new Gson();
                    // Parsed into LoginBean; code 0 means success, and any other value shows the
                    // server's msg.
                    LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                    if (loginBean.getCode() == 0) {
                        // 封装数据存在SP中
                        LoginBean.UserPdBean userPd = loginBean.getUserPd();
                        SPUtils.getDefault().putString("homeTitle", userPd.getAppName());
                        SPUtils.getDefault().putString("userId", String.valueOf(userPd.getId()));
                        SPUtils.getDefault().putString("sToken", userPd.getStoken());
                        SPUtils.getDefault().putString("phone", userPd.getPhone());
                        SPUtils.getDefault().putString("app_list", userPd.getAppList());
                        SPUtils.getDefault().putString("password", Utils.sha256(password));
                        // Registers the phone number as the push alias, using 1 as the sequence
                        // number.
                        JPushInterface.setAlias(MyApp.getInstance(), 1, userPd.getPhone());

                        // The token is stored under ryToken next to the user fields, before
                        // MainActivity opens.
                        LoginBean.TokenResultBean tokenResult = loginBean.getTokenResult();
                        String token = tokenResult.getToken();
                        SPUtils.getDefault().putString("ryToken", token);

                        // 跳转到首页
                        ActivityUtils.startActivity(MainActivity.class);
                    } else {
                        ToastUtils.toast(loginBean.getMsg());
                    }
                }, throwable -> { // 请求失败
                    // Same failure handling as the code request: dismiss the dialog, then toast
                    // the message.
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    /**
     * 动态权限申请
     */
    private void checkPermissions() {
        // Requests the location and storage permission groups with an empty callback, so the
        // screen works the same whatever the result.
        requestPermissions(() -> {
        }, new String[]{"android.permission-group.LOCATION", "android.permission-group.STORAGE"});
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it no longer updates rbCountDown after the view is gone.
        countDownHelper.cancel();
    }

}

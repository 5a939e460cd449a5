/*
 * Profile page. On view creation it loads the user's details and the sign-in and sign-out counts
 * as two independent requests. Clicks open settings or the assessment page, log out, or start an
 * avatar change. The avatar change runs through a permission request, the image picker, a
 * compressed-file check and a multipart upload. Picker results come in through onActivityResult,
 * which hands them to the helper. A "updateSignInfo" event-bus message reloads the counts, and a
 * successful logout clears the stored preferences and restarts at the login screen with a fresh
 * task.
 */
package com.galdara.itsg.fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.activity.LoginActivity;
import com.galdara.itsg.bean.CommeBean;
import com.galdara.itsg.bean.UserBean;
import com.galdara.itsg.bean.WorkNumBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.listener.PermissionsCallback;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.FileUtils;
import com.galdara.itsg.utils.ImagePickerHelper;
import com.galdara.itsg.utils.SPUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.rong.imkit.RongIM;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

@Page(anim = CoreAnim.none)
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head_icon)
    RadiusImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_department_desc)
    TextView tvDepartmentDesc;
    @BindView(R.id.tv_role_desc)
    TextView tvRoleDesc;
    @BindView(R.id.tv_grid_desc)
    TextView tvGridDesc;
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    private String lastPhoto;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Both requests run at the same time, and neither waits for the other.
        loadUserInfo();
        loadWorkCount();
    }

    @OnClick({R.id.iv_head_icon, R.id.btn_sign_out, R.id.ivSetting, R.id.rlMeritsCheck})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_out:
                logout();
                break;
            case R.id.ivSetting:
                openPage(SettingFragment.class);
                break;
            case R.id.iv_head_icon:
                // The picker opens only once the permission callback allows it. A refusal does
                // nothing here.
                requestPermissions(new PermissionsCallback.SimplePermissionsCallback() {
                    @Override
                    public void onAllowed() {
                        choosePicture();
                    }
                }, "android.permission-group.CAMERA");
                break;
            case R.id.rlMeritsCheck:
                openPage(MeritsCheckFragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private ImagePickerHelper imagePickerHelper = new ImagePickerHelper();

    public void choosePicture() {
        imagePickerHelper.pickImages(this, (requestCode, mediaList) -> {
            // A cancelled or empty pick returns without any message.
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }
            // Only the first picked item is used, through its compressed path. A missing or empty
            // file shows picture_fail and uploads nothing.
            String compressPath = mediaList.get(0).getCompressPath();
            if (FileUtils.isFileNotEmpty(compressPath)) {
                uploadFacePhoto(compressPath);
            } else {
                showToast(getResString(R.string.picture_fail));
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void loadUserInfo() {
        RxHttp.postForm("shzlApi/getUserInfo")
                .add("TYPE", "government")
                .asResponse(UserBean.class)
                .to(RxLife.to(this))
                .subscribe(userBean -> {
                    if (userBean != null) {
                        // Null name, department, role and area fields show "未知" (unknown). The
                        // phone is set as it comes.
                        tvName.setText(userBean.getName() == null ? "未知" : userBean.getName());
                        tvPhone.setText(userBean.getPhone());
                        tvDepartmentDesc.setText(userBean.getDeptName() == null ? "未知" : userBean.getDeptName());
                        tvRoleDesc.setText(userBean.getTypename() == null ? "未知" : userBean.getTypename());
                        tvGridDesc.setText(userBean.getCityname() == null ? "未知" : userBean.getCityname());
                        String newPhoto = userBean.getPhoto();
                        // An empty photo path, or one equal to lastPhoto, loads the bundled
                        // default icon. Otherwise the relative path is appended to Url.baseUrl, so
                        // "/img/a.jpg" loads from baseUrl + "/img/a.jpg".
                        if (TextUtils.isEmpty(newPhoto) || TextUtils.equals(newPhoto, lastPhoto)) {
                            Glide.with(getActivity()).load(R.mipmap.mine_icon_head_default).into(ivHeadIcon); //加载默认头像
                        } else {
                            Glide.with(getContext()).load(Url.baseUrl + newPhoto).into(ivHeadIcon); //加载网络头像
                        }
                    }
                }, throwable -> {
                    showToast(throwable.getMessage());
                });
    }

    /**
     * 获取打卡统计信息
     */
    private void loadWorkCount() {
        RxHttp.postForm("shzl/api/work/workCheckNum")
                .add("end_date", "")
                .asString()
                .to(RxLife.to(this))
                .subscribe(s -> {
                    // The raw string is parsed with Gson here, so the code and message can be
                    // checked before the data is used.
                    WorkNumBean workNumBean = new Gson().fromJson(s, WorkNumBean.class);
                    Log.e("test", s);
                    if (workNumBean.getCode() == 0) {
                        // Only code 0 updates the labels, with the on and off counts from data.
                        // Any other code shows the server's message.
                        tvSignIn.setText("签到：" + workNumBean.getData().getOnNum());
                        tvSignOut.setText("签退：" + workNumBean.getData().getOffNum());
                    } else {
                        showToast(workNumBean.getMsg());
                    }
                }, throwable -> {
                    showToast(throwable.getMessage());
                });
    }

    /**
     * 上传头像
     */
    private void uploadFacePhoto(String compressPath) {
        File file = new File(compressPath);
        RxHttp.postForm("shzlApi/updateFacePhoto")
                .addFile("faceImage", file)
                .asString()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        // The dialog comes from showLoading and is later closed through
                        // getMessageLoader.
                        showLoading("正在上传...").show();
                    }
                })
                .to(RxLife.to(this))
                .subscribe(s -> {
                    CommeBean commeBean = new Gson().fromJson(s, CommeBean.class);
                    getMessageLoader().dismiss();
                    int code = commeBean.getCode();
                    // The server's message is shown whether or not the upload succeeded.
                    showToast(commeBean.getMsg());
                    if (code == 0) {
                        //上传成功后，重新加载图片
                        Glide.with(getActivity()).load(compressPath).into(ivHeadIcon);
                    }
                }, throwable -> {
                    getMessageLoader().dismiss();
                    showToast(throwable.getMessage());
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
        RxHttp.get("api/loginOut")
                .add("TYPE", "lx")
                .add("loginWay", "3")
                .add("UID", SPUtils.getDefault().getString("userId", ""))
                .asString()
                .subscribe(s -> {
                    CommeBean commeBean = new Gson().fromJson(s, CommeBean.class);
                    if (commeBean.getCode() == 0) {
                        //RIM断开
                        RongIM.getInstance().disconnect();
                        // Clearing the stored preferences removes the saved session data before
                        // the login screen opens.
                        SPUtils.getDefault().clearNow();
                        //跳转到登录界面
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK starts login as the only activity, so
                        // Back cannot return to this page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    } else {
                        // On a non-zero code the user stays logged in and is asked to retry.
                        showToast("退出登陆回传失败，请重试");
                    }
                }, throwable -> {
                    showToast(throwable.getMessage());
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets the helper pick out its own request and deliver the picked
        // media to choosePicture's callback.
        imagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String message) {
        // Any other string message is ignored.
        if ("updateSignInfo".equals(message)) {
            loadWorkCount();
        }
    }

}

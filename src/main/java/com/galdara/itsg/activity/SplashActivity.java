package com.galdara.itsg.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdara.itsg.R;
import com.galdara.itsg.utils.SPUtils;
import com.xuexiang.xaop.util.PermissionUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 引导页
 *
 */
public class SplashActivity extends AppCompatActivity implements CancelAdapt {

    /**
     * These four fields are filled by SplashActivity_ViewBinding through ButterKnife.bind in
     * onCreate.
     */
    @BindView(R.id.tv_appSplash)
    TextView tvApp;
    @BindView(R.id.tv_copyRightSplash)
    TextView tvCopyRight;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.tv_versionSplash)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because the binding looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        StatusBarUtils.translucent(this);
        // mutate gives this TextView its own drawable state, so changes to it do not reach other
        // users of the cached launcher icon.
        Drawable drawable = ResUtils.getDrawable(R.mipmap.ic_launcher).mutate();
        tvApp.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));


        contentView.setBackgroundResource(R.mipmap.bg_splash);
        tvVersion.setTextColor(Color.WHITE);
        tvCopyRight.setTextColor(Color.WHITE);

        startAnimations();
    }

    private void startAnimations() {
        float titleY = ScreenUtils.getScreenHeight() + StatusBarUtils.getNavigationBarHeight(this);
        float transY = titleY * 0.25f;
        // 版本号从中间移动到基准点
        ObjectAnimator centerTransAnimator = ObjectAnimator.ofFloat(tvVersion, "translationY", transY, 0);
        // “CopyRight”从下边移动到基准点
        ObjectAnimator bottomTransAnimator = ObjectAnimator.ofFloat(tvCopyRight, "translationY", transY, 0);


        ObjectAnimator centerAlphaAnimator = ObjectAnimator.ofFloat(tvVersion, "alpha", 0, 1);
        // “CopyRight”渐显
        ObjectAnimator bottomAlphaAnimator = ObjectAnimator.ofFloat(tvCopyRight, "alpha", 0, 1);


        ObjectAnimator logoTransAnimator = ObjectAnimator.ofFloat(tvApp, "translationY", transY, 0);
        // These scale the logo from half to full size.
        ObjectAnimator logoScaleAnimatorX = ObjectAnimator.ofFloat(tvApp, "scaleX", 0.5f, 1);
        ObjectAnimator logoScaleAnimatorY = ObjectAnimator.ofFloat(tvApp, "scaleY", 0.5f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        long mDelayTime = 2000;
        // 2 * 2000 / 3 in long arithmetic is 1333 ms, and the set applies it to every child
        // animator.
        animatorSet.setDuration(2 * mDelayTime / 3);
        // The play(...).with(...) chain starts all seven animators together, so they also end
        // together.
        animatorSet.play(logoTransAnimator)
                .with(logoScaleAnimatorX)
                .with(logoScaleAnimatorY)
                .with(centerTransAnimator)
                .with(bottomTransAnimator)
                .with(centerAlphaAnimator)
                .with(bottomAlphaAnimator);
        animatorSet.start();

        // Added after start(), but it still gets onAnimationEnd, since the end comes later on the
        // main thread.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                checkPermissionsAndNavigate();
            }
        });
    }

    /**
     * 检查权限并导航到下一步
     */
    private void checkPermissionsAndNavigate() {
        String userId = SPUtils.getDefault().getString("userId");

        // key_agree_power is stored only in onGranted, so after a refusal the permission request
        // runs again on the next launch.
        boolean isAgree = SPUtils.getDefault().getBoolean("key_agree_power");
        if (isAgree) {
            Log.e("==========", "111111");
            navigateToNext(userId);
        } else {
            // Both onGranted and onDenied lead to navigateToNext, so a refusal never keeps the
            // user on this screen.
            PermissionUtils permissionUtils = PermissionUtils.permission("android.permission-group.LOCATION",
                    "android.permission-group.STORAGE");
            permissionUtils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    SPUtils.getDefault().putBooleanNow("key_agree_power", true);
                    Log.e("==========", "222222");
                    navigateToNext(userId);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    Log.e("==========", "33333");
                    navigateToNext(userId);
                }
            });
            // Called after the callback is set, so the result reaches it.
            permissionUtils.request();
        }
    }

    /**
     * 导航到下一个页面
     *
     * @param userId 用户ID
     */
    private void navigateToNext(String userId) {
        // StringUtils.isEmpty treats null and "" alike, so a userId that was never stored sends
        // the user to login.
        if (StringUtils.isEmpty(userId)) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(MainActivity.class);
        }

        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

}

/*
 * Shows the details of one duty. injectArguments lets XRouter fill dutyId from the page arguments.
 * initViews then posts that id to the detail endpoint and writes the returned bean into seven text
 * views. A loader shows while the request runs and is dismissed whether it succeeds or fails.
 * Errors appear as a toast.
 */
package com.galdara.itsg.fragment.home;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.DutyDetailBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import rxhttp.RxHttp;

@Page(name = "值班详情", params = {"dutyId"})
public class DutyDetailFragment extends BaseFragment {

    // This field is filled by the XRouter injector from the "dutyId" page parameter. initViews
    // sends whatever value it holds at that moment.
    @AutoWired
    int dutyId;


    @BindView(R.id.tvDutyName)
    TextView tvDutyName;
    @BindView(R.id.tvLeaderName)
    TextView tvLeaderName;
    @BindView(R.id.tvDutyNum)
    TextView tvDutyNum;
    @BindView(R.id.tvDutyTimes)
    TextView tvDutyTimes;
    @BindView(R.id.tvDutyArea)
    TextView tvDutyArea;
    @BindView(R.id.tvDutyPerson)
    TextView tvDutyPerson;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    private IMessageLoader messageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_duty_detail;
    }


    @Override
    protected void injectArguments() {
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
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        // The request has one parameter, the id. asResponse converts the body into a
        // DutyDetailBean, and a failure goes to the error callback.
        RxHttp.postForm(Url.dutyDetail)
                .add("id", dutyId)
                .asResponse(DutyDetailBean.class)
                .doOnSubscribe(disposable -> {
                    // getMessageLoader() is used here, whereas the reporting page uses
                    // showLoading. The loader is stored in a field so that both callbacks can
                    // dismiss it.
                    messageLoader = getMessageLoader();
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(dutyDetailBean -> {
                    messageLoader.dismiss();
                    tvDutyName.setText(dutyDetailBean.getName());
                    tvLeaderName.setText(dutyDetailBean.getLeaderName());
                    // dutyNum is turned into a string first; passing an int to setText would treat
                    // it as a resource id.
                    tvDutyNum.setText(String.valueOf(dutyDetailBean.getDutyNum()));
                    // The start and end strings are joined with " - ", as in "start - end".
                    tvDutyTimes.setText(dutyDetailBean.getStartDateStr() + " - " + dutyDetailBean.getEndDateStr());
                    String areaNames = "";
                    List<DutyDetailBean.AreaListBean> areaList = dutyDetailBean.getAreaList();
                    // Each name is followed by a comma. For example, names A and B build "A,B,",
                    // and the next line trims that to "A,B". An empty list leaves "".
                    for (DutyDetailBean.AreaListBean areaListBean : areaList) {
                        areaNames += areaListBean.getName() + ",";
                    }
                    // drop the trailing separator, if any
                    tvDutyArea.setText(areaNames.isEmpty() ? areaNames : areaNames.substring(0, areaNames.length() - 1));

                    String personNames = "";
                    List<DutyDetailBean.DutyListBean> dutyList = dutyDetailBean.getDutyList();
                    // The same joining rule applies to the people on duty.
                    for (DutyDetailBean.DutyListBean dutyListBean : dutyList) {
                        personNames += dutyListBean.getName() + ",";
                    }
                    tvDutyPerson.setText(personNames.isEmpty() ? personNames : personNames.substring(0, personNames.length() - 1));

                    tvCreateTime.setText(dutyDetailBean.getCreateDate());

                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }
}

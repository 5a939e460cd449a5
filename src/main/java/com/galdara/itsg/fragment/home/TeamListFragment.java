/*
 * Shows a team's centre name, a member-count text and two member lists, all from one request.
 * initView wires both lists and builds the arrow animations, and onLazyLoad issues the request
 * whose result fills the texts and both adapters. Tapping the arrow or the centre name toggles the
 * shared expanded flag, rotates the arrow and shows or hides both lists together. Tapping a row in
 * the parent list opens TrajectoryAnalysisFragment with that member's id and display name.
 */
package com.galdara.itsg.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.TeamListAdapter;
import com.galdara.itsg.adapter.TeamListChildAdapter;
import com.galdara.itsg.bean.TeamListBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import rxhttp.RxHttp;

/**
 * @Description: 队员列表
 */
@Page(name = "队员列表")
public class TeamListFragment extends BaseFragment implements OnItemClickListener {

    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvGridName)
    TextView tvGridName;
    @BindView(R.id.tvGridMemberNum)
    TextView tvGridMemberNum;
    @BindView(R.id.rvChildGrid)
    RecyclerView rvChildGrid;
    @BindView(R.id.rvParentGrid)
    RecyclerView rvParentGrid;

    /**
     * Starts false, so the first tap rotates the arrow and hides the lists.
     */
    private boolean expanded;//标记是否打开
    private Animation expandAnimation;
    private Animation collapseAnimation;
    private IMessageLoader messageLoader;
    private TeamListAdapter parentAdapter;
    private TeamListChildAdapter childAdapter;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_list;
    }

    @Override
    protected void initView() {
        WidgetUtils.initRecyclerView(rvParentGrid, 0);
        parentAdapter = new TeamListAdapter();
        rvParentGrid.setAdapter(parentAdapter);
        // Only parent-list rows open the trajectory page; the child adapter gets no item listener
        // here.
        parentAdapter.setOnItemClickListener(this);
        WidgetUtils.initRecyclerView(rvChildGrid, 0);
        childAdapter = new TeamListChildAdapter(this);
        rvChildGrid.setAdapter(childAdapter);
        // Both animations must exist before the first tap, because onViewClicked starts them
        // without a null check.
        initAnimations();
    }

    @Override
    protected void onLazyLoad() {
        requestTeamList();
    }

    // Click
    @OnClick({R.id.ivArrow, R.id.tvGridName})
    public void onViewClicked() {
        // Example: the first tap (expanded false) turns the arrow to -90°, sets expanded true and
        // hides both lists; the next tap turns it back to 0° and shows them.
        if (!expanded) {
            ivArrow.startAnimation(expandAnimation);
            expanded = true;
            setGridHidden(true);
        } else {
            ivArrow.startAnimation(collapseAnimation);
            expanded = false;
            setGridHidden(false);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast matches because requestTeamList fills the parent adapter from
        // getTeamUserVoList.
        TeamListBean.TeamUserVoListBean bean = (TeamListBean.TeamUserVoListBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("teamUserId", bean.getId());
        // A name containing a dash keeps only its second segment: "A-B" gives "B", "A-B-C" also
        // gives "B", and "A-" gives an empty string because the -1 limit keeps trailing empty
        // parts; a name without a dash is passed whole.
        bundle.putString("teamUserName", bean.getName().contains("-") ? bean.getName().split("-", -1)[1] : bean.getName());
        // The keys "teamUserId" and "teamUserName" match the page params
        // TrajectoryAnalysisFragment declares and reads back into its fields.
        openPage(TrajectoryAnalysisFragment.class, bundle);
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // The pivot is the view's centre (0.5 of its own width and height), so the arrow turns in
        // place.
        expandAnimation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(200);
        // fillAfter keeps the arrow at its end angle after the 200 ms run, and collapse starts at
        // -90, where expand leaves it; without fillAfter the arrow would snap back after each
        // turn.
        expandAnimation.setFillAfter(true);
        collapseAnimation = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setDuration(200);
        collapseAnimation.setFillAfter(true);
    }

    /**
     * hidden is the value of expanded after the tap.
     */
    private void setGridHidden(boolean hidden) {
        if (hidden) {
            rvParentGrid.setVisibility(View.GONE);
            rvChildGrid.setVisibility(View.GONE);
        } else {
            rvParentGrid.setVisibility(View.VISIBLE);
            rvChildGrid.setVisibility(View.VISIBLE);
        }
    }

    //请求
    private void requestTeamList() {
        RxHttp.postForm(Url.teamUserRanks)
                .asResponse(TeamListBean.class)
                .doOnSubscribe(disposable -> (messageLoader = getMessageLoader()).show())
                .to(RxLife.to(this))
                .subscribe(teamListBean -> {
                    messageLoader.dismiss();
                    tvGridName.setText(teamListBean.getCenterName());
                    tvGridMemberNum.setText(teamListBean.getOnOffLineThan());
                    parentAdapter.setList(teamListBean.getTeamUserVoList());
                    childAdapter.setList(teamListBean.getRanksGridVos());
                }, throwable -> {
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });
    }
}

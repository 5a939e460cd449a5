/*
 * Binds one grid group per row: its name, an online/offline text, and a nested list of that
 * group's members shown through a ChildTeamListAdapter. The open flag lives on each
 * RanksGridVosBean rather than in the holder. When a recycled row is rebound, convert restores the
 * nested list's visibility and the arrow angle from that bean. Tapping either the name or the
 * arrow flips the flag, shows or hides the nested list, and rotates the arrow between 0 and 90
 * degrees.
 */
package com.galdara.itsg.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TeamListBean;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.utils.WidgetUtils;

import org.jetbrains.annotations.NotNull;

public class TeamListChildAdapter extends BaseQuickAdapter<TeamListBean.RanksGridVosBean, BaseViewHolder> {

    /**
     * Kept only to be handed to each nested ChildTeamListAdapter built in convert.
     */
    XPageFragment fragment;


    public TeamListChildAdapter(XPageFragment fragment) {
        super(R.layout.item_team_list_child);
        this.fragment = fragment;
    }

    /**
     * 动画时间
     */
    private final static int DURATION = 200;

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, TeamListBean.RanksGridVosBean ranksGridVosBean) {
        baseViewHolder.setText(R.id.tvGridName, ranksGridVosBean.getGridName())
                .setText(R.id.tvGridMemberNum, ranksGridVosBean.getOnOffLineThan());

        ImageView ivArrow = baseViewHolder.getView(R.id.ivArrow);
        TextView tvGridName = baseViewHolder.getView(R.id.tvGridName);
        RecyclerView rvChildGrid = baseViewHolder.getView(R.id.rvChildGrid);

        WidgetUtils.initRecyclerView(rvChildGrid, 0);

        // A fresh child adapter is built on every bind, so the nested list always holds this
        // bean's members and never those of the item the recycled holder showed before.
        ChildTeamListAdapter adapter = new ChildTeamListAdapter(fragment);
        adapter.setList(ranksGridVosBean.getTeamUserVoList());

        rvChildGrid.setAdapter(adapter);

        // The row shows the bean's open state, whichever item it showed before.
        rvChildGrid.setVisibility(ranksGridVosBean.isOpen() ? View.VISIBLE : View.GONE);
        // Clearing first drops a fill-after rotation left by an earlier item. A closed row then
        // shows the arrow unrotated, while an open row replays the expand rotation so it ends at
        // 90 degrees.
        ivArrow.clearAnimation();
        if (ranksGridVosBean.isOpen()) {
            startArrowAnimation(ivArrow, createExpandAnimation());
        }

        // The flag is flipped before the animation is chosen, so the new state decides it: closed
        // to open plays 0 to 90 degrees, and open to closed plays 90 to 0.
        tvGridName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ranksGridVosBean.isOpen()) {
                    //展开
                    rvChildGrid.setVisibility(View.VISIBLE);
                    ranksGridVosBean.setOpen(true);
                } else {
                    //收起
                    rvChildGrid.setVisibility(View.GONE);
                    ranksGridVosBean.setOpen(false);
                }
                startArrowAnimation(ivArrow, ranksGridVosBean.isOpen() ? createExpandAnimation() : createCollapseAnimation());
            }
        });

        // Same toggle as the name's listener, so a tap on either view changes the same bean flag
        // and the same nested list.
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ranksGridVosBean.isOpen()) {
                    //展开
                    rvChildGrid.setVisibility(View.VISIBLE);
                    ranksGridVosBean.setOpen(true);
                } else {
                    //收起
                    rvChildGrid.setVisibility(View.GONE);
                    ranksGridVosBean.setOpen(false);
                }
                startArrowAnimation(ivArrow, ranksGridVosBean.isOpen() ? createExpandAnimation() : createCollapseAnimation());
            }
        });



    }

    private void startArrowAnimation(View view, Animation animation) {
        view.startAnimation(animation);
    }

    /**
     * 创建展开动画
     *
     * @return 动画对象
     */
    private Animation createExpandAnimation() {
        // The pivots are half the view's own width and height, so the arrow turns about its
        // centre. Fill-after keeps it at 90 degrees once the 200 ms run ends instead of snapping
        // back to 0.
        Animation mAnimation = new RotateAnimation(0f, 90f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(DURATION);
        mAnimation.setFillAfter(true);
        return mAnimation;
    }

    /**
     * 创建收缩动画
     *
     * @return 动画对象
     */
    private Animation createCollapseAnimation() {
        Animation mResetAnimation = new RotateAnimation(90f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mResetAnimation.setDuration(DURATION);
        mResetAnimation.setFillAfter(true);
        return mResetAnimation;
    }

}

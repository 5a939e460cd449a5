/*
 * Binds the members of a team grid to rows showing photo, name, online state, current location and
 * a round badge holding one character of the name. The badge color follows the member's sex value
 * and the state text color follows the online state. Tapping a row opens
 * TrajectoryAnalysisFragment for that member in a new activity, launched from the XPageFragment
 * given to the constructor.
 */
package com.galdara.itsg.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TeamListBean;
import com.galdara.itsg.fragment.home.TrajectoryAnalysisFragment;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class ChildTeamListAdapter extends BaseQuickAdapter<TeamListBean.RanksGridVosBean.TeamUserVoListBeanX, BaseViewHolder> {

    /**
     * Page used as the origin when a row tap opens the trajectory screen; it is only set through
     * the constructor.
     */
    XPageFragment fragment;

    public ChildTeamListAdapter(XPageFragment fragment) {
        super(R.layout.child_child_item_team_list);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, TeamListBean.RanksGridVosBean.TeamUserVoListBeanX teamUserVoListBeanX) {
        ImageLoader.get().loadImage(baseViewHolder.getView(R.id.rivMember), teamUserVoListBeanX.getPhoto());
        // Only the exact state string "[离线]" gets color_666666 and any other state gets
        // color_green; an empty location shows as "", and sex "0" picks circle_blue while every
        // other value picks circle_rose.
        baseViewHolder.setText(R.id.tvTeamMemberName, teamUserVoListBeanX.getName())
                .setText(R.id.tvOnline, teamUserVoListBeanX.getUserState())
                .setTextColor(R.id.tvOnline, ResUtils.getColor(teamUserVoListBeanX.getUserState().equals("[离线]") ? R.color.color_666666 : R.color.color_green))
                .setText(R.id.tvCurrentLocation, TextUtils.isEmpty(teamUserVoListBeanX.getCurrentLocation()) ? "" : teamUserVoListBeanX.getCurrentLocation())
                .setBackgroundResource(R.id.tvGridMemberName, teamUserVoListBeanX.getSex().equals("0") ? R.drawable.circle_blue : R.drawable.circle_rose);

        // For a name with a dash the badge shows the first character after the first dash, so
        // "ab-cd" splits into ["ab","cd"] and shows "c". The -1 limit keeps a trailing empty part,
        // so for "ab-" split[1] is empty and the badge text is left unchanged. A name without a
        // dash shows its own first character.
        if (teamUserVoListBeanX.getName().contains("-")) {
            String[] split = teamUserVoListBeanX.getName().split("-", -1);
            if (!TextUtils.isEmpty(split[1]))
                baseViewHolder.setText(R.id.tvGridMemberName, split[1].substring(0, 1));
        } else {
            baseViewHolder.setText(R.id.tvGridMemberName, teamUserVoListBeanX.getName().substring(0, 1));
        }

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageOption option = PageOption.to(TrajectoryAnalysisFragment.class);
                option.setAnim(CoreAnim.slide);
                option.setNewActivity(true);
                option.putInt("teamUserId", teamUserVoListBeanX.getId());
                // The name passed on uses the same rule as the badge, so "ab-cd" opens with "cd"
                // and "a-b-c" with "b", while a name without a dash is passed whole; the id goes
                // under "teamUserId".
                option.putString("teamUserName", teamUserVoListBeanX.getName().contains("-") ? teamUserVoListBeanX.getName().split("-", -1)[1] : teamUserVoListBeanX.getName());
                option.open(fragment);
            }
        });
    }
}

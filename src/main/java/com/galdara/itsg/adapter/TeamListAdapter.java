/*
 * Shows team members from TeamListBean with a photo, online ratio text, name, state, location and
 * a colored circle holding one initial. The circle's color comes from sex and its letter from the
 * name, so name, sex and userState must be non-null.
 */
package com.galdara.itsg.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.TeamListBean;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class TeamListAdapter extends BaseQuickAdapter<TeamListBean.TeamUserVoListBean, BaseViewHolder> {

    public TeamListAdapter() {
        super(R.layout.item_team_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TeamListBean.TeamUserVoListBean item) {
        ImageLoader.get().loadImage(helper.getView(R.id.rivMember), item.getPhoto());
        // The photo view is hidden when the photo string is null or empty, although the load call
        // on the line above has already run.
        helper.setGone(R.id.rivMember, TextUtils.isEmpty(item.getPhoto()));
        // A missing ratio or location shows as empty text. The state is shown gray only for the
        // exact offline string and green for anything else. Sex 0 picks the blue circle and any
        // other value picks rose.
        helper.setText(R.id.tvMemberNum, TextUtils.isEmpty(item.getOnOffLineThan()) ? "" : item.getOnOffLineThan())
                .setText(R.id.tvTeamMemberName, item.getName())
                .setText(R.id.tvOnline, item.getUserState())
                .setTextColor(R.id.tvOnline, ResUtils.getColor(item.getUserState().equals("[离线]") ? R.color.color_666666 : R.color.color_green))
                .setText(R.id.tvCurrentLocation, !TextUtils.isEmpty(item.getCurrentLocation()) ? item.getCurrentLocation() : "")
                .setBackgroundResource(R.id.tvGridMemberName, item.getSex().equals("0") ? R.drawable.circle_blue : R.drawable.circle_rose);
        // With a dash, the initial is the first character after the first dash; the -1 limit keeps
        // trailing empty parts, so A-B shows B, while A- leaves the circle text untouched. Without
        // a dash, the name's first character is used, which requires a non-empty name.
        if (item.getName().contains("-")) {
            String[] split = item.getName().split("-", -1);
            if (!TextUtils.isEmpty(split[1])) {
                helper.setText(R.id.tvGridMemberName, split[1].substring(0, 1));
            }
        } else {
            helper.setText(R.id.tvGridMemberName, item.getName().substring(0, 1));
        }
    }
}

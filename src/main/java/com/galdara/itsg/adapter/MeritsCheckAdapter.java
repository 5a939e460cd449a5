/*
 * Shows one score row in item_merits_check for each AchievementsScoreVoListDTO from
 * MeritsChecksBean. The row holds the name, the standard and actual counts, the start and final
 * scores, and the excess and overdue amounts, all as plain text.
 */
package com.galdara.itsg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.MeritsChecksBean;

import org.jetbrains.annotations.NotNull;

public class MeritsCheckAdapter extends BaseQuickAdapter<MeritsChecksBean.AchievementsScoreVoListDTO, BaseViewHolder> {

    public MeritsCheckAdapter() {
        super(R.layout.item_merits_check);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MeritsChecksBean.AchievementsScoreVoListDTO item) {
        // Numbers pass through String.valueOf, while the excess and overdue counts are appended
        // after fixed labels ending in '+' and '-'; for example, a moreNum of 2 shows as that
        // label followed by +2.
        helper.setText(R.id.sbTitle, item.getName())
                .setText(R.id.tvTaskVolume, String.valueOf(item.getStandardNum()))
                .setText(R.id.tvCompleted, String.valueOf( item.getActualNum()))
                .setText(R.id.tvFirstScore, String.valueOf( item.getStartScore()))
                .setText(R.id.sbExcess, "超额:+"+ item.getMoreNum())
                .setText(R.id.sbOverdue, "逾期:-"+ item.getLessNum())
                .setText(R.id.tvFinalScore, String.valueOf(item.getActualScore()));
    }
}

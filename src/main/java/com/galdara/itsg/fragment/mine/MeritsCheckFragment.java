/*
 * Shows the performance assessment for the current and the previous period. Each period has a date
 * label, a score label and an animated ring, and a list of score items appears below them. The
 * data is requested once, during initViews. The response either shows the content layout or swaps
 * in the empty view. The fragment listens to both rings' progress callbacks to start and restart
 * their animations, and it detaches from them in onDestroyView.
 */
package com.galdara.itsg.fragment.mine;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.MeritsCheckAdapter;
import com.galdara.itsg.bean.MeritsChecksBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xutil.tip.ToastUtils;

import rxhttp.RxHttp;

/**
 * @describe 绩效考核
 */
@Page(name = "绩效考核")
public class MeritsCheckFragment extends BaseFragment implements CircleProgressView.CircleProgressUpdateListener {

    @BindView(R.id.tvCurrentScore)
    TextView tvCurrentScore;
    @BindView(R.id.cpvCurrentProgress)
    CircleProgressView cpvCurrentProgress;
    @BindView(R.id.tvCurrentScore2)
    TextView tvCurrentScore2;
    @BindView(R.id.cpvOldProgress)
    CircleProgressView cpvOldProgress;
    @BindView(R.id.tvLastIssue)
    TextView tvLastIssue;
    @BindView(R.id.tvOldScore)
    TextView tvOldScore;
    @BindView(R.id.rvMeritsCheck)
    RecyclerView rvMeritsCheck;
    @BindView(R.id.ctLayout)
    ConstraintLayout ctLayout;
    @BindView(R.id.empty)
    View empty;

    /**
     * Created in initViews, then filled with the score item list when the response arrives.
     */
    private MeritsCheckAdapter adapter;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45f));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.setBackgroundColor(ResUtils.getColor(R.color.color_299ee3));
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merits_check;
    }

    @Override
    protected void initViews() {
        // Must be registered before any progress is set, so that the start and finish callbacks
        // reach this fragment.
        cpvCurrentProgress.setProgressViewUpdateListener(this);
        cpvOldProgress.setProgressViewUpdateListener(this);
        // Vertical list with 10dp dividers in color_f3f3f3.
        WidgetUtils.initRecyclerView(rvMeritsCheck, true, DensityUtils.dp2px(10f), ResUtils.getColor(R.color.color_f3f3f3));
        rvMeritsCheck.setAdapter(adapter = new MeritsCheckAdapter());

        // The request starts only after the adapter exists, because the success path calls
        // adapter.setList.
        loadMeritsCheck();
    }

    /**
     * 获取绩效考核内容
     */
    private void loadMeritsCheck() {
        RxHttp.postForm(Url.personAssessment)
                .asResponse(MeritsChecksBean.class)
                .to(RxLife.to(this))
                .subscribe(meritsChecksBean -> {
                    // The empty view shows only when both scores are null. Otherwise both panels
                    // are filled in, a missing score as an empty ring with no number.
                    if (meritsChecksBean.getScore() == null && meritsChecksBean.getLastScore() == null) {
                        ctLayout.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        ctLayout.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);

                        // tvCurrentScore receives the period's start date, and the number goes to
                        // tvCurrentScore2.
                        tvCurrentScore.setText(meritsChecksBean.getStartDate());
                        tvCurrentScore2.setText(meritsChecksBean.getScore() == null ? "" : String.valueOf(meritsChecksBean.getScore()));
                        // intValue drops any fraction for the ring, while the label shows the full
                        // value. A score of 87.6 draws as 87 but reads "87.6".
                        cpvCurrentProgress.setProgress(meritsChecksBean.getScore() == null ? 0 : meritsChecksBean.getScore().intValue());

                        tvLastIssue.setText(meritsChecksBean.getLastStartDate());
                        cpvOldProgress.setProgress(meritsChecksBean.getLastScore() == null ? 0 : meritsChecksBean.getLastScore().intValue());
                        tvOldScore.setText(meritsChecksBean.getLastScore() == null ? "" : String.valueOf(meritsChecksBean.getLastScore()));
                        // The list is filled only in this branch, so when both scores are null it
                        // keeps whatever it held before.
                        adapter.setList(meritsChecksBean.getAchievementsScoreVoList());
                    }
                }, throwable -> {
                    // Failure shows only a toast and does not change which of the two layouts is
                    // visible.
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    @Override
    public void onCircleProgressFinished(View view) {
        // When either ring finishes, both rings are started again.
        cpvCurrentProgress.startProgressAnimation();
        cpvOldProgress.startProgressAnimation();
    }

    @Override
    public void onCircleProgressUpdate(View view, float currentProgress) {
        Log.e("========", "" + currentProgress);
    }

    @Override
    public void onCircleProgressStart(View v) {
        // Starts the animation only on the ring that reported the start, matched by its view id.
        if (v.getId() == R.id.cpvCurrentProgress) {
            cpvCurrentProgress.startProgressAnimation();
        } else if (v.getId() == R.id.cpvOldProgress) {
            cpvOldProgress.startProgressAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops both animations and detaches the listener before the view is destroyed, so that no
        // finish callback can start a new animation on a ring that is gone.
        cpvCurrentProgress.stopProgressAnimation();
        cpvOldProgress.stopProgressAnimation();
        cpvCurrentProgress.setProgressViewUpdateListener(null);
        cpvOldProgress.setProgressViewUpdateListener(null);
        super.onDestroyView();
    }
}

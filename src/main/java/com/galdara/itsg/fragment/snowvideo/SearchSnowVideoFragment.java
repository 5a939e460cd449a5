/*
 * Searches video devices by name and shows the results in a paged list with pull-to-refresh and
 * load-more. Tapping the search button or pulling to refresh resets pageNum to 1 and replaces the
 * list. Load-more advances pageNum and appends the new page. Tapping a device that is not "OFF"
 * requests its stream page and opens the returned URL. searchKeyword is set only by the search
 * button, so every later refresh and load-more reuses the last searched keyword.
 */
package com.galdara.itsg.fragment.snowvideo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.SnowSearchVideoAdapter;
import com.galdara.itsg.bean.SnowVideoBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.galdara.itsg.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;

@Page(anim = CoreAnim.present)
public class SearchSnowVideoFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SnowSearchVideoAdapter adapter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Updated only when the search button is tapped with non-empty text. Edits made to the field
     * afterwards are ignored until the next search tap.
     */
    private String searchKeyword;
    /**
     * One-based page counter shared by search, refresh and load-more.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Reassigned by each request's subscribe hook, so overlapping requests share whichever loader
     * was created last.
     */
    private IMessageLoader messageLoader;
    @BindView(R.id.empty)
    View emptyLayout;

    @Override
    protected TitleBar createTitleBar() {
        // No title bar is created. The statusBar spacer in initViews takes its place at the top.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_snow_video;
    }

    @Override
    protected void initViews() {
        // Sizing the spacer to the status bar height keeps the search bar below the system status
        // bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        WidgetUtils.initRecyclerView(recyclerView, 0);
        adapter = new SnowSearchVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        smartLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadVideos(pageSize, pageNum, searchKeyword, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-incremented before the request: after page 1, this asks for page 2.
        loadVideos(pageSize, ++pageNum, searchKeyword, false);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SnowVideoBean.RecordsBean item = (SnowVideoBean.RecordsBean) adapter.getItem(position);
        // Devices reported as "OFF" get a toast and no stream request.
        if (item.getStatus().equals("OFF")) {
            ToastUtils.toast("该设备没有信号");
        } else {
            loadVideoStream(item.getCode(), item.getSerial());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.tv_search:
                // An empty keyword stops here, leaving the list and pageNum unchanged.
                searchKeyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtils.toast("请输入要搜索的视频");
                    return;
                }
                pageNum = 1;
                loadVideos(pageSize, pageNum, searchKeyword, true);
                break;
        }
    }

    private void loadVideos(int pageSize, int pageIndex, String searchName, boolean isRefresh) {
        RxHttp.postForm(Url.liveGbsByTeamUser).
                add("pageNum", pageIndex)
                .add("pageSize", pageSize)
                .add("name", searchName)
                .asResponse(SnowVideoBean.class)
                .doOnSubscribe(disposable -> {
                    messageLoader = getMessageLoader();
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(snowVideoBean -> {
                    messageLoader.dismiss();
                    List<SnowVideoBean.RecordsBean> recordsBeans = snowVideoBean.getRecords();
                    // A refresh replaces the list, and an empty result shows emptyLayout instead.
                    if (isRefresh) {
                        adapter.setList(recordsBeans);
                        smartLayout.finishRefresh(true);
                        if (recordsBeans.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adapter.addData(recordsBeans);
                        // A short page means there is nothing after it. For example, with pageSize
                        // 20, a page of 7 records disables further load-more.
                        if (recordsBeans.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // A failed load-more gives its page back, so the next load-more asks for the
                    // page that failed again.
                    messageLoader.dismiss();
                    // Runs on both paths, so a refresh indicator is finished even when a load-more
                    // failed.
                    smartLayout.finishRefresh(false);
                    if (!isRefresh) {
                        pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });
    }

    private void loadVideoStream(String code, String serial) {
        RxHttp.postForm(Url.liveVideoHtml)
                .add("code", code)
                .add("serial", serial)
                .asString()
                .doOnSubscribe(disposable -> {
                    messageLoader = getMessageLoader();
                    messageLoader.show();
                })

                .to(RxLife.to(this))
                .subscribe(response -> {
                    messageLoader.dismiss();
                    // The reply is parsed as raw JSON. Only a code of 0 opens the "data" URL; any
                    // other code dismisses the loader and does nothing else.
                    JSONObject jsonObject = new JSONObject(response);
                    int resultCode = jsonObject.getInt("code");
                    if (resultCode == 0) {
                        String url = jsonObject.getString("data");
                        Utils.openWebPage(getContext(), url);
                    }
                }, throwable -> {
                    // The failure message is shown, and the loader is dismissed so the page stays
                    // usable.
                    ToastUtils.toast(throwable.getMessage());
                    messageLoader.dismiss();
                });
    }

}

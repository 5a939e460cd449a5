/*
 * Uploads the image at the "path" argument to the face retrieval endpoint and lists the returned
 * matches in a two-column grid. The refresh layout drives loading: initData starts an automatic
 * refresh, its onRefresh calls loadFaceData, and every later pull-to-refresh repeats the upload.
 * Tapping a match opens ComparisonDetailFragment with that FaceResultBean under "bean".
 */
package com.galdara.itsg.fragment.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.FaceResultAdapter;
import com.galdara.itsg.bean.FaceResultBean;
import com.galdara.itsg.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;

@Page(name = "人员比对结果")
public class ComparisonResultFragment extends BaseFragment {


    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    private FaceResultAdapter resultAdapter = new FaceResultAdapter();
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_result;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initData() {
        // Set by ComparisonFragment to a picked file path, and read again on every refresh.
        imagePath = getArguments().getString("path");
        Glide.with(this).load(imagePath).into(mImageView);

        initRecyclerView();

        mRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFaceData();
            }
        });
        // Only refresh is enabled; the whole result list comes from a single request.
        mRefresh.setEnableLoadMore(false);
        // Starts a refresh after a 300 ms delay, which calls onRefresh and so triggers the first
        // load.
        mRefresh.autoRefresh(300);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> openPageWithArg(ComparisonDetailFragment.class, "bean", adapter.getItem(position)));
        // This layout is shown while the adapter holds no items, including before the first
        // response arrives.
        resultAdapter.setEmptyView(R.layout.loading_layout_empty2);
    }


    private void loadFaceData() {
        // The file at imagePath is sent as the form file field faceImage.
        RxHttpFormParam requestParam = RxHttp.postForm("shzl/api/faceRetrieval").addFile("faceImage", new File(imagePath));
        requestParam.asResponseList(FaceResultBean.class)
                .to(RxLife.to(this))
                .subscribe(new Consumer<List<FaceResultBean>>() {
                    @Override
                    public void accept(List<FaceResultBean> faceResults) throws Throwable {
                        showResults(faceResults);
                        // Both the success and the error path call mRefresh.finishRefresh(); keep
                        // them paired.
                        mRefresh.finishRefresh();
                    }
                }, throwable -> {
                    mRefresh.finishRefresh();
                    // A failed request shows the error message and leaves the current list as it
                    // is.
                    showToast(throwable.getMessage());
                });

    }

    private void showResults(List<FaceResultBean> list) {
        // An empty result keeps the items already shown and only shows a toast.
        if (list.size() > 0) {
            resultAdapter.setList(list);
        } else {
            ToastUtils.toast(getResString(R.string.comparison_data_empty));
        }
    }
}

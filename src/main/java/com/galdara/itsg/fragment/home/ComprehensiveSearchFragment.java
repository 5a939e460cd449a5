/*
 * Resident search screen. The user types a keyword and taps search, and the fragment posts paged
 * form requests to "shzl/relation/residentSearch" and lists the results. The search button, clear
 * button and refresh/load-more listeners share pageNum and keyword. requestSearch reads both at
 * call time, so each caller sets them first. Page 1 replaces the list and later pages append to
 * it. Tapping a row opens ComprehensiveSearchDetailFragment with that row under "bean".
 */
package com.galdara.itsg.fragment.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.ComprehensiveSearchAdapter;
import com.galdara.itsg.bean.SearchResult;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.PageList2;
import com.galdara.itsg.netconfig.ResponseParser;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

@Page(name = "综合搜索")
public class ComprehensiveSearchFragment extends BaseFragment {

    @BindView(R.id.mInput)
    EditText mInput;
    @BindView(R.id.mClear)
    ImageView mClear;
    @BindView(R.id.mSearch)
    Button mSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;

    /**
     * Page number that starts at 1. Search, clear and pull-to-refresh reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Sent as the form field pageSize, so each page asks for up to 20 results.
     */
    private String pageSize = "20";
    /**
     * Only the search and clear clicks set this. Refresh and load-more reuse the last searched
     * text, not what is currently in the box.
     */
    private String keyword;

    private ComprehensiveSearchAdapter adapter = new ComprehensiveSearchAdapter();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_colligate_search;
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mRecyclerView.setAdapter(adapter);
        // The item goes under the key "bean", which the detail fragment reads with getParcelable.
        adapter.setOnItemClickListener(((adapter, view, position) -> openPageWithArg(ComprehensiveSearchDetailFragment.class, "bean",
                adapter.getItem(position))));

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change shows the clear icon, deletions included. afterTextChanged then hides
                // it again when the trimmed text is empty, so typing only spaces shows the icon
                // and then hides it.
                mClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(mInput.getText().toString().trim())) {
                    mClear.setVisibility(View.GONE);
                }
            }
        });

        // Clearing empties the box, sets keyword to the trimmed empty text and resets to page 1.
        // It empties the list without sending a request.
        mClear.setOnClickListener(view -> {
            mInput.setText("");
            pageNum = 1;
            keyword = mInput.getText().toString().trim();
            adapter.setList(null);
        });

        mSearch.setOnClickListener(view -> {
            keyword = mInput.getText().toString().trim();
            // An empty keyword sends no request. The refresh indicator is finished in case a pull
            // started this path.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils.toast(getResString(R.string.input_search_key));
                mRefresh.finishRefresh();
            } else {
                pageNum = 1;
                requestSearch();
            }
        });

        // Pull-to-refresh reloads page 1 and load-more asks for the next page, both with the
        // stored keyword.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                requestSearch();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                requestSearch();
            }
        });
    }

    /**
     * Posts name, pageNum and pageSize as a form and parses the reply into a PageList2 of
     * SearchResult. RxLife.to(this) ties the subscription to the fragment's lifecycle.
     */
    private void requestSearch() {
        RxHttp.postForm("shzl/relation/residentSearch")
                .add("name", keyword)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asParser(new ResponseParser<PageList2<SearchResult>>(ParameterizedTypeImpl.get(PageList2.class,
                        SearchResult.class)))
                .doOnSubscribe(disposable -> {
                })
                .to(RxLife.to(this))
                .subscribe(searchPageList -> {
                    // Both indicators are finished whatever the result, so neither the refresh nor
                    // the load-more animation is left running.
                    finishRefresh();
                    List<SearchResult> resultList = searchPageList.getDatas();
                    if (resultList != null && !resultList.isEmpty()) {
                        // For example, page 1 replaces whatever rows are shown, while page 2 is
                        // added after the first 20.
                        if (pageNum == 1) {
                            adapter.setList(resultList);
                        } else {
                            adapter.addData(resultList);
                        }
                    } else {
                        // An empty first page empties the list, so an earlier keyword's rows go.
                        if (pageNum == 1) {
                            adapter.setList(null);
                        }
                        ToastUtils.toast(getResString(R.string.no_data));
                    }
                }, throwable -> {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    finishRefresh();
                    // The error's own message is shown to the user.
                    showToast(throwable.getMessage());
                });
    }

    /**
     * Stops both the load-more and refresh indicators. It is called after every outcome, whichever
     * of the two started the request.
     */
    private void finishRefresh() {
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
    }
}

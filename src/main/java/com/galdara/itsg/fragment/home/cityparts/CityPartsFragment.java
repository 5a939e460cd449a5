/*
 * Shows a paged list of city parts that can be filtered by category, by type and by a search
 * keyword, and opens the detail page or the add page from it. initViews wires the list adapter,
 * the refresh/load-more listener and the search box, and the auto-refresh then calls onRefresh,
 * which goes to loadParts. categoryCode, typeCode, searchKeyword and pageNum are shared state:
 * each filter change calls onRefresh, which resets pageNum to 1 and resends every current filter.
 * The category and type pickers are popups anchored under the divider, and their item taps come
 * back through the same onItemClick as the main list. The type picker needs a category first,
 * because its request sends categoryCode as the parent.
 */
package com.galdara.itsg.fragment.home.cityparts;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.galdara.itsg.adapter.CityPartsAdapter;
import com.galdara.itsg.adapter.PartsCategoryAdapter;
import com.galdara.itsg.adapter.PartsTypeAdapter;
import com.galdara.itsg.bean.CityPartsBean;
import com.galdara.itsg.bean.EventLevelBean;
import com.galdara.itsg.bean.PartsTypeBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.PopupLayer;

import rxhttp.RxHttp;

/**
 * The fragment is its own listener for list taps, pull-to-refresh and load-more, search-box key
 * presses and text changes.
 */
@Page(name = "城市部件")
public class CityPartsFragment extends BaseFragment implements OnItemClickListener, OnRefreshLoadMoreListener, View.OnKeyListener, TextWatcher {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.emptyText)
    TextView emptyText;
    @BindView(R.id.empty)
    View emptyView;

    private CityPartsAdapter cityPartsAdapter;
    private PartsCategoryAdapter partsCategoryAdapter;
    private PartsTypeAdapter partsTypeAdapter;
    private Layer categoryLayer;
    private Layer typeLayer;
    /**
     * Both codes are null until a pick or a reset, which sets them; an empty string marks a
     * cleared filter, and they are sent as the sortP and sortS form fields.
     */
    private String categoryCode;
    private String typeCode;
    private String searchKeyword;
    /**
     * pageSize is also the end-of-data test: a load-more page with fewer than 20 records stops
     * further paging.
     */
    private int pageSize = 20;
    /**
     * 1-based page index. onRefresh resets it to 1, onLoadMore raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_add_common) {
            @Override
            public void performAction(View view) {
                // New parts come back to this list through the "addPartsSuccess" message handled
                // in getEventBus.
                openPage(AddCityPartsFragment.class);
            }
        });
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_parts;
    }

    @Override
    protected void initViews() {
        emptyText.setText("没有查询到此部件");
        WidgetUtils.initRecyclerView(recyclerView, 0);
        cityPartsAdapter = new CityPartsAdapter();
        recyclerView.setAdapter(cityPartsAdapter);
        cityPartsAdapter.setOnItemClickListener(this);
        smartLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh starts the refresh gesture, which calls onRefresh; this is the only place
        // the first page is requested.
        smartLayout.autoRefresh();
        etSearch.setOnKeyListener(this);
        etSearch.addTextChangedListener(this);
    }

    @OnClick({R.id.llCategory, R.id.llType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCategory:
                showCategoryPopup();
                break;
            case R.id.llType:
                if (tvCategory.getText().equals("部件类别")) {
                    ToastUtils.toast("请先选择部件类别");
                    return;
                }
                showTypePopup();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The main list and both picker lists share this listener, so the adapter's class decides
        // which kind of item was tapped.
        if (adapter instanceof PartsCategoryAdapter) {
            EventLevelBean eventLevelBean = (EventLevelBean) adapter.getItem(position);
            categoryCode = eventLevelBean.getDictCode();
            tvCategory.setText(eventLevelBean.getDictLabel());
            // A new category makes the old type meaningless, so the type label goes back to its
            // placeholder and typeCode is cleared before reloading.
            tvType.setText("部件类型");
            typeCode = "";
            onRefresh(smartLayout);
            // The popup is dismissed only if it is still showing, after the reload has been
            // started.
            if (categoryLayer.isShow()) {
                categoryLayer.dismiss();
            }
        } else if (adapter instanceof PartsTypeAdapter) {
            PartsTypeBean partsTypeBean = (PartsTypeBean) adapter.getItem(position);
            typeCode = partsTypeBean.getDictValue();
            tvType.setText(partsTypeBean.getDictLabel());
            onRefresh(smartLayout);
            if (typeLayer.isShow()) {
                typeLayer.dismiss();
            }
        } else if (adapter instanceof CityPartsAdapter) {
            CityPartsBean.RecordsBean recordsBean = (CityPartsBean.RecordsBean) adapter.getItem(position);
            Bundle bundle=new Bundle();
            // The id is passed under "partsId", the key that PartsDetailFragment's injector reads
            // into partId.
            bundle.putInt("partsId",recordsBean.getId());
            openPage(PartsDetailFragment.class,bundle);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after the first page pageNum goes from 1 to 2 and page 2 is requested; if
        // that fails, the error handler puts it back to 1.
        pageNum++;
        loadParts(searchKeyword, pageSize, pageNum, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadParts(searchKeyword, pageSize, pageNum, true);
    }

    /**
     * Posts the current filters and paging; isRefresh decides whether the result replaces the list
     * or is appended to it. RxLife.to(this) ties the subscription to the fragment's lifecycle, so
     * the callbacks are dropped once the fragment is gone instead of touching unbound views.
     */
    private void loadParts(String queryCon, int pageSize, int pageNum, boolean isRefresh) {
        RxHttp.postForm(Url.cityComponentsList).
                add("sortP", categoryCode).
                add("sortS", typeCode).
                add("condition", queryCon).
                add("pageSize", pageSize).
                add("pageNum", pageNum).asResponse(CityPartsBean.class).
                to(RxLife.to(this)).
                subscribe(cityPartsBean -> {
                    List<CityPartsBean.RecordsBean> list = cityPartsBean.getRecords();
                    // A refresh replaces all rows and shows the empty view only when the first
                    // page has no records.
                    if (isRefresh) {
                        cityPartsAdapter.setList(list);
                        smartLayout.finishRefresh(true);
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Load-more appends rows. With pageSize 20, a page of 13 records ends
                        // paging; a full page of 20 allows another try, and if that next page is
                        // empty, 0 < 20 ends it.
                        cityPartsAdapter.addData(list);
                        if (list.size() < pageSize) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // The refresh indicator is stopped on any failure; load-more failures also
                    // need the extra handling below.
                    smartLayout.finishRefresh(false);
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) {
                        // this.pageNum is needed because the parameter pageNum shadows the field;
                        // lowering the parameter would not change what the next load-more
                        // requests.
                        this.pageNum--;
                        smartLayout.finishLoadMore(false);
                    }
                    ToastUtils.toast(throwable.getMessage());
                });

    }

    private void showCategoryPopup() {
        // Both pickers anchor under the divider below the filter bar and drop down from the top
        // with a dimmed background.
        PopupLayer popupLayer = AnyLayer.popup(findViewById(R.id.viewDivider));
        popupLayer.align(Align.Direction.VERTICAL,
                Align.Horizontal.CENTER,
                Align.Vertical.BELOW,
                true);
        popupLayer.cancelableOnTouchOutside(true);
        popupLayer.backgroundDimDefault();
        popupLayer.contentView(R.layout.layout_part_category);
        popupLayer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(@NonNull View content) {
                return AnimatorHelper.createTopInAnim(content);
            }

            @Override
            public Animator createOutAnimator(@NonNull View content) {
                return AnimatorHelper.createTopOutAnim(content);
            }
        });
        // Each call builds a new PopupLayer, so this runs on every show, creating a fresh adapter
        // and reloading the categories.
        popupLayer.onInitialize(layer -> {
            RecyclerView rvPartName = layer.getView(R.id.rvPartName);
            WidgetUtils.initRecyclerView(rvPartName, 0);
            partsCategoryAdapter = new PartsCategoryAdapter();
            rvPartName.setAdapter(partsCategoryAdapter);
            partsCategoryAdapter.setOnItemClickListener(this);
            loadCategories();
        });
        // The Reset button clears both codes and restores both placeholder labels, which makes
        // onViewClicked block the type picker again, then reloads the unfiltered list and
        // dismisses the popup.
        popupLayer.onClickToDismiss((layer, v) -> {
            categoryCode = "";
            typeCode = "";
            tvCategory.setText("部件类别");
            tvType.setText("部件类型");
            onRefresh(smartLayout);

        }, R.id.tvReset);
        // Kept so onItemClick can dismiss the popup after a pick.
        categoryLayer = popupLayer;
        popupLayer.show();
    }

    private void showTypePopup() {
        PopupLayer popupLayer = AnyLayer.popup(findViewById(R.id.viewDivider));
        popupLayer.align(Align.Direction.VERTICAL,
                Align.Horizontal.CENTER,
                Align.Vertical.BELOW,
                true);
        popupLayer.cancelableOnTouchOutside(true);
        popupLayer.backgroundDimDefault();
        popupLayer.contentView(R.layout.layout_part_category);
        popupLayer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(@NonNull View content) {
                return AnimatorHelper.createTopInAnim(content);
            }

            @Override
            public Animator createOutAnimator(@NonNull View content) {
                return AnimatorHelper.createTopOutAnim(content);
            }
        });
        popupLayer.onInitialize(layer -> {
            // The type picker reuses the category popup's layout and its rvPartName list.
            RecyclerView rvPartType = layer.getView(R.id.rvPartName);
            WidgetUtils.initRecyclerView(rvPartType, 0);
            partsTypeAdapter = new PartsTypeAdapter();
            rvPartType.setAdapter(partsTypeAdapter);
            partsTypeAdapter.setOnItemClickListener(this);
            // Types are fetched again on each show, for whatever categoryCode is current at that
            // moment.
            loadPartsTypes();
        });

        typeLayer = popupLayer;
        popupLayer.show();
    }

    private void loadCategories() {
        RxHttp.get(Url.dictDataSecondary).
                add("dictType", "sort_p").
                asResponseList(EventLevelBean.class).
                to(RxLife.to(this)).
                subscribe(eventLevelBeans -> partsCategoryAdapter.setList(eventLevelBeans), throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    private void loadPartsTypes() {
        RxHttp.postForm(Url.componentsSortList).
                add("parentValue", categoryCode).
                asResponseList(PartsTypeBean.class).
                to(RxLife.to(this)).
                subscribe(partsTypeBeans -> partsTypeAdapter.setList(partsTypeBeans), throwable -> ToastUtils.toast(throwable.getMessage()));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter searches, so one press triggers one reload rather than one
        // for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // An empty box only shows a toast here; clearing the keyword is handled in
            // afterTextChanged.
            if (!TextUtils.isEmpty(etSearch.getText())) {
                searchKeyword = etSearch.getText().toString();
                onRefresh(smartLayout);
            } else {
                ToastUtils.toast("请输入搜索内容");
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it as
        // usual.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing does not search by itself; only emptying the box drops the keyword and reloads
        // the full list.
        if (s.length()==0){
            searchKeyword="";
            onRefresh(smartLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(String addPartsSuccess){
        // EventBus hands every posted String to this method on the main thread, and only this
        // exact value triggers a reload.
        if ("addPartsSuccess".equals(addPartsSuccess)){
            onRefresh(smartLayout);
        }
    }
}

/*
 * Shows the details of one search result that arrives as the Parcelable argument "bean". initViews
 * loads the result's face photo into the image view with Glide, then fills a recycler view. The
 * row titles come from a string array resource and the values come from buildDetailList, and both
 * lists go to the adapter together.
 */
package com.galdara.itsg.fragment.home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.CommonTitleContentAdapter;
import com.galdara.itsg.bean.SearchResult;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.utils.ImageHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Page(name = "详情")
public class ComprehensiveSearchDetailFragment extends BaseFragment {

    private CommonTitleContentAdapter adapter = new CommonTitleContentAdapter();

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_layout;
    }

    @Override
    protected void initViews() {
        // The fragment must be opened with a "bean" argument. Without arguments, or without that
        // key, the next lines throw a NullPointerException.
        SearchResult bean = getArguments().getParcelable("bean");
        // The head_default image shows while the photo loads and stays if loading fails.
        Glide.with(this).load(ImageHelper.getImageUrl(bean.getFacePhoto()))
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(mImageView);
        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        mRecyclerView.setAdapter(adapter);
        List<String> titleList = Arrays.asList(ResUtils.getStringArray(R.array.comprehensive_search_detail));
        List<String> detailList = buildDetailList(bean);
        adapter.setTitlesAndData(titleList, detailList);
    }

    /**
     * Builds eight values in a fixed order: name, sex, nation, mobile, identity number, domicile,
     * address and city name. Each getter's value is added as it is, nulls included.
     */
    private List<String> buildDetailList(SearchResult bean) {
        List<String> result = new ArrayList<>();
        result.add(bean.getName());
        // "0" becomes 男. Any other value, including null, becomes 女, because "0".equals(...) never
        // throws on null.
        result.add("0".equals(bean.getSex()) ? "男" : "女");
        result.add(bean.getNation());
        result.add(bean.getMobile());
        result.add(bean.getIdentityNum());
        result.add(bean.getDomicile());
        result.add(bean.getAddress());
        result.add(bean.getCityName());
        return result;
    }

}

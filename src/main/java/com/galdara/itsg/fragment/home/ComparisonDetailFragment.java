/*
 * Shows a person's photo and name from the FaceResultBean passed under "bean", with five tab pages
 * below that are built from the bean's id. A horizontal RecyclerView of titles and icons acts as
 * the tab strip. Clicking a title moves the ViewPager2, and a page change moves the selected
 * title, which keeps the two in step. The title strings come from a resource array and must line
 * up by index with iconResIds and with the list from buildFragments.
 */
package com.galdara.itsg.fragment.home;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdara.itsg.R;
import com.galdara.itsg.adapter.FragmentsAdapter;
import com.galdara.itsg.adapter.TitleAdapter;
import com.galdara.itsg.bean.FaceResultBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.fragment.home.comparison.BasicInfoFragment;
import com.galdara.itsg.fragment.home.comparison.CarInfoFragment;
import com.galdara.itsg.fragment.home.comparison.FamilyRelationsFragment;
import com.galdara.itsg.fragment.home.comparison.HouseInfoFragment;
import com.galdara.itsg.fragment.home.comparison.TrajectoryFragment;
import com.galdara.itsg.utils.ImageHelper;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Page(name = "人员信息")
public class ComparisonDetailFragment extends BaseFragment {

    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mViewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FragmentsAdapter pagerAdapter;
    private TitleAdapter titleAdapter = new TitleAdapter();

    private FaceResultBean faceBean;

    /**
     * Icon i belongs to page i of buildFragments, so both lists must keep the same order and the
     * same length of five.
     */
    private int[] iconResIds = {
            R.drawable.select_basic,
            R.drawable.select_family,
            R.drawable.select_car,
            R.drawable.select_house,
            R.drawable.select_out

    };

    @Override
    protected int getLayoutId() {
        return R.layout.comparison_detail_layout;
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
        // The bean must arrive as a Parcelable under "bean", as ComparisonResultFragment passes it
        // when a match is tapped.
        faceBean = getArguments().getParcelable("bean");
        // head_default is shown while the photo loads and also when it fails to load.
        Glide.with(this).load(ImageHelper.getImageUrl(faceBean.getFacePhoto())).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).into(mImageView);

        mName.setText(faceBean.getName());

        // The pages are built from faceBean, so this step must come after the argument is read.
        pagerAdapter = new FragmentsAdapter(buildFragments(), getActivity());
        mViewPager.setAdapter(pagerAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(titleAdapter);

        titleAdapter.setTitlesWithIcons(Arrays.asList(getResources().getStringArray(R.array.comparison_detail_tab_title)), iconResIds);
        // Marks the title of the starting page as selected before any swipe has happened.
        titleAdapter.setSelectedPosition(mViewPager.getCurrentItem());

        initListeners();
    }

    protected void initListeners() {
        // Clicking title n shows page n.
        titleAdapter.setOnItemClickListener((adapter, view, position) -> mViewPager.setCurrentItem(position));

        /**
         * 监听ViewPager画面的滑动
         */
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping to a page highlights the title at the same index.
                titleAdapter.setSelectedPosition(position);
            }
        });

        // Keeps one page on each side of the visible one alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    /**
     * Each page receives only the person's id and loads its own data from it.
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BasicInfoFragment.newInstance(faceBean.getId()));
        fragments.add(FamilyRelationsFragment.newInstance(faceBean.getId()));
        fragments.add(CarInfoFragment.newInstance(faceBean.getId()));
        fragments.add(HouseInfoFragment.newInstance(faceBean.getId()));
        fragments.add(TrajectoryFragment.newInstance(faceBean.getId()));

        return fragments;
    }



}

/*
 * Shows one wanted-order record on a detail page. The record arrives as the "keyWantedItem" page
 * argument and is placed into item by XRouter injection in injectArguments; initViews then copies
 * its fields into the bound views. initViews dereferences item and every bound view, so the
 * injection and the view binding must both have happened before it runs.
 */
package com.galdara.itsg.fragment.home;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdara.itsg.R;
import com.galdara.itsg.bean.WantedOrderBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;

/*
 * 通缉令详情界面
 */
@Page(name = "通缉令", params = "keyWantedItem")
public class WantedDetailFragment extends BaseFragment {

    @BindView(R.id.rivAvatar)
    ImageView rivAvatar;
    @BindView(R.id.tvBasicInfo)
    TextView tvBasicInfo;
    @BindView(R.id.tvPermanentAddress)
    TextView tvPermanentAddress;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tvCaseTitle)
    TextView tvCaseTitle;
    @BindView(R.id.tvCaseDescribe)
    TextView tvCaseDescribe;
    @BindView(R.id.tvContacts)
    TextView tvContacts;
    @BindView(R.id.tvSuspect)
    TextView tvSuspect;

    /**
     * Filled only when a SerializationService is registered; otherwise it stays null, and
     * initViews requires it to be non-null.
     */
    @AutoWired(name = "keyWantedItem")
    WantedOrderBean.RecordsBean item;

    @Override
    protected void injectArguments() {
        XRouter.getInstance().inject(this);
    }

    @Override
    protected TitleBar createTitleBar() {
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wanted_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // The photo value is appended to Url.baseUrl to form the address the image loader fetches
        // into the avatar view.
        ImageLoader.get().loadImage(rivAvatar, Url.baseUrl + item.getWantedPhoto());

        tvSuspect.setText( "嫌疑人" + item.getName() + "照片");
        // Builds "name  sex  nation  birthday" with two spaces between parts; a sex of "0" shows 男
        // and any other value shows 女, so "1" gives 女.
        tvBasicInfo.setText(item.getName() + "  "
                + (!item.getSex().equals("0") ? "女" : "男" )  + "  "+
                item.getNation() + "  "
                + item.getBirthday());
        tvPermanentAddress.setText(item.getDomicile());
        tvIDCard.setText(item.getIdentityNum());
        tvCaseTitle.setText(item.getTitle());
        tvCaseDescribe.setText(item.getDetailed());
        // Produces two contact lines, each "name - number", separated by a newline.
        tvContacts.setText(item.getMobileName()+" - "+item.getMobile()
                + "\n" + item.getMobilesName()+" - "+item.getMobiles());

    }

    @OnClick(R.id.rivAvatar)
    public void onViewClicked() {

    }
}

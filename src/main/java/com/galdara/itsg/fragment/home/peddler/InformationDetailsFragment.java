/*
 * Shows one peddler's details. The page is opened with a "peddlerId" argument, autoWire copies it
 * into peddlerId through XRouter, and initViews posts it to the server and fills the bound text
 * views from the reply. The reply is a list: the first element holds the person's fields and the
 * second holds the stall's. A loading dialog is shown when the request subscribes and is dismissed
 * on both success and error; an error also shows the throwable's message as a toast.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.galdara.itsg.R;
import com.galdara.itsg.bean.PeddlerDetailsBean;
import com.galdara.itsg.core.BaseFragment;
import com.galdara.itsg.netconfig.Url;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.progress.loading.IMessageLoader;
import com.xuexiang.xutil.tip.ToastUtils;

import rxhttp.RxHttp;

@Page(name = "商贩详情", params = {"peddlerId"})
public class InformationDetailsFragment extends BaseFragment {

    @BindView(R.id.ivVendors)
    ImageView ivVendors;
    @BindView(R.id.tvImage)
    TextView tvImage;
    @BindView(R.id.tvPapersType)
    TextView tvPapersType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDateOfBirth)
    TextView tvDateOfBirth;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvCurrentResidence)
    TextView tvCurrentResidence;
    @BindView(R.id.tvDomicile)
    TextView tvDomicile;
    @BindView(R.id.tvStall)
    TextView tvStall;
    @BindView(R.id.tvModeOfOperation)
    TextView tvModeOfOperation;
    @BindView(R.id.tvHaveLicence)
    TextView tvHaveLicence;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    // Filled only by the XRouter injector in autoWire, from the "peddlerId" argument; it stays 0
    // if the argument is absent.
    @AutoWired
    int peddlerId;

    // Created when the request subscribes and dismissed in either callback, so both callbacks rely
    // on the subscribe step having run first.
    private IMessageLoader messageLoader;

    @Override
    protected TitleBar createTitleBar() {
        // Immersive bar 45 dp high with a back-arrow icon, the same setup the other pages in this
        // package use.
        TitleBar titleBar = super.createTitleBar().setImmersive(true);
        titleBar.setHeight(DensityUtils.dp2px(45.0F));
        titleBar.setLeftImageResource(R.drawable.ic_go_back);
        return titleBar;
    }

    @Override
    protected void autoWire() {
        // initViews reads peddlerId, so this injection has to have happened by then; otherwise the
        // request carries id 0.
        XRouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_details;
    }

    @Override
    protected void initViews() {
        loadDetails(peddlerId);
    }



    private void loadDetails(int peddlerId) {
        // The form carries a fixed "residentType" value and the id, and the reply is requested as
        // a list of PeddlerDetailsBean. RxLife.to(this) ties the subscription to this fragment's
        // lifecycle, so the callbacks stop once it is gone.
        RxHttp.postForm(Url.specialUpdate)
                .add("residentType", "ldtf")
                .add("id", peddlerId)
                .asResponseList(PeddlerDetailsBean.class)
                .doOnSubscribe(disposable -> {
                    messageLoader = getMessageLoader();
                    messageLoader.show();
                })
                .to(RxLife.to(this))
                .subscribe(peddlerDetailsBeans -> {
                    messageLoader.dismiss();
                    // Element 0 holds the person and element 1 the stall, so the reply needs at
                    // least two elements.
                    PeddlerDetailsBean peddlerDetailsBean = peddlerDetailsBeans.get(0);
                    //图片加载方式
                    ImageLoader.get().loadImage(ivVendors, Url.baseUrl + peddlerDetailsBean.getResidentImage());
                    // Maps the server's identity-type code to a Chinese label; a code not listed
                    // here leaves tvPapersType unchanged.
                    switch (peddlerDetailsBean.getIdentityType()) {
                        case "MILITARYIDCARD":
                            tvPapersType.setText("军人身份证");
                            break;
                        case "PASSPORT":
                            tvPapersType.setText("护照");
                            break;
                        case "IDCARD":
                            tvPapersType.setText("身份证");
                            break;
                        case "HONGKONGIDCARD":
                            tvPapersType.setText("港澳居民往来内地通行证");
                            break;
                        case "TAIWANIDCARD":
                            tvPapersType.setText("台湾居民来往大陆通行证");
                            break;
                        case "HKB":
                            tvPapersType.setText("户口本");
                            break;
                    }
                    tvIDNumber.setText(peddlerDetailsBean.getIdentityNum());
                    tvUserName.setText(peddlerDetailsBean.getName());
                    tvPhone.setText(peddlerDetailsBean.getMobile());
                    tvDateOfBirth.setText(peddlerDetailsBean.getBirthday());
                    // Sex "0" shows 男 (male), and any other value shows 女 (female); getSex must
                    // not return null here.
                    tvSex.setText(peddlerDetailsBean.getSex().equals("0") ? "男" : "女");
                    tvNation.setText(peddlerDetailsBean.getNation());
                    tvCurrentResidence.setText(peddlerDetailsBean.getAddress());
                    // A null or empty domicile is shown as an empty string.
                    tvDomicile.setText(TextUtils.isEmpty(peddlerDetailsBean.getDomicile()) ? "" : peddlerDetailsBean.getDomicile());
                    // The second element supplies only the stall, operation mode, licence and
                    // remark fields.
                    PeddlerDetailsBean stallDetailsBean = peddlerDetailsBeans.get(1);
                    tvStall.setText(stallDetailsBean.getStallage());
                    tvModeOfOperation.setText(stallDetailsBean.getManage());
                    // A licence flag of 0 shows 有 ("has"), and any other number shows 无 ("none").
                    tvHaveLicence.setText(stallDetailsBean.getLicense() == 0 ? "有" : "无");
                    tvRemarks.setText(stallDetailsBean.getRemark());
                }, throwable -> {
                    // Dismisses the loader opened in doOnSubscribe before showing the error
                    // message.
                    messageLoader.dismiss();
                    ToastUtils.toast(throwable.getMessage());
                });


    }
}

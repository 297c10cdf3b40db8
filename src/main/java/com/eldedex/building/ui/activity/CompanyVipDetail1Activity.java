/*
 * Styles the first VIP company detail page on top of the shared detail base: purple item
 * backgrounds, white item text and its own QR code background. A scroll listener colors the title
 * bar once the page scrolls far enough, and the counts are drawn as labels that come before their
 * numbers.
 */
package com.eldedex.building.ui.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.ui.views.MyScrollView;
import com.eldedex.building.util.AppUtil;

public class CompanyVipDetail1Activity extends BaseCompanyDetailActivity {

    @BindView(R.id.layout_content)
    MyScrollView mScrollView;
    @BindView(R.id.rl_title)
    View titleLayout;

    @Override
    public void applyStyle() {
        // These fields are read by the base class when it draws the item rows, so they must be set
        // in applyStyle.
        itemBackgroundRes = R.drawable.round_purple_bg;
        itemTextColor = Color.WHITE;

        // applyStyle touches the bound views layoutQrcode and mScrollView, so it relies on binding
        // having happened before it is called.
        layoutQrcode.setBackgroundResource(R.mipmap.qrcode_bg2);
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                // When scrollY is 0, pxToDp gives 0, which is below 50, so the bar is transparent;
                // from 50 on, the parsed fixed color fills the bar.
                titleLayout.setBackgroundColor(AppUtil.pxToDp(activity, scrollY) >= 50 ? Color.parseColor("#424558") : Color.TRANSPARENT);
            }
        });
    }

    @Override
    public void onCollectStateChanged() {
        tvZan.setText("收藏 " + collectCount);
    }


    @Override
    public void onDetailLoaded() {
        // The collect label is drawn first, then the view and comment counts from enterpriseInfo.
        onCollectStateChanged();
        tvViewCount.setText("浏览 " + enterpriseInfo.getCountForView());
        tvCommentCount.setText("评论 " + enterpriseInfo.getCountForChat());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_vip1_detail;
    }
}

/*
 * Styles the third VIP company detail page: white item backgrounds, its own tag and QR code
 * backgrounds, orange QR text, black item text and tag text in vip3_main_color. The title bar
 * takes the tag text color once the scroll offset reaches 50 in pxToDp's units, and the counts go
 * through SpannableUtil.formatWithParens.
 */
package com.eldedex.building.ui.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.ui.views.MyScrollView;
import com.eldedex.building.util.AppUtil;
import com.eldedex.building.util.SpannableUtil;

/* 企业VIP详情 3 */
public class CompanyVipDetail3Activity extends BaseCompanyDetailActivity {

    @BindView(R.id.layout_content)
    MyScrollView mScrollView;
    @BindView(R.id.rl_title)
    View titleLayout;


    @Override
    public void applyStyle() {
        itemBackgroundRes = R.drawable.round_white_bg;
        tagBackgroundRes = R.drawable.company_detail_adapter_vip3_tag;

        layoutQrcode.setBackgroundResource(R.mipmap.qrcode_bg3);
        // tvQrDesc is a bound view, so this color is set right away, not left for the base to
        // apply later.
        tvQrDesc.setTextColor(getResources().getColor(R.color.orange));

        itemTextColor = getResources().getColor(R.color.common_black);
        // Besides the tags, this color is what the scroll listener paints onto the title bar.
        tagTextColor = getResources().getColor(R.color.vip3_main_color);


        mScrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                // For example, a scrollY whose pxToDp value is 50 or more paints the bar, and 0
                // keeps it transparent.
                if (AppUtil.pxToDp(activity, scrollY) >= 50) {
                    // tagTextColor is read at each scroll, not copied when the listener is made,
                    // so a later change to the field also changes the bar.
                    titleLayout.setBackgroundColor(tagTextColor);
                } else {
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }

    @Override
    public void onCollectStateChanged() {
        // The count is turned into text before it is paired with its label.
        tvZan.setText(SpannableUtil.formatWithParens("收藏", collectCount + ""));
    }

    @Override
    public void onDetailLoaded() {
        // The collect label comes first, then the view and comment counts from enterpriseInfo.
        onCollectStateChanged();
        tvViewCount.setText(SpannableUtil.formatWithParens("浏览", enterpriseInfo.getCountForView() + ""));
        tvCommentCount.setText(SpannableUtil.formatWithParens("评论", enterpriseInfo.getCountForChat() + ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_vip3_detail;
    }
}

/*
 * Styles the second VIP company detail page: white item backgrounds, its own tag and QR code
 * backgrounds, and black item text. A scroll listener colors the title bar once the offset reaches
 * 50 in pxToDp's units. The collect, view and comment counts each go through
 * SpannableUtil.buildHighlightedParens with a label and the count as text.
 */
package com.eldedex.building.ui.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.ui.views.MyScrollView;
import com.eldedex.building.util.AppUtil;
import com.eldedex.building.util.SpannableUtil;

/* 企业VIP详情 2 */
public class CompanyVipDetail2Activity extends BaseCompanyDetailActivity {

    @BindView(R.id.layout_content)
    MyScrollView mScrollView;
    @BindView(R.id.rl_title)
    View titleLayout;

    @Override
    public void applyStyle() {
        itemBackgroundRes = R.drawable.round_white_bg;
        tagBackgroundRes = R.drawable.round_vip2_tag_bg;
        layoutQrcode.setBackgroundResource(R.mipmap.qrcode_bg1);
        // The color is read from resources, so the item text follows whatever common_black is set
        // to.
        itemTextColor = getResources().getColor(R.color.common_black);

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                // Below 50 the bar stays transparent, and at 50 or more it takes the parsed fixed
                // color; for example, a scrollY of 0 keeps it clear.
                titleLayout.setBackgroundColor(AppUtil.pxToDp(activity, scrollY) >= 50 ? Color.parseColor("#303030") : Color.TRANSPARENT);
            }
        });

    }

    @Override
    public void onCollectStateChanged() {
        // The count is turned into text with + "" before it is passed next to its label.
        tvZan.setText(SpannableUtil.buildHighlightedParens("收藏", collectCount + ""));
    }

    @Override
    public void onDetailLoaded() {
        // The collect label comes first, then the view and comment counts read from
        // enterpriseInfo.
        onCollectStateChanged();
        tvViewCount.setText(SpannableUtil.buildHighlightedParens("浏览", enterpriseInfo.getCountForView() + ""));
        tvCommentCount.setText(SpannableUtil.buildHighlightedParens("评论", enterpriseInfo.getCountForChat() + ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_vip2_detail;
    }
}

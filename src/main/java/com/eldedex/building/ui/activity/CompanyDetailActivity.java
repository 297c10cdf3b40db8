/*
 * Fills the standard company detail page after the shared base class loads enterpriseInfo, showing
 * the area and the counts as plain numbers. applyStyle sets the tag colors the base uses, and
 * onCollectStateChanged redraws the collect count.
 */
package com.eldedex.building.ui.activity;

import android.graphics.Color;

import com.eldedex.building.R;
import com.eldedex.building.util.SpannableUtil;

public class CompanyDetailActivity extends BaseCompanyDetailActivity {

    @Override
    public void onDetailLoaded() {
        String province = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaProvince());
        String city = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaCity());
        String district = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaDistrict());

        // Null parts become empty strings, so a missing city yields the province, ten spaces, then
        // the district, and never the text "null".
        tvArea.setText(province + "     " + city + "     " +district);
        // Adding "" turns the numeric count into text, so setText gets a string rather than being
        // treated as a resource id.
        tvCommentCount.setText(enterpriseInfo.getCountForChat() + "");
        tvViewCount.setText(enterpriseInfo.getCountForView() + "");

        // The collect count is shown through the same method the base calls when the collect state
        // changes.
        onCollectStateChanged();
    }

    @Override
    public void applyStyle() {
        tagTextColor = Color.WHITE;
        tagBackgroundRes = R.drawable.company_detail_tag_bg;
    }

    @Override
    public void onCollectStateChanged() {
        tvZan.setText(collectCount + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_detail;
    }
}

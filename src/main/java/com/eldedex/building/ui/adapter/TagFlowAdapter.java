/*
 * Turns each string into a white text tag with the company-detail tag background for a flow
 * layout.
 */
package com.eldedex.building.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.eldedex.building.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<String> {
     private Activity context;
    private int tagBackground = R.drawable.company_detail_tag_bg;
    public TagFlowAdapter(Activity ctx,List<String> datas) {
        super(datas);
        this.context = ctx;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // A new TextView is built on each call, and no view is reused.
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(tag);
        // Uses the same background drawable resource for every tag.
        view.setBackgroundResource(tagBackground);
        return view;
    }
}

package com.eldedex.building.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;

/**
 * The category screen on its own, outside the main tabs: only the content container that its
 * binding needs. Nothing starts it.
 */
public class CategoryActivity extends BaseActivity {
    /**
     * activity_category must contain a view with id content. A non-nullable binding throws when
     * that view is missing.
     */
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}

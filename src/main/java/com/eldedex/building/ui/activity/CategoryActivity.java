package com.eldedex.building.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.ui.fragment.CategoryFragment;

/**
 * The category screen on its own, outside the main tabs. The intent's extras ("position" int,
 * "id" String) become the fragment's arguments.
 */
public class CategoryActivity extends BaseActivity {
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initViews() {
        // After a recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            CategoryFragment fragment = new CategoryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Maps each of the three post-type buttons to its typeStyle and opens the first publish step with
 * it.
 */
package com.eldedex.building.ui.activity;

import android.view.View;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;

/**
 * 发布: picks the kind of post (typeStyle 1 招聘, 2 证书/专家库, 3 商机) and goes on to the
 * first step of the publish form.
 */
public class PublishActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_recruit).setOnClickListener(this);
        findViewById(R.id.btn_certificate).setOnClickListener(this);
        findViewById(R.id.btn_business).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recruit:
                publish(1);
                break;
            case R.id.btn_certificate:
                publish(2);
                break;
            case R.id.btn_business:
                publish(3);
                break;
        }
    }

    private void publish(int typeStyle) {
        PublishFirstActivity.start(activity, typeStyle, null);
        // Because this screen finishes here, back from the publish form returns to the screen that
        // opened this chooser, not to the chooser itself.
        finish();
    }

    void onViewClicked() {
        // Only closes the screen, with no result set.
        finish();
    }
}

/*
 * Shows a screen whose login button opens LoginTwoActivity and whose back button closes it.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.eldedex.building.R;

/**
 * 登录1
 */
public class LoginOneActivity extends com.eldedex.building.base.BaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_login_one;
  }

  /**
   * Finishes the calling activity, so this screen replaces it and the user cannot go back to it.
   */
  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, LoginOneActivity.class));
    activity.finish();
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {

  }

  @Override
  @OnClick({R.id.btn_login, R.id.iv_back})
  public void onClick(View view) {
    // Both buttons close this screen; only login opens the next one.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_login:
        // This screen finishes after opening login, so it leaves the back stack.
        LoginTwoActivity.start(this);
        finish();
        break;
    }
  }
}

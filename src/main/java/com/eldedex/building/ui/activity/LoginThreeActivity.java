/*
 * Lets the user pick one of three user types, company (1), person (2) or worker (3), and saves a
 * change of type. The type passed in is preselected, and tapping an option only moves the selected
 * state among the three icons. On next, an unchanged type skips the server and closes the screen,
 * opening the main screen first unless the user is changing type. A changed type is sent through
 * loginApi.changeUserType. onResult opens LoginFourActivity with the same isChangeUser flag and
 * closes this screen.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldedex.building.R;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.ToastUtil;

public class LoginThreeActivity extends BaseActivity {
  @BindView(R.id.iv_company)
  ImageView ivCompany;
  @BindView(R.id.iv_worker)
  ImageView ivWorker;
  @BindView(R.id.iv_person)
  ImageView ivPerson;
  /**
   * Type the screen was opened with; on next it is compared with selectedType to decide whether
   * the server is called.
   */
  private int userType;
  private int selectedType;

  private boolean isChangeUser;

  Unbinder unbinder;

  public static void startWithType(Activity activity, int type, boolean isChangeUser) {
    Intent intent = new Intent(activity, LoginThreeActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("isChangeUser", isChangeUser);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_three);

    // Binding must come before selectType below, which sets the selected state on the bound image
    // views.
    unbinder = ButterKnife.bind(this);

    loadIntentExtras();

    selectType(selectedType);
  }

  private void loadIntentExtras() {
    this.isChangeUser = getIntent().getBooleanExtra("isChangeUser", false);

    // Without a "type" extra, 1, the company option, is preselected.
    userType = getIntent().getIntExtra("type", 1);
    this.selectedType = userType;
  }

  @OnClick({R.id.iv_back, R.id.ll_company, R.id.ll_person, R.id.ll_worker, R.id.btn_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        return;
      case R.id.ll_company:
        selectType(1);
        break;
      case R.id.ll_person:
        selectType(2);
        break;
      case R.id.ll_worker:
        selectType(3);
        break;
      case R.id.btn_next:
        // 更新登录用户的身份
        LogUtil.logError("userType=" + userType);
        // Example: opened with type 2 and person still selected, next skips changeUserType.
        if (userType == selectedType) {
          if (!this.isChangeUser) {
            MainActivity.start(this);
          }
          finish();
        } else {
          loginApi.changeUserType(selectedType);
        }
        break;
    }
  }

  private void selectType(int type) {
    this.selectedType = type;

    // All three are cleared first, so exactly one icon ends up selected for types 1 to 3; any
    // other value leaves none selected.
    this.ivCompany.setSelected(false);
    this.ivWorker.setSelected(false);
    this.ivPerson.setSelected(false);

    switch (type) {
      case 1:
        this.ivCompany.setSelected(true);
        break;
      case 2:
        this.ivPerson.setSelected(true);
        break;
      case 3:
        this.ivWorker.setSelected(true);
        break;
    }
  }


  @Override
  public void onResult(int type, Object data) {
    // Passes isChangeUser on, so LoginFourActivity posts its result instead of routing.
    LoginFourActivity.start(this, this.isChangeUser);
    finish();
  }

  @Override
  public void onError(int type, String error) {
    ToastUtil.show(this, error);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy and clears the ButterKnife bindings made in onCreate.
    unbinder.unbind();
  }

}

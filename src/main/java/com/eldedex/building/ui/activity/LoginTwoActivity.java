/*
 * Drives the phone-and-SMS login. Taps on get-code and login are checked locally, then handed to
 * loginApi, whose replies arrive in onResult and onError by type code. The code reply stores its
 * token in msgToken, which the later login call sends back. The login reply opens the identity
 * step with the returned user type and closes this screen.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.util.ToastUtil;

/**
 * 登录2：手机号和短信验证码。A code request returns the SMS token, which the login request sends
 * back with the code; a successful login goes on to choosing the identity.
 */
public class LoginTwoActivity extends BaseActivity implements View.OnClickListener {
  EditText etPhone;
  EditText etCode;

  /**
   * Token of the last SMS sent; null until a code has been requested.
   */
  private String msgToken;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, LoginTwoActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This must run first, because the base onCreate creates loginApi, which the click handlers
    // use.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_two);
    etPhone = findViewById(R.id.et_phone);
    etCode = findViewById(R.id.et_code);
    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.btn_get_code).setOnClickListener(this);
    findViewById(R.id.btn_login).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_get_code:
        if (checkPhone()) {
          loginApi.sendSmsCode(phone(), null, null);
        }
        break;
      case R.id.btn_login:
        // This is the same phone check as get-code, so a bad number stops here before the code
        // field is read.
        if (!checkPhone()) {
          return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
          ToastUtil.show(this, "请输入验证码");
        } else {
          // msgToken is still null if no code reply has arrived yet, and it is sent as is.
          loginApi.loginByMessage(phone(), code, msgToken);
        }
        break;
    }
  }

  private String phone() {
    return etPhone.getText().toString().trim();
  }

  private boolean checkPhone() {
    if (TextUtils.isEmpty(phone())) {
      ToastUtil.show(this, "请输入手机号");
      return false;
    }
    // Only the length is checked. A trimmed entry of 11 characters passes, while 10 or 12 get the
    // second message.
    if (phone().length() != 11) {
      ToastUtil.show(this, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  @Override
  public void onResult(int type, Object data) {
    if (type == loginApi.mobileSuccessCode) {
      msgToken = (String) data;
      ToastUtil.show(this, "验证码已发送");
    } else if (type == loginApi.loginSuccessCode) {
      // Finishing after the start means back does not return to this login screen once login has
      // succeeded.
      LoginThreeActivity.startWithType(this, ((LoginBean) data).getUserType(), false);
      finish();
    }
  }

  @Override
  public void onError(int type, String errMsg) {
    // Every failing request, code or login, ends in the same toast of the returned message.
    ToastUtil.show(this, errMsg);
  }
}

/*
 * Collects a user's real name, birth date, avatar and optional inviter phone and saves them to the
 * server. The screen starts either blank or prefilled from a LoginBean passed in, and a prefilled
 * inviter phone becomes read-only. The avatar is picked in a photo screen and uploaded on return;
 * the returned URL is kept in avatarUrl, which submitInfo both requires and sends. After a
 * successful save the result is either posted on RxBus, when the screen came with login data or
 * for a user change, or used to route a new user by type to the main screen and a follow-up form.
 */
package com.eldedex.building.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.imageupload.SelectPhotoFirstActivity;
import com.eldedex.building.ui.views.DatePickerDialog;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录4（完善个人信息页面）
 */
public class LoginFourActivity extends com.eldedex.building.base.BaseActivity {
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.et_realname)
  EditText etRealname;
  @BindView(R.id.tv_borndate)
  TextView tvBorndate;
  @BindView(R.id.et_invite_phone)
  EditText etInvitePhone;

  /**
   * True when opened through startWithLoginBean; it makes a successful save post on RxBus instead
   * of routing.
   */
  boolean hasLoginInfo;
  /**
   * Set only by start; startWithLoginBean leaves it false.
   */
  boolean isChangeUser;
  /**
   * Server URL of the avatar, set from login data or by a finished upload; while it is empty,
   * submitInfo refuses to send.
   */
  private String avatarUrl;
  /**
   * Saved birth date used to preset the picker; it may carry more than the date, see
   * showBirthDatePicker.
   */
  String birthDate;
  /**
   * Last date confirmed in the picker, passed to each new DatePickerDialog; null until one is
   * chosen.
   */
  private String selectedBirthDate;
  LoginBean loginInfo;

  public static void start(Activity activity, boolean isChangeUser) {
    Intent intent = new Intent(activity, LoginFourActivity.class);
    intent.putExtra("isChangeUser", isChangeUser);
    activity.startActivity(intent);
  }

  public static void startWithLoginBean(Activity activity, LoginBean loginInfo) {
    Intent intent = new Intent(activity, LoginFourActivity.class);
    intent.putExtra("info", loginInfo);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login_four;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {
    hasLoginInfo = getIntent().hasExtra("info");
    if (hasLoginInfo) {
      loginInfo = (LoginBean) getIntent().getSerializableExtra("info");
      avatarUrl = loginInfo.getUserAvatar();
      PicassoUtil.loadCircleImage(activity, avatarUrl, ivAvatar);
      etRealname.setText(loginInfo.getRealName());
      birthDate = loginInfo.getUserBornDate();
      tvBorndate.setText(birthDate);
      String invitePhone = loginInfo.getInviterPhoneNum();
      if (!TextUtils.isEmpty(invitePhone)) {
        etInvitePhone.setText(invitePhone);
        // A recorded inviter cannot be edited; the gray 0xFF888888 text marks the field as locked.
        etInvitePhone.setEnabled(false);
        etInvitePhone.setTextColor(0xFF888888);
      }
    }
    // Read in both modes; startWithLoginBean never sets it, so it is false there.
    isChangeUser = getIntent().getBooleanExtra("isChangeUser", false);
  }

  @Override
  @OnClick({R.id.iv_back, R.id.btn_next, R.id.iv_avatar, R.id.tv_borndate})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_avatar:
        pickAvatar();
        break;
      case R.id.tv_borndate:
        showBirthDatePicker();
        break;
      case R.id.btn_next:
        submitInfo();
        break;
    }
  }

  private void submitInfo() {
    String msg;
    // Checks run in the order name, birth date, avatar. The first one that fails sets msg and
    // falls through to the toast at the end. Values are trimmed first, so fields holding only
    // spaces fail.
    if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
      msg = "请输入昵称";
    } else if (TextUtils.isEmpty(tvBorndate.getText().toString().trim())) {
      msg = "请选择出生日期";
    } else if (TextUtils.isEmpty(avatarUrl)) {
      msg = "请上传头像";
    } else {
      Map<String, Object> params = new HashMap<>();
      params.put("RealName", etRealname.getText().toString().trim());
      params.put("UserAvatar", avatarUrl);
      params.put("UserBornDate", tvBorndate.getText().toString().trim());
      // Sent even when empty.
      params.put("InviterPhoneNum", etInvitePhone.getText().toString().trim());
      NetworkClient.getInstance().updateUserBaseInfo(params)
          .compose(this.bindToLifecycle())
          .subscribe(new ActivityObserver<ResponseInfo>(activity) {
            @Override
            public void onNext(ResponseInfo info) {
              // Only a success reply finishes the screen.
              if (info.state.equals("success")) {
                LoginBean userInfo = info.getDataInfo(LoginBean.class);
                // Users who came with login data or are changing type get the updated LoginBean
                // through RxBus to whoever listens; only a fresh sign-up is routed below.
                if (hasLoginInfo || isChangeUser) {
                  RxBus.getInstance().post(userInfo);
                } else {
                  // The sign-up ends in the main screen; the company and worker forms open over
                  // it, as the login screens before this one have all finished.
                  switch (userInfo.getUserType()) {          // 用户身份
                    case 1:         // 企业
                      MainActivity.start(activity);
                      startActivity(new Intent(activity, AddCompanyFirstActivity.class));
                      break;
                    case 3:         // 务工人员
                      MainActivity.start(activity);
                      AddSkilledWorkerActivity.start(activity);
                      break;
                    case 2:         // 个人及其他
                    default:
                      MainActivity.start(activity);
                      break;
                  }
                }
                // Finishes after every successful save, in both branches.
                finish();
              }
            }
          });
      // Returns so the toast below shows only for a failed check.
      return;
    }
    ToastUtil.show(msg);
  }

  private void showBirthDatePicker() {
    // selectedBirthDate stays null until a date has been confirmed in this dialog.
    final DatePickerDialog datePickerDialog = new DatePickerDialog(this, selectedBirthDate);
    // 没有已保存的出生日期时不预选
    if (birthDate != null && birthDate.length() >= 10) {
      // Keeps the first 10 characters, so a value such as 1990-05-12T00:00:00 becomes 1990-05-12
      // and splits into 1990, 05 and 12 for the year, month and day pickers. The shortened value
      // also replaces birthDate.
      birthDate = birthDate.substring(0, 10);
      LogUtil.logError("birthday=" + birthDate);
      String[] dateParts = birthDate.split("-");
      for (int i = 0; i < dateParts.length; i++) {
        LogUtil.logError("arr=" + dateParts[i]);
      }
      // A date that does not split into exactly three parts leaves the pickers unset.
      if (dateParts.length == 3) {
        datePickerDialog.yearPicker.setSelected(dateParts[0]);
        datePickerDialog.monthPicker.setSelected(dateParts[1]);
        datePickerDialog.dayPicker.setSelected(dateParts[2]);
      }
    }

    datePickerDialog.show();
    datePickerDialog.setCancelable(true);
    datePickerDialog.setCanceledOnTouchOutside(true);
    // 日期选择器回调
    datePickerDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Stored so the next DatePickerDialog is built with this date.
        selectedBirthDate = datePickerDialog.getSelectedDate();
        // The next opening presets the pickers from the date chosen here.
        birthDate = selectedBirthDate;
        // submitInfo reads the birth date from this text view, not from the fields.
        tvBorndate.setText(selectedBirthDate);
        datePickerDialog.dismiss();
      }
    });

    datePickerDialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        datePickerDialog.dismiss();
      }
    });
  }

  /**
   * Request code 4 must match the case in onActivityResult.
   */
  private void pickAvatar() {
    Intent intent = new Intent(this, SelectPhotoFirstActivity.class);
    intent.putExtra("SETTING_HEADER", "HEADER_RECT");
    intent.putExtra("HAS_RETURN_VALUE", true);
    startActivityForResult(intent, 4);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * The Disposable from subscribe is not kept; bindToLifecycle ends the upload stream with the
   * activity.
   */
  @SuppressLint("CheckResult")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 4:
        // A result with no data or an empty "cutPic" path is ignored; only a real file path is
        // uploaded.
        if (null == data) return;
        String filePath = data.getStringExtra("cutPic");
        if (TextUtils.isEmpty(filePath)) return;
        NetworkClient.getInstance().uploadPic(1, filePath)
            .compose(this.bindToLifecycle())
            .subscribe(new Consumer<ResponseInfo>() {
              @Override
              public void accept(ResponseInfo info) throws Exception {
                if (info.state.equals("success")) {
                  // The server's data field becomes the avatar URL, so submitInfo sends the
                  // uploaded address rather than the local file path.
                  avatarUrl = info.data;
                  PicassoUtil.loadCircleImage(activity, avatarUrl, ivAvatar);
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable e) throws Exception {
                // Errors in the upload stream show a network toast; a non-success reply changes
                // nothing.
                showToast("请求数据失败,请检测网络");
              }
            });
        break;
    }
  }


}

/*
 * Binds LoginFourActivity's views and clicks: etRealname and etInvitePhone are looked up as
 * fields, ivAvatar and tvBorndate are both fields and click targets, and iv_back and btn_next are
 * click targets only. Each of the four click listeners calls the same target.onClick, which tells
 * them apart by view id. unbind clears the fields and listeners and may run only once.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class LoginFourActivity_ViewBinding implements Unbinder {
  private LoginFourActivity target;

  private View ivAvatarView;
  private View ivBackView;
  private View btnNextView;
  private View tvBorndateView;

  @UiThread
  public LoginFourActivity_ViewBinding(final LoginFourActivity target, View source) {
    this.target = target;

    View view;
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.etInvitePhone = Utils.findRequiredViewAsType(source, R.id.et_invite_phone, "field 'etInvitePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView checks that the view found is an ImageView and throws with the given description if
    // not, so the layout's view type must match the field.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener drops clicks that come in quick succession before passing one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borndate, "field 'tvBorndate' and method 'onClick'");
    target.tvBorndate = Utils.castView(view, R.id.tv_borndate, "field 'tvBorndate'", TextView.class);
    tvBorndateView = view;
    // A click on the date text opens the picker through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealname = null;
    target.etInvitePhone = null;
    target.ivAvatar = null;
    target.tvBorndate = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvBorndateView.setOnClickListener(null);
    tvBorndateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

/*
 * Routes clicks on btn_login and iv_back in the given view to LoginOneActivity.onClick, and unbind
 * removes both listeners. No fields are assigned, since the activity declares no bound views.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class LoginOneActivity_ViewBinding implements Unbinder {
  private LoginOneActivity target;

  private View btnLoginView;
  private View ivBackView;

  @UiThread
  public LoginOneActivity_ViewBinding(final LoginOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both buttons must exist in the
    // layout passed in.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOneActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

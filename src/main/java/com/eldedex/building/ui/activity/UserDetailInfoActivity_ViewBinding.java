/*
 * Binds UserDetailInfoActivity's clicks. It runs the base binding, then routes clicks on the whole
 * source view to target.onClick through a debouncing listener. unbind clears that listener and the
 * target before handing off to the base unbind.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class UserDetailInfoActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
  private UserDetailInfoActivity target;

  private View viewSource;

  @UiThread
  public UserDetailInfoActivity_ViewBinding(final UserDetailInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;

    super.unbind();
  }
}

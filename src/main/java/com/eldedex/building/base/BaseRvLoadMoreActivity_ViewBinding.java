/*
 * Finds the required RecyclerView with id rv in the source view and stores it in the target's mRv,
 * so binding fails at once if the layout lacks it. unbind clears that field and this binding's own
 * reference.
 */
package com.eldedex.building.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedex.building.R;

/**
 * Binds the list mRv; subclass bindings call this constructor first and super.unbind() last.
 */
public class BaseRvLoadMoreActivity_ViewBinding implements Unbinder {
  private BaseRvLoadMoreActivity target;

  @UiThread
  public BaseRvLoadMoreActivity_ViewBinding(BaseRvLoadMoreActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRvLoadMoreActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}

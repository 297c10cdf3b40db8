/*
 * Assigns MeOpenVipActivity's RecyclerView field from the root view and sets it to null on unbind.
 * unbind works once only; a second call throws IllegalStateException.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class MeOpenVipActivity_ViewBinding implements Unbinder {
  private MeOpenVipActivity target;

  @UiThread
  public MeOpenVipActivity_ViewBinding(MeOpenVipActivity target, View source) {
    this.target = target;

    // Throws if the root view has no view with id rv or that view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeOpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mRv = null;
  }
}

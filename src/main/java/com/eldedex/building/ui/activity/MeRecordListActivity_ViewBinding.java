/*
 * Fills the activity's tab layout field from the view with id tabLayout once the base binding has
 * run, and unbind clears that field before handing off to the base class. A missing view makes
 * findRequiredViewAsType throw, and a second unbind throws IllegalStateException because target
 * was already set to null.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class MeRecordListActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
  private MeRecordListActivity target;

  @UiThread
  public MeRecordListActivity_ViewBinding(MeRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MeRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}

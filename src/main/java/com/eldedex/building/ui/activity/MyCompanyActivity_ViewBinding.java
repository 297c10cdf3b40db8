/*
 * Connects MyCompanyActivity's bound fields and click handler to views in its layout, and undoes
 * the connection in unbind. The constructor fills listView and emptyView and sends taps on the
 * right image through a debouncing listener to onClick. unbind can run once: it nulls those fields
 * and removes the listener.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.eldedex.building.R;

public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  private View rightImageView;

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when the id is missing from
    // the layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeMenuListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.rightImageView, "method 'onClick'");
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyCompanyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;

    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}

/*
 * Adds a debounced click binding from the title view to MyMessageActivity.onClick on top of the
 * base class's bindings. unbind clears this class's target and listener first, then lets the
 * superclass release its own bindings; a second call throws.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class MyMessageActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
  private MyMessageActivity target;

  private View titleView;

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleView, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleView.setOnClickListener(null);
    titleView = null;

    super.unbind();
  }
}

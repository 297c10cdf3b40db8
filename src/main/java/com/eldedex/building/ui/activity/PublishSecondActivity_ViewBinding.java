/*
 * Connects PublishSecondActivity to its layout. The constructor looks up three views into the
 * activity's fields and routes clicks on the category row, the next button and btn1 to the single
 * onClick, which tells them apart by view id. unbind reverses all of this and may run only once.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class PublishSecondActivity_ViewBinding implements Unbinder {
  private PublishSecondActivity target;

  private View companyCategoryView;
  private View nextView;
  private View addButtonView;

  @UiThread
  public PublishSecondActivity_ViewBinding(PublishSecondActivity target, View source) {
    this.target = target;

    target.attachLayout = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'attachLayout'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvCategory'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_main_business, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_company_category, "method 'onClick'");
    companyCategoryView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, which keeps a double tap on the next button from sending two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onClick'");
    // btn1 is the add-attachment button.
    addButtonView = view;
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
    // The target is cleared first, so a second call finds it null and throws instead of touching
    // released views.
    PublishSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attachLayout = null;
    target.tvCategory = null;
    target.etContent = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a reference
    // back to the activity.
    companyCategoryView.setOnClickListener(null);
    companyCategoryView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}

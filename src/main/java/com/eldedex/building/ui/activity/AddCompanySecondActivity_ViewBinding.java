/*
 * Binds AddCompanySecondActivity's views by id and routes clicks on seven views to its
 * onViewClicked; unbind reverses both steps. The constructor fails fast through the
 * Utils.findRequired helpers when a required view is missing or has the wrong type. It keeps each
 * clickable view in a field so that unbind can detach its listener later.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class AddCompanySecondActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then refuses a second call.
   */
  private AddCompanySecondActivity target;

  /**
   * This and the following view fields are kept only so unbind can remove their click listeners.
   */
  private View companyTempView;

  private View twoCodeView;

  private View arrowBackView;

  private View companyCategoryView;

  private View nextView;

  private View btn1View;

  private View btn2View;

  @UiThread
  public AddCompanySecondActivity_ViewBinding(final AddCompanySecondActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click listener.
    View view;
    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'bookLayout'", LinearLayout.class);
    target.demoLayout = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'demoLayout'", LinearLayout.class);
    // The description string is what Utils puts in its error when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_company_temp, "field 'llCompanyTemp' and method 'onViewClicked'");
    target.llCompanyTemp = Utils.castView(view, R.id.ll_company_temp, "field 'llCompanyTemp'", LinearLayout.class);
    companyTempView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvCategory'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.etMainBusiness = Utils.findRequiredViewAsType(source, R.id.et_main_business, "field 'etMainBusiness'", EditText.class);
    target.etCompanyProfile = Utils.findRequiredViewAsType(source, R.id.et_company_profile, "field 'etCompanyProfile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_two_code, "field 'ivTwoCode' and method 'onViewClicked'");
    target.ivTwoCode = Utils.castView(view, R.id.iv_two_code, "field 'ivTwoCode'", ImageView.class);
    twoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take only a click listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.ll_arrow_back, "method 'onViewClicked'");
    arrowBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_category, "method 'onViewClicked'");
    companyCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanySecondActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view tree.
    target.bookLayout = null;
    target.demoLayout = null;
    target.llCompanyTemp = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvTemp = null;
    target.etMainBusiness = null;
    target.etCompanyProfile = null;
    target.ivTwoCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    companyTempView.setOnClickListener(null);
    companyTempView = null;
    twoCodeView.setOnClickListener(null);
    twoCodeView = null;
    arrowBackView.setOnClickListener(null);
    arrowBackView = null;
    companyCategoryView.setOnClickListener(null);
    companyCategoryView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}

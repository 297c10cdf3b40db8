/*
 * Connects AddCompanyFirstActivity's view fields to the views in its layout and routes clicks on
 * the next button, logo, location label and back arrow to onViewClicked. The constructor looks up
 * each id in the source view and fails if a view is absent or of the wrong type. unbind reverses
 * this by nulling the fields and detaching the four listeners, and a second call throws.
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

public class AddCompanyFirstActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  private AddCompanyFirstActivity target;

  /**
   * These views are held so unbind can detach the click listeners set on them.
   */
  private View btnNextView;
  private View logoView;
  private View locationView;
  /**
   * The back arrow has no field on the activity, so this is its only reference.
   */
  private View backView;

  @UiThread
  public AddCompanyFirstActivity_ViewBinding(AddCompanyFirstActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout, and its message names the field.
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = view;
    btnNextView = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a fast double tap on next runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    // castView checks the type of the view already found, because the same lookup also serves the
    // click binding.
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etFixedPhone = Utils.findRequiredViewAsType(source, R.id.et_fixed_phone, "field 'etFixedPhone'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWebSite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebSite'", EditText.class);
    // The back arrow is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_arrow_back, "method 'onViewClicked'");
    backView = view;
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
    AddCompanyFirstActivity target = this.target;
    // A second unbind fails at once instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.etCompanyName = null;
    target.tvLocation = null;
    target.etDetailAddress = null;
    target.etName = null;
    target.etFixedPhone = null;
    target.etPhone = null;
    target.etWebSite = null;

    // Detaching the listeners drops their references to the activity through target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

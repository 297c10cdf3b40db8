/*
 * Connects LoginThreeActivity to its inflated layout. The constructor looks up three ImageView
 * fields and puts a debouncing click listener on five views. Each listener calls the activity's
 * onViewClicked with the tapped view, so that method has to tell the buttons apart by id. unbind
 * reverses both steps and may run only once. The five clicked views are kept here only so their
 * listeners can be removed later.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

/**
 * Binds the three identity icons of LoginThreeActivity and sends taps on back, the three identity
 * rows and next to onViewClicked.
 */
public class LoginThreeActivity_ViewBinding implements Unbinder {
  private LoginThreeActivity target;

  /**
   * The activity holds no field for these views; they are kept only so unbind can clear their
   * listeners.
   */
  private View ivBackView;
  private View llCompanyView;
  private View llPersonView;
  private View llWorkerView;
  private View btnNextView;

  @UiThread
  public LoginThreeActivity_ViewBinding(final LoginThreeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view has another type. A layout change therefore fails at bind time, not later.
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.ivWorker = Utils.findRequiredViewAsType(source, R.id.iv_worker, "field 'ivWorker'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener passes a fast double tap to onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onViewClicked'");
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    llPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_worker, "method 'onViewClicked'");
    llWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    LoginThreeActivity target = this.target;
    // A second call throws here. Clearing target before anything else marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.ivWorker = null;
    target.ivPerson = null;

    // Removing the listeners removes the anonymous classes, which hold the activity, from the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llWorkerView.setOnClickListener(null);
    llWorkerView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

/*
 * Connects SearchActivity to its layout on top of the bindings made by
 * BaseRvLoadMoreActivity_ViewBinding. The constructor calls the parent first, then binds the
 * search field, category toggle, history label and history list, and routes clicks on the toggle
 * and the back view to the activity's onClick. unbind releases this class's bindings before
 * handing over to the parent.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
  private SearchActivity target;

  private View cbAllView;
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The parent binds its own views first, so the base activity's fields are set before any of
    // these.
    super(target, source);

    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    // One lookup serves both the cbAll field and its click handler. castView checks that it really
    // is a TextView.
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", TextView.class);
    cbAllView = view;
    // The debouncing wrapper ignores clicks arriving while an earlier one is being handled, so a
    // quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of releasing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.cbAll = null;
    target.tvHistory = null;
    target.rvHistory = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent's unbind is called last, after this class's own fields and listeners are
    // released.
    super.unbind();
  }
}

/*
 * Binds CategoryFragment's own views on top of the bindings made by the base load-more fragment's
 * binding, and routes taps on the top picture, the back button, the title and the search icon to
 * the fragment's onClick(View). The super constructor binds the inherited views first. unbind()
 * clears this class's fields and listeners and then calls super.unbind() for the inherited ones; a
 * second call throws.
 */
package com.eldedex.building.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreFragment_ViewBinding;

public class CategoryFragment_ViewBinding extends BaseRvLoadMoreFragment_ViewBinding {
  /**
   * This is kept separately from the base binding's target and set to null by unbind() to mark
   * these bindings as cleared.
   */
  private CategoryFragment target;

  private View ivTopPicView;
  private View btnPreView;
  private View tvClassView;
  private View searchView;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_pic, "field 'ivTopPic' and method 'onClick'");
    target.ivTopPic = Utils.castView(view, R.id.iv_top_pic, "field 'ivTopPic'", ImageView.class);
    ivTopPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onClick'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onClick'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_area view is stored in the field named tvCity.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvCity'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The search icon has no fragment field; its view is kept only so that unbind() can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * This class's state is released before super.unbind(), which applies the same null-target check
   * to the base bindings.
   */
  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.ivTopPic = null;
    target.btnPre = null;
    target.tvClass = null;
    target.tvCity = null;
    target.mRefreshLayout = null;

    ivTopPicView.setOnClickListener(null);
    ivTopPicView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}

/*
 * Finds the company detail fragment's views in an inflated layout by resource id, assigns them to
 * the fragment's fields, and sends taps on eleven of them to the fragment's single onClick(View),
 * which tells them apart by view id. The constructor does every lookup in one pass, and unbind()
 * undoes it by nulling the fragment's fields and detaching each listener it set. The private view
 * fields exist so that unbind() can reach the clickable views again, including three that the
 * fragment keeps no field for. Bind once with the root view, then call unbind() once; a second
 * call throws.
 */
package com.eldedex.building.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.eldedex.building.R;

/**
 * Holds the bound fragment until unbind(); a null target marks bindings that have already been
 * cleared.
 */
public class BaseCompanyDetailFragment_ViewBinding implements Unbinder {
  private BaseCompanyDetailFragment target;

  /**
   * Clickable views are kept here so that unbind() can remove their listeners without going back
   * through the fragment's fields, which it nulls first.
   */
  private View zanView;
  private View phoneView;
  private View callView;
  private View commentCountView;
  private View bottomMsgView;
  private View bottomCollectView;
  private View bottomPhoneView;
  private View bottomCallView;
  private View backView;
  private View shareView;
  private View mapLayoutView;

  /**
   * source must be the inflated root that contains every id below. A required lookup that finds
   * nothing fails with an exception whose message carries the quoted field or method description,
   * so a layout that drops or renames an id fails here at bind time rather than later.
   */
  @UiThread
  public BaseCompanyDetailFragment_ViewBinding(BaseCompanyDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // A view that is both a field and a click source is found once as a plain View, cast to its
    // field type, remembered for unbind(), and given a debouncing listener that forwards to
    // target.onClick(v).
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    zanView = view;
    // The debouncing listener ignores a tap that arrives before the previous one's reset has run
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'tvMainBusiness'", TextView.class);
    target.tvCompanyProfile = Utils.findRequiredViewAsType(source, R.id.tv_company_profile, "field 'tvCompanyProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onClick'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.rvDemo = Utils.findRequiredViewAsType(source, R.id.rvDemo, "field 'rvDemo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_msg, "field 'tvBottomMsg' and method 'onClick'");
    target.tvBottomMsg = Utils.castView(view, R.id.tv_bottom_msg, "field 'tvBottomMsg'", TextView.class);
    bottomMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect, "field 'tvBottomCollect' and method 'onClick'");
    target.tvBottomCollect = Utils.castView(view, R.id.tv_bottom_collect, "field 'tvBottomCollect'", TextView.class);
    bottomCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLinkMen = Utils.findRequiredViewAsType(source, R.id.tv_link_men, "field 'tvLinkMen'", TextView.class);
    target.tvLinkAddress = Utils.findRequiredViewAsType(source, R.id.tv_link_address, "field 'tvLinkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_phone, "field 'tvBottomPhone' and method 'onClick'");
    target.tvBottomPhone = Utils.castView(view, R.id.tv_bottom_phone, "field 'tvBottomPhone'", TextView.class);
    bottomPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_call, "field 'tvBottomCall' and method 'onClick'");
    target.tvBottomCall = Utils.castView(view, R.id.tv_bottom_call, "field 'tvBottomCall'", TextView.class);
    bottomCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two containers are bound as plain View without a cast, so any view type carrying these
    // ids satisfies the binding.
    target.llMainBusiness = Utils.findRequiredView(source, R.id.ll_main_business, "field 'llMainBusiness'");
    target.llCompanyProfile = Utils.findRequiredView(source, R.id.ll_company_profile, "field 'llCompanyProfile'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Back, share and the map container have no fragment field and only get the click listener,
    // which is why their views are held solely in this class.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_layout, "method 'onClick'");
    mapLayoutView = view;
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
    BaseCompanyDetailFragment target = this.target;
    // Clearing target first makes a repeated unbind() fail fast with a clear message instead of
    // hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvZan = null;
    target.rvTag = null;
    target.tvCompany = null;
    target.tvArea = null;
    target.tvPhone = null;
    target.tvCall = null;
    target.tvMainBusiness = null;
    target.tvCompanyProfile = null;
    target.tvCommentCount = null;
    target.tvViewCount = null;
    target.rvBook = null;
    target.rvDemo = null;
    target.tvBottomMsg = null;
    target.tvBottomCollect = null;
    target.tvLinkMen = null;
    target.tvLinkAddress = null;
    target.tvBottomPhone = null;
    target.tvBottomCall = null;
    target.llMainBusiness = null;
    target.llCompanyProfile = null;
    target.mMapView = null;

    // Removing the listeners drops the views' references to the anonymous classes that point at
    // the fragment, so a view that outlives the fragment no longer keeps it reachable.
    zanView.setOnClickListener(null);
    zanView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    callView.setOnClickListener(null);
    callView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    bottomMsgView.setOnClickListener(null);
    bottomMsgView = null;
    bottomCollectView.setOnClickListener(null);
    bottomCollectView = null;
    bottomPhoneView.setOnClickListener(null);
    bottomPhoneView = null;
    bottomCallView.setOnClickListener(null);
    bottomCallView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
  }
}

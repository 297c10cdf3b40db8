/*
 * Connects SkilledWorkerDetailActivity to its layout. The constructor fills 22 view fields and
 * gives ten views a debouncing click listener that forwards to the activity's single onClick,
 * which must tell them apart by view id. Seven of the clicked views are also fields, set through
 * one findRequiredView followed by castView, so each lookup happens once. The other three, back,
 * share and the map area, are kept only here. unbind clears the fields and listeners and may run
 * only once.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.eldedex.building.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds SkilledWorkerDetailActivity's fields and its onClick handler to the layout's views;
 * unbind undoes it once.
 */
public class SkilledWorkerDetailActivity_ViewBinding implements Unbinder {
  private SkilledWorkerDetailActivity target;

  /**
   * These ten references exist only so unbind can remove the click listeners; the activity's own
   * fields are nulled separately.
   */
  private View viewIvAvatar;

  private View viewTvBottomCollect;

  private View viewTvBottomPhone;

  private View viewTvBottomMsg;

  private View viewTvViewCount;

  private View viewTvZan;

  private View viewTvBottomCall;

  private View viewIvBack;

  private View viewIbShare;

  private View viewMapLayout;

  @UiThread
  public SkilledWorkerDetailActivity_ViewBinding(final SkilledWorkerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view tells
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView throws if the view found on the line above is not an ImageView; it reuses that view
    // rather than searching again.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // ButterKnife's debouncing listener passes a fast double tap to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect, "field 'tvBottomCollect' and method 'onClick'");
    target.tvBottomCollect = Utils.castView(view, R.id.tv_bottom_collect, "field 'tvBottomCollect'", TextView.class);
    viewTvBottomCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_phone, "field 'tvBottomPhone' and method 'onClick'");
    target.tvBottomPhone = Utils.castView(view, R.id.tv_bottom_phone, "field 'tvBottomPhone'", TextView.class);
    viewTvBottomPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are plain field bindings with no click. Each throws at bind time if the id is absent
    // or the type differs.
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", TagFlowLayout.class);
    // mMapView is the Baidu map widget. This binding only assigns it and calls none of its
    // methods.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_msg, "field 'tvBottomMsg' and method 'onClick'");
    target.tvBottomMsg = Utils.castView(view, R.id.tv_bottom_msg, "field 'tvBottomMsg'", TextView.class);
    viewTvBottomMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Province, city and zone are three separate text views, each found on its own.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_count, "field 'tvViewCount' and method 'onClick'");
    target.tvViewCount = Utils.castView(view, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    viewTvViewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'tvMainBusiness'", TextView.class);
    target.tvCompanyProfile = Utils.findRequiredViewAsType(source, R.id.tv_company_profile, "field 'tvCompanyProfile'", TextView.class);
    // Like the six clicked views above, tvZan is bound as a field and as a click target alike.
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLinkAddress = Utils.findRequiredViewAsType(source, R.id.tv_link_address, "field 'tvLinkAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLinkMen = Utils.findRequiredViewAsType(source, R.id.tv_link_men, "field 'tvLinkMen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_call, "field 'tvBottomCall' and method 'onClick'");
    target.tvBottomCall = Utils.castView(view, R.id.tv_bottom_call, "field 'tvBottomCall'", TextView.class);
    viewTvBottomCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShowTag = Utils.findRequiredViewAsType(source, R.id.tv_show_tag, "field 'tvShowTag'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ScrollView.class);
    // From here on the views are click-only: the activity holds no field for back, share or the
    // map area.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // map_layout is a different id from mapView, and taps are taken on map_layout.
    view = Utils.findRequiredView(source, R.id.map_layout, "method 'onClick'");
    viewMapLayout = view;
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
    SkilledWorkerDetailActivity target = this.target;
    // A second call throws. Because target is nulled before the rest, the binding counts as spent
    // even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields set in the constructor are cleared, so the activity no longer holds views of a
    // discarded layout.
    target.ivAvatar = null;
    target.tvBottomCollect = null;
    target.tvBottomPhone = null;
    target.rvBook = null;
    target.tagLayout = null;
    target.mMapView = null;
    target.tvBottomMsg = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvZone = null;
    target.tvViewCount = null;
    target.tvCall = null;
    target.tvPhone = null;
    target.tvMainBusiness = null;
    target.tvCompanyProfile = null;
    target.tvZan = null;
    target.tvLinkAddress = null;
    target.tvCompany = null;
    target.tvLinkMen = null;
    target.tvBottomCall = null;
    target.tvShowTag = null;
    target.layoutContent = null;

    // Removing each listener removes the anonymous class, which holds the activity, from that
    // view.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvBottomCollect.setOnClickListener(null);
    viewTvBottomCollect = null;
    viewTvBottomPhone.setOnClickListener(null);
    viewTvBottomPhone = null;
    viewTvBottomMsg.setOnClickListener(null);
    viewTvBottomMsg = null;
    viewTvViewCount.setOnClickListener(null);
    viewTvViewCount = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewTvBottomCall.setOnClickListener(null);
    viewTvBottomCall = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewMapLayout.setOnClickListener(null);
    viewMapLayout = null;
  }
}

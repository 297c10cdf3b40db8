/*
 * Ties the views of PublishDetailActivity's layout to its fields and click handler, and undoes
 * both. The constructor finds each id in the source view, casts it to the field's type, and for
 * eight clickable ids installs a debouncing listener that forwards to target.onClick. It keeps
 * each clickable view so unbind can detach its listener. unbind clears the target reference first,
 * so a second call throws IllegalStateException, then nulls every bound field and removes the
 * listeners.
 */
package com.eldedex.building.ui.activity;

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
import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what rejects a second unbind.
   */
  private PublishDetailActivity target;

  /**
   * Held only so unbind can remove the listener. tv_bottom_msg, ib_share and iv_back have no field
   * in the activity, so their view fields here are the only references to them.
   */
  private View viewIvAvatar;

  private View viewTvZan;

  private View viewTvBottomPhone;

  private View viewTvViewCount;

  private View viewTvBottomCollect;

  private View viewTvBottomMsg;

  private View viewIbShare;

  private View viewIvBack;

  @UiThread
  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup's description names the field and method bound to the id, and that text goes
    // into the error raised when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // A debouncing listener drops repeat taps that come too close together, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'ivTopPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", TagFlowLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_phone, "field 'tvBottomPhone' and method 'onClick'");
    target.tvBottomPhone = Utils.castView(view, R.id.tv_bottom_phone, "field 'tvBottomPhone'", TextView.class);
    viewTvBottomPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_business, "field 'tvMainBusiness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_count, "field 'tvViewCount' and method 'onClick'");
    target.tvViewCount = Utils.castView(view, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    viewTvViewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rvBook, "field 'rvBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect, "field 'tvBottomCollect' and method 'onClick'");
    target.tvBottomCollect = Utils.castView(view, R.id.tv_bottom_collect, "field 'tvBottomCollect'", TextView.class);
    viewTvBottomCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bookHint = Utils.findRequiredViewAsType(source, R.id.book_hint, "field 'bookHint'", TextView.class);
    target.businessHint = Utils.findRequiredViewAsType(source, R.id.business_hint, "field 'businessHint'", TextView.class);
    target.tvShowTag = Utils.findRequiredViewAsType(source, R.id.tv_show_tag, "field 'tvShowTag'", TextView.class);
    target.tvLinkMen = Utils.findRequiredViewAsType(source, R.id.tv_link_men, "field 'tvLinkMen'", TextView.class);
    target.layoutLinkAddress = Utils.findRequiredView(source, R.id.layout_link_address, "field 'layoutLinkAddress'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // From here on only listeners are set, because these three ids back no activity field.
    view = Utils.findRequiredView(source, R.id.tv_bottom_msg, "method 'onClick'");
    viewTvBottomMsg = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    PublishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that a repeat call fails at the check above rather than
    // touching fields that are already null.
    this.target = null;

    target.ivAvatar = null;
    target.ivTopPic = null;
    target.tvZan = null;
    target.tagLayout = null;
    target.tvCompany = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvZone = null;
    target.tvPhone = null;
    target.tvBottomPhone = null;
    target.tvMainBusiness = null;
    target.tvViewCount = null;
    target.rvBook = null;
    target.tvBottomCollect = null;
    target.bookHint = null;
    target.businessHint = null;
    target.tvShowTag = null;
    target.tvLinkMen = null;
    target.layoutLinkAddress = null;
    target.mMapView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // these anonymous listeners after unbinding.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewTvBottomPhone.setOnClickListener(null);
    viewTvBottomPhone = null;
    viewTvViewCount.setOnClickListener(null);
    viewTvViewCount = null;
    viewTvBottomCollect.setOnClickListener(null);
    viewTvBottomCollect = null;
    viewTvBottomMsg.setOnClickListener(null);
    viewTvBottomMsg = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

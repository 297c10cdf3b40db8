/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and gives each of the eleven clickable views a debouncing listener
 * that forwards to MeFragment.onClick. This object keeps references to those clickable views so
 * unbind can detach their listeners later. unbind nulls the fragment's view fields and listeners
 * and may succeed only once per binding; a second call throws.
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

import com.eldedex.building.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. unbind uses its null state to detect a repeated
   * call.
   */
  private MeFragment target;

  /**
   * Each View field below holds one clickable view only so unbind can remove its listener. Several
   * of these views, such as help or logout, have no field in the fragment at all.
   */
  private View avatarView;

  private View workerInfoView;

  private View kefuView;

  private View publishView;

  private View companyView;

  private View messageView;

  private View focusView;

  private View helpView;

  private View openVipView;

  private View aboutUsView;

  private View unloginView;

  /**
   * Must run on the UI thread with source as the inflated root. The description strings name the
   * field or method in the error thrown when an id is missing from the layout or a view has the
   * wrong type.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to its field type, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // Collapses repeated taps in quick succession, so one burst of taps reaches onClick once
    // instead of opening the same screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvLastScore = Utils.findRequiredViewAsType(source, R.id.tv_last_score, "field 'tvLastScore'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // line has no click handler and its field is a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_worker_info, "field 'layoutWorkerInfo' and method 'onClick'");
    target.layoutWorkerInfo = view;
    workerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTools = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvTools'", RecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'ivOpenVip' and method 'onClick'");
    target.ivOpenVip = Utils.castView(view, R.id.iv_open_vip, "field 'ivOpenVip'", ImageView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound only for their click are never stored in the fragment; only this object holds
    // them.
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlogin, "method 'onClick'");
    unloginView = view;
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
    // Copies target into a local so the field can be cleared first. A second unbind then finds
    // null and throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the torn-down layout. After this, MeFragment must not
    // touch these fields until a new binding is made.
    target.ivAvatar = null;
    target.ivGrade = null;
    target.tvName = null;
    target.tvUserType = null;
    target.tvVipLevel = null;
    target.tvLastScore = null;
    target.tvPublish = null;
    target.tvMessage = null;
    target.tvFocus = null;
    target.tvCompany = null;
    target.tvCompanyTitle = null;
    target.tvPhoneNumber = null;
    target.line = null;
    target.layoutWorkerInfo = null;
    target.rvTools = null;
    target.rvMenu = null;
    target.ivOpenVip = null;

    // Each listener is removed before its reference is dropped, so a late tap on a still-attached
    // view no longer reaches the fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    workerInfoView.setOnClickListener(null);
    workerInfoView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    unloginView.setOnClickListener(null);
    unloginView = null;
  }
}

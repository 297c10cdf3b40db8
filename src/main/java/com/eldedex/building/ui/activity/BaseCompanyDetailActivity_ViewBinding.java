/*
 * Binds the views of the company detail layout to fields of a BaseCompanyDetailActivity and wires
 * each clickable one to the activity's single onClick(View) method. The constructor looks up each
 * view by id in source and assigns the typed reference to the target's field. For clickable views
 * it also keeps the view in a field here and installs a debounced listener that forwards the
 * clicked view. unbind() undoes all of that: it clears the target's fields, detaches every stored
 * listener, and may run only once per binding.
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

public class BaseCompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets it to null and later uses that null as
   * its "already unbound" marker.
   */
  private BaseCompanyDetailActivity target;

  /**
   * Views that got a click listener, kept only so unbind() can detach it. backView, shareView and
   * mapLayoutView have no matching target field because those views are bound for clicks only.
   */
  private View avatarView;
  private View zanView;
  private View phoneView;
  private View callView;
  private View commentCountView;
  private View bottomMsgView;
  private View bottomCollectView;
  private View bottomPhoneView;
  private View bottomCallView;
  private View qrCodeView;
  private View websiteView;
  private View videoPlayerView;
  private View backView;
  private View shareView;
  private View mapLayoutView;

  /**
   * Must run on the main thread after the layout holding these ids is inflated into source. A
   * missing id or a wrong view type aborts the whole binding with an exception whose message
   * carries the quoted description. A layout change that drops or retypes one of these views
   * therefore fails here rather than later.
   */
  @UiThread
  public BaseCompanyDetailActivity_ViewBinding(final BaseCompanyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same View object can both be cast into the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // All fifteen listeners forward to the same target.onClick, which therefore has to tell the
    // sources apart by v.getId(). The debouncing base class ignores further clicks until the
    // current one has been handled, so a fast double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so the listener keeps calling
        // the activity until unbind() removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are looked up and cast in one step and are not remembered here, since
    // nulling the target field is their only cleanup.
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
    // These containers are bound as plain View with no cast, so the layout may use any view class
    // for these ids.
    target.llMainBusiness = Utils.findRequiredView(source, R.id.ll_main_business, "field 'llMainBusiness'");
    target.llCompanyProfile = Utils.findRequiredView(source, R.id.ll_company_profile, "field 'llCompanyProfile'");
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrCode' and method 'onClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutQrcode = Utils.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode'");
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tvWebsite' and method 'onClick'");
    target.tvWebsite = Utils.castView(view, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQrDesc = Utils.findRequiredViewAsType(source, R.id.tv_qr_desc, "field 'tvQrDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoplayer, "field 'videoplayer' and method 'onClick'");
    // The video player id is cast to ImageView, so the layout must use an ImageView or a subclass
    // there, or binding fails.
    target.videoplayer = Utils.castView(view, R.id.videoplayer, "field 'videoplayer'", ImageView.class);
    videoPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The map view gets a field but no listener; the click bound below is on the separate
    // map_layout id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // The last three ids are bound for clicks only, so the description names just the method and
    // no target field is written.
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

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a repeated
    // call finds null and throws on the next line.
    BaseCompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, activity code that touches any of these fields sees null, so it must not
    // run after unbind().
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
    target.ivQrCode = null;
    target.layoutQrcode = null;
    target.tvWebsite = null;
    target.tvQrDesc = null;
    target.videoplayer = null;
    target.mMapView = null;

    // Each listener holds the activity through the captured constructor parameter. Removing it
    // keeps a view that outlives this binding from keeping the activity reachable, and nulling the
    // view fields leaves this object holding no views either.
    avatarView.setOnClickListener(null);
    avatarView = null;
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
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    videoPlayerView.setOnClickListener(null);
    videoPlayerView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
  }
}

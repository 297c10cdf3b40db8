/*
 * Connects HomeFragment to its layout. The constructor fills 14 view fields, among them the
 * banner, the five HomeKindView slots and the refresh layout, and routes taps on iv_char and
 * btn_search to the fragment's one onClick. iv_char is both a field and a click target; btn_search
 * is click-only and is kept here solely for unbind. unbind nulls the fields, detaches both
 * listeners, and throws if run twice.
 */
package com.eldedex.building.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.ui.views.HomeKindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds HomeFragment's fields and its onClick handler to the views of fragment_home; unbind
 * undoes it once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Both views are held only so unbind can remove their listeners; ivChar is also a fragment
   * field.
   */
  private View viewIvChar;

  private View viewBtnSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, so a layout edit that drops a
    // view fails as soon as the fragment binds.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.cooperate1 = Utils.findRequiredViewAsType(source, R.id.cooperate1, "field 'cooperate1'", LinearLayout.class);
    target.cooperate2 = Utils.findRequiredViewAsType(source, R.id.cooperate2, "field 'cooperate2'", LinearLayout.class);
    target.customKind1 = Utils.findRequiredViewAsType(source, R.id.customKind1, "field 'customKind1'", HomeKindView.class);
    target.customKind2 = Utils.findRequiredViewAsType(source, R.id.customKind2, "field 'customKind2'", HomeKindView.class);
    target.customKind3 = Utils.findRequiredViewAsType(source, R.id.customKind3, "field 'customKind3'", HomeKindView.class);
    target.customKind4 = Utils.findRequiredViewAsType(source, R.id.customKind4, "field 'customKind4'", HomeKindView.class);
    target.customKind5 = Utils.findRequiredViewAsType(source, R.id.customKind5, "field 'customKind5'", HomeKindView.class);
    // Field names differ from ids here: player1 and player2 are bound to iv_top1 and iv_top2.
    target.player1 = Utils.findRequiredViewAsType(source, R.id.iv_top1, "field 'player1'", ImageView.class);
    target.player2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'player2'", ImageView.class);
    // One lookup serves both the field and the listener, and castView checks the type of that same
    // view.
    view = Utils.findRequiredView(source, R.id.iv_char, "field 'ivChar' and method 'onClick'");
    target.ivChar = Utils.castView(view, R.id.iv_char, "field 'ivChar'", ImageView.class);
    viewIvChar = view;
    // The listener is debounced, so a quick double tap reaches onClick once. onClick has to tell
    // iv_char from btn_search by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvKind = Utils.findRequiredViewAsType(source, R.id.rv_kind, "field 'mRvKind'", RecyclerView.class);
    // btn_search has no fragment field, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    viewBtnSearch = view;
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
    HomeFragment target = this.target;
    // Clearing target first makes any second call throw here instead of touching views already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 14 fields set in the constructor are cleared, so the fragment holds no views of the old
    // layout.
    target.banner = null;
    target.tvLocation = null;
    target.cooperate1 = null;
    target.cooperate2 = null;
    target.customKind1 = null;
    target.customKind2 = null;
    target.customKind3 = null;
    target.customKind4 = null;
    target.customKind5 = null;
    target.player1 = null;
    target.player2 = null;
    target.ivChar = null;
    target.mRefreshLayout = null;
    target.mRvKind = null;

    // Detaching the listeners removes the anonymous classes, which hold the fragment, from the
    // views.
    viewIvChar.setOnClickListener(null);
    viewIvChar = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}

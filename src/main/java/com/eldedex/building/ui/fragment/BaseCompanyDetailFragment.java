/*
 * Base class for an enterprise detail screen hosted by BaseCompanyDetailActivity. It holds the
 * ButterKnife-bound views, sends their clicks to the matching actions, keeps the collect state and
 * forwards lifecycle calls to a Baidu MapView. Subclasses supply loadDetail, which this class
 * calls after each collect change to reload the page. Collecting and leaving a message open
 * LoginOneActivity when SessionStore reports no login. The other clicks use enterprise,
 * detailActivity and mapLocation directly, so these must be set before the views can be clicked.
 */
package com.eldedex.building.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseFragment;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.activity.BaseCompanyDetailActivity;
import com.eldedex.building.ui.activity.LeaveMessageActivity;
import com.eldedex.building.ui.activity.LoginOneActivity;
import com.eldedex.building.ui.activity.MapActivity;
import com.eldedex.building.ui.views.SharePopupWindow;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.ToastUtil;
import com.eldedex.building.wxapi.WxShareManager;

abstract public class BaseCompanyDetailFragment extends BaseFragment {

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.ll_company_profile)
    View llCompanyProfile;
    @BindView(R.id.tv_company_profile)
    TextView tvCompanyProfile;
    @BindView(R.id.ll_main_business)
    View llMainBusiness;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_link_men)
    TextView tvLinkMen;
    @BindView(R.id.tv_link_address)
    TextView tvLinkAddress;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;
    @BindView(R.id.rvTag)
    RecyclerView rvTag;
    @BindView(R.id.tv_bottom_collect)
    TextView tvBottomCollect;
    @BindView(R.id.tv_bottom_phone)
    TextView tvBottomPhone;
    @BindView(R.id.tv_bottom_call)
    TextView tvBottomCall;
    @BindView(R.id.tv_bottom_msg)
    TextView tvBottomMsg;

    /**
     * Passed unchanged to MapActivity when the map area is tapped.
     */
    String mapLocation;
    /**
     * Local collect state; only a success reply changes it and the count.
     */
    boolean collected;

    /**
     * Shown on the bottom collect button after "收藏 ". It goes up or down by one on each success
     * reply that changes collected.
     */
    int collectCount;
    /**
     * Host activity. Its enterpriseId goes to the collect, message and share calls, and its
     * finish() handles the back button.
     */
    BaseCompanyDetailActivity detailActivity;
    EnterpriseInfo enterprise;

    /**
     * Left-side icons of the collect button. refreshCollectView picks one of them by the value of
     * collected.
     */
    Drawable collectedIcon;
    Drawable uncollectedIcon;
    /**
     * Created on the first share tap and reused for later taps.
     */
    SharePopupWindow shareDialog;

    private boolean firstShow = true;

    /**
     * Created when the fragment is constructed and recycled in onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark);

    abstract public void loadDetail();

    /**
     * tv_call and tv_phone have no case below, so clicks on those views do nothing here.
     */
    @OnClick({R.id.iv_back, R.id.ib_share, R.id.tv_call, R.id.tv_phone, R.id.tv_zan, R.id.tv_bottom_collect, R.id.tv_comment_count, R.id.tv_bottom_msg, R.id.map_layout, R.id.tv_bottom_call, R.id.tv_bottom_phone})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_back:
                detailActivity.finish();
                break;
            case R.id.tv_zan:
            case R.id.tv_bottom_collect:
                toggleCollect();
                break;
            case R.id.tv_comment_count:
            case R.id.tv_bottom_msg:
                openMessage();
                break;
            case R.id.ib_share:
                //分享
                if (shareDialog == null) {
                    shareDialog = new SharePopupWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            WxShareManager.instance.share(activity, 1, detailActivity.enterpriseId, enterprise.getEnterpriseName(), enterprise.getMainBusiness(), enterprise.getEnterpriseAvatar(), false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            WxShareManager.instance.share(activity, 1, detailActivity.enterpriseId, enterprise.getEnterpriseName(), enterprise.getMainBusiness(), enterprise.getEnterpriseAvatar(), true);
                        }
                    });
                }
                // The popup is shown at the bottom of the view with id parent inside rootView.
                shareDialog.showAtLocation((View) rootView.findViewById(R.id.parent), Gravity.BOTTOM,0,0);
                shareDialog.setBackgroundAlpha(0.3f);
                break;
            case R.id.map_layout:
                MapActivity.start(activity, mapLocation);
                break;
            case R.id.tv_bottom_call:
                // Nothing happens when the landline number is empty. Otherwise the number is
                // dialed from inside the updateCount callback, so dialing waits until that
                // callback runs. tv_bottom_phone, by contrast, dials first.
                if (!TextUtils.isEmpty(enterprise.getLinkTelNum())) {
                    DetailNavigator.updateCount(activity, enterprise.getId(), true, 1, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DetailNavigator.dial(activity, enterprise.getLinkTelNum());
                        }
                    });
                }
                break;
            case R.id.tv_bottom_phone:
                // Dials the mobile number right away; the callback of updateCount only receives
                // the count reply.
                if (!TextUtils.isEmpty(enterprise.getLinkPhoneNum())) {
                    DetailNavigator.dial(activity, enterprise.getLinkPhoneNum());
                    DetailNavigator.updateCount(activity, enterprise.getId(), true, 1, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });
                }
                break;
        }
    }

    private void openMessage() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
        } else {
            // Opens the message screen for this enterprise with type 1, the same type value that
            // toggleCollect passes to setCollect.
            LeaveMessageActivity.startWithType(activity, detailActivity.enterpriseId, 1);
        }
    }

    private void toggleCollect() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
        } else {
            // The request asks for the opposite of the shown state. Unless the reply is a success
            // that still changes it, collected, the count and the icon are left unchanged.
            final boolean collect = !collected;
            DetailNavigator.setCollect(activity, detailActivity.enterpriseId, 1, collect, new io.reactivex.functions.Consumer<ResponseInfo>() {
                @Override
                public void accept(ResponseInfo responseInfo) throws Exception {
                    handleCollectResponse(responseInfo);
                }

                public void handleCollectResponse(ResponseInfo responseInfo) throws Exception {
                    // The check collected != collect keeps the count correct when replies overlap.
                    // For example, with collected false and a count of 5, two quick taps both send
                    // collect true. The first success reply sets collected to true and the count
                    // to 6. The second reply finds collected already equal to collect, so it
                    // changes nothing.
                    if (responseInfo.state.equals("success") && collected != collect) {
                        collected = collect;
                        if (collected) {
                            collectCount ++;
                            activity.showToast("添加收藏成功");
                        } else {
                            collectCount --;
                            activity.showToast("取消收藏成功");
                        }
                        refreshCollectView();
                    }
                }
        });
        }
    }

    /**
     * Redraws the bottom button from collected and collectCount, then calls loadDetail so the
     * subclass reloads the page.
     */
    private void refreshCollectView() {
        tvBottomCollect.setText("收藏 " + collectCount);
        tvBottomCollect.setCompoundDrawables(collected ? collectedIcon : uncollectedIcon, null, null, null);
        loadDetail();
    }

    @Override
    public void onResume() {
        // The Baidu MapView needs the fragment's lifecycle calls forwarded to it. The null check
        // skips this when the map view is not bound.
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before super.onDestroy, and markerIcon is recycled after it, so
        // the marker bitmap must not be drawn after this point.
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();

        markerIcon.recycle();
        ToastUtil.show("map destory");
    }
}

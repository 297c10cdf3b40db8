/*
 * Shows one published entry fetched by the id passed in the launching Intent. initViews restyles a
 * detail layout and hides its profile, address and map sections; initData then subscribes to the
 * event bus and calls loadDetail, whose success reply fills publishInfo and every text, tag, area
 * and image view. The click handler routes taps to sharing, dialing, leaving a message, opening
 * the publisher's profile and toggling the collect state, and several of these do nothing until
 * publishInfo is loaded. collected and collectCount are seeded from the loaded detail and changed
 * afterwards only by toggleCollect's callback, with refreshCollectIcon keeping both collect views'
 * icons in step.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.adapter.TagFlowAdapter;
import com.eldedex.building.ui.views.SharePopupWindow;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.wxapi.WxShareManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishDetailActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_top_pic)
    ImageView ivTopPic;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tagLayout)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_zone)
    TextView tvZone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_bottom_phone)
    TextView tvBottomPhone;
    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;
    @BindView(R.id.tv_bottom_collect)
    TextView tvBottomCollect;
    @BindView(R.id.book_hint)
    TextView bookHint;
    @BindView(R.id.business_hint)
    TextView businessHint;
    @BindView(R.id.tv_show_tag)
    TextView tvShowTag;
    @BindView(R.id.tv_link_men)
    TextView tvLinkMen;
    @BindView(R.id.layout_link_address)
    View layoutLinkAddress;
    @BindView(R.id.mapView)
    MapView mMapView;


    /**
     * Set only after loadDetail succeeds. Until then it stays null, and the handlers that read it,
     * and the bus event 100 handler, do nothing.
     */
    PublishListInfo.CommonPublishInfoListBean publishInfo;
    /**
     * Read from the "id" extra in initData and used for the detail request, collecting, leaving
     * messages and sharing; it is set even when the detail request fails.
     */
    String publishId;
    /**
     * Holds the collect state; toggleCollect changes it only when the server replies success.
     */
    boolean collected;
    /**
     * Local copy of the collect count, seeded from the loaded detail so each toggle can adjust the
     * shown number without another request.
     */
    int collectCount;
    /**
     * Both icons get explicit bounds in initViews because setCompoundDrawables draws a drawable at
     * its current bounds; the same two instances are shared by tvZan and tvBottomCollect.
     */
    Drawable zanCheckedIcon;
    Drawable zanUncheckedIcon;
    /**
     * Flipped by each tag click: the first click shows only the first three tags, the next all of
     * them.
     */
    private boolean tagExpanded = true;
    /**
     * Built on the first share tap and reused afterwards; its listeners read publishInfo when
     * clicked, not when the popup is built.
     */
    SharePopupWindow sharePopup;


    /**
     * Eight view ids route here, and some share a branch: the like count and the bottom collect
     * button both toggle collecting, while the view count and the bottom message button both open
     * the message screen.
     */
    @OnClick({R.id.ib_share, R.id.iv_back, R.id.tv_bottom_collect, R.id.tv_bottom_msg,
            R.id.tv_bottom_phone, R.id.iv_avatar, R.id.tv_view_count, R.id.tv_zan})
        @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                final boolean isGoHome = getIntent().getBooleanExtra("isGoHome", false);
                // Without a loaded detail there is no user id to open, so the tap is ignored.
                if (publishInfo == null) break;
                UserDetailInfoActivity.start(activity, publishInfo.getUserId());
                break;
            case R.id.tv_zan:
            case R.id.tv_bottom_collect:
                toggleCollect();
                break;
            case R.id.tv_view_count:
            case R.id.tv_bottom_msg:
                goLeaveMessage();
                break;
            case R.id.tv_bottom_phone:
                // An empty or null phone number, or a detail not loaded, makes the tap do nothing;
                // no dial happens and no count update is sent.
                if (publishInfo != null && !TextUtils.isEmpty(publishInfo.getLinkPhoneNum())) {
                    DetailNavigator.dial(activity, publishInfo.getLinkPhoneNum());
                    // The dialer opens right away; the count update only records the call.
                    DetailNavigator.updateCount(activity, publishInfo.getId(), true, 3, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_share:
                if (publishInfo == null) break;
                if (sharePopup == null) {
                    // The two listeners differ only in the final boolean passed to share; each
                    // closes the popup first, then shares with type 4, the publish id, title,
                    // content and avatar.
                    sharePopup = new SharePopupWindow(activity,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sharePopup.dismiss();
                                    WxShareManager.instance.share(activity, 4, publishId,
                                            publishInfo.getPubTitle(), publishInfo.getPubContent(), publishInfo.getUserAvatar(), false);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sharePopup.dismiss();
                                    WxShareManager.instance.share(activity, 4, publishId,
                                            publishInfo.getPubTitle(), publishInfo.getPubContent(), publishInfo.getUserAvatar(), true);
                                }
                            }
                    );
                }
                // Anchored to the bottom of the root view with no offset, and the dimming alpha is
                // applied only after the popup is shown.
                sharePopup.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
                sharePopup.setBackgroundAlpha(0.3f);
                break;
        }
    }





    /**
     * A user who is not logged in is sent to the login screen instead; otherwise the message
     * screen opens for this publish id with type 3, the same type passed for counts and collects.
     */
    private void goLeaveMessage() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        LeaveMessageActivity.startWithType(activity, publishId, 3);
    }

    private void toggleCollect() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        // The request asks for the opposite of the shown state. The flag follows only a "success"
        // reply that still changes it, so a failed request leaves it as shown and a second tap
        // before the reply counts once.
        final boolean collect = !collected;
        DetailNavigator.setCollect(activity, publishId, 3, collect, new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) throws Exception {
                showToast(responseInfo.message);
                if (responseInfo.state.equals("success") && collected != collect) {
                    collected = collect;
                    // The decrement stops at zero. Example: collecting at a count of 5 gives 6,
                    // while uncollecting at 0 stays 0 instead of going to -1.
                    collectCount = collected ? collectCount + 1 : (collectCount == 0 ? 0 : collectCount - 1);
                    // Both the bottom button and the like count show the same number, so each is
                    // updated here along with the icons.
                    tvBottomCollect.setText("关注 " + collectCount);
                    tvZan.setText("" + collectCount);
                    refreshCollectIcon();
                }
            }
        });
    }

    /**
     * Launches without the isGoHome extra, so reading it with a default of false yields false.
     */
    public static void start(BaseActivity activity, String id) {
        Intent i = new Intent(activity, PublishDetailActivity.class);
        i.putExtra("id", id);
        activity.startActivity(i);
    }

    public static void start(BaseActivity activity, String id, boolean isGoHome) {
        Intent i = new Intent(activity, PublishDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("isGoHome", isGoHome);
        activity.startActivity(i);
    }

    @Override
    public void initViews() {
        // The layout is shared with another detail screen, so sections that do not apply to a
        // publish entry are hidden and the hint labels are renamed before any data arrives.
        findViewById(R.id.layout_profile).setVisibility(View.GONE);
        layoutLinkAddress.setVisibility(View.GONE);

        findViewById(R.id.layout_user_info).setBackgroundResource(R.drawable.publish_detail_user_bg);
        businessHint.setText("详细内容");
        bookHint.setText("相关图片");
        int yellow = Color.parseColor("#dda32e");
        tvProvince.setTextColor(yellow);
        tvCity.setTextColor(yellow);
        tvZone.setTextColor(yellow);
        findViewById(R.id.line).setBackgroundColor(yellow);
        ivTopPic.setBackgroundColor(getResources().getColor(R.color.me_blue));
        // Resource 0 clears the image, leaving only the blue background visible.
        ivTopPic.setImageResource(0);
        findViewById(R.id.layout_map).setVisibility(View.GONE);

        // Attachment images scroll in one horizontal row with the divider drawable placed between
        // items.
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.rv_divider_20));
        rvBook.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvBook.addItemDecoration(decoration);

        zanUncheckedIcon = getResources().getDrawable(R.mipmap.zan_white);
        // Bounds are set from each icon's intrinsic size; without them setCompoundDrawables would
        // draw nothing.
        zanUncheckedIcon.setBounds(0, 0, zanUncheckedIcon.getIntrinsicWidth(), zanUncheckedIcon.getIntrinsicHeight());
        zanCheckedIcon = getResources().getDrawable(R.mipmap.zan);
        zanCheckedIcon.setBounds(0, 0, zanCheckedIcon.getIntrinsicWidth(), zanCheckedIcon.getIntrinsicHeight());
    }

    @Override
    public void initData() {
        // The bus subscription is tied to the lifecycle so it is disposed with the activity. An
        // event that arrives before publishInfo is loaded is ignored.
        RxBus.getInstance().toObservable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {

                    @Override
                    public void accept(Integer type) throws Exception {
                        // bus event 100 triggers a count update for this publish entry
                        if (type == 100 && publishInfo != null) {
                            DetailNavigator.updateCount(activity, publishInfo.getId(), false, 3, new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {

                                }
                            });
                        }
                    }
                });
        // The id must be read before loadDetail, which puts it in the request.
        publishId = getIntent().getStringExtra("id");
        loadDetail();
    }





    @Override
    public int getLayoutId() {
        return R.layout.activity_skilled_worker_detail;
    }


    /**
     * The request is bound to the activity lifecycle, so a reply that arrives after the activity
     * is destroyed is not handled. A reply whose state is not "success" only shows its message and
     * leaves publishInfo null.
     */
    private void loadDetail() {
        NetworkClient.getInstance().getPublishInfo(publishId)
                .compose(this.<ResponseInfo>bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onNext(Object o) {
                        handleDetail((ResponseInfo) o);
                    }

                    public void handleDetail(ResponseInfo resp) {
                        if (resp.state.equals("success")) {
                            findViewById(R.id.layout_content).setVisibility(View.VISIBLE);

                            // Assigned before the views are filled because loadAttachments, the
                            // click handlers and the bus handler all read this field.
                            publishInfo = resp.getDataInfo(PublishListInfo.CommonPublishInfoListBean.class);
                            PicassoUtil.loadCircleImage(activity, publishInfo.getUserAvatar(), ivAvatar);
                            tvCompany.setText(SpannableUtil.nullToEmpty(publishInfo.getPubTitle()));
                            tvPhone.setText(SpannableUtil.nullToEmpty(publishInfo.getLinkPhoneNum()));
                            tvBottomPhone.setText(SpannableUtil.nullToEmpty(publishInfo.getLinkPhoneNum()));
                            tvZan.setText("" + publishInfo.getCountForCollect());
                            tvViewCount.setText("" + publishInfo.getCountForView());
                            tvMainBusiness.setText(SpannableUtil.nullToEmpty(publishInfo.getPubContent()));
                            tvBottomCollect.setText("关注 " + publishInfo.getCountForCollect());

                            // Seeds the toggle state so the first tap asks the server for the
                            // opposite of what it reported.
                            collected = publishInfo.isIsCollect();
                            collectCount = publishInfo.getCountForCollect();
                            tvShowTag.setText("发布时间：" + publishInfo.getCreateDate());
                            tvLinkMen.setText(SpannableUtil.nullToEmpty(publishInfo.getLinkMenName()));

                            String belongTypes = publishInfo.getPublishBelongTypeNames();
                            if (belongTypes != null) {
                                // Example: "a,b,c,d,e" gives five tags, all shown at first; the
                                // click listener is attached only when there are more than three,
                                // so short lists cannot be collapsed.
                                String[] types = belongTypes.split(",");
                                if (types != null && types.length > 0) {
                                    final List<String> allTags = Arrays.asList(types);
                                    tagLayout.setAdapter(new TagFlowAdapter(activity, allTags));
                                    if (allTags.size() > 3) {
                                        final List<String> collapsedTags = allTags.subList(0, 3);
                                        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                            @Override
                                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                                // tagExpanded starts true, so with the five tags
                                                // above the first click shows only a, b and c and
                                                // the next click shows all five again. Returning
                                                // false leaves the tag click otherwise unhandled.
                                                if (tagExpanded) {
                                                    tagLayout.setAdapter(new TagFlowAdapter(activity, collapsedTags));
                                                } else {
                                                    tagLayout.setAdapter(new TagFlowAdapter(activity, allTags));
                                                    tvShowTag.setText("收起");
                                                }
                                                tagExpanded = !tagExpanded;
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }

                            String areaTypes = publishInfo.getAreaRangeTypeNames();
                            if (areaTypes != null) {
                                String[] types = areaTypes.split(",");
                                // Each part is used only if present and non-empty. Example: "A,B"
                                // sets province A and city B and leaves the zone text unchanged;
                                // "A,,C" skips the city. split also drops trailing empty parts, so
                                // "A,B," yields only two parts.
                                if (types.length >= 1 && !TextUtils.isEmpty(types[0])) {
                                    tvProvince.setText(SpannableUtil.nullToEmpty(types[0]));
                                }
                                if (types.length >= 2 && !TextUtils.isEmpty(types[1])) {
                                    tvCity.setText(SpannableUtil.nullToEmpty(types[1]));
                                }
                                if (types.length >= 3 && !TextUtils.isEmpty(types[2])) {
                                    tvZone.setText(SpannableUtil.nullToEmpty(types[2]));
                                }
                            }

                            // Runs after collected is set, so the icons match the loaded state.
                            loadAttachments();
                            refreshCollectIcon();
                        } else {
                            showToast(resp.message);
                        }
                    }
                });
    }


    /**
     * Both collect views always show the same icon, chosen from the current collected flag.
     */
    private void refreshCollectIcon() {
        tvZan.setCompoundDrawables(collected ? zanCheckedIcon : zanUncheckedIcon, null, null, null);
        tvBottomCollect.setCompoundDrawables(collected ? zanCheckedIcon : zanUncheckedIcon, null, null, null);
    }

    private void loadAttachments() {
        final List<PublishListInfo.CommonPublishInfoListBean.AttachListBean> attachList = publishInfo.getAttachList();
        // With an empty list the image section is not made visible here and the list gets no
        // adapter.
        if (!attachList.isEmpty()) {

            findViewById(R.id.layout_zizhi).setVisibility(View.VISIBLE);

            BaseQuickAdapter adapter = new BaseAdapter<PublishListInfo.CommonPublishInfoListBean.AttachListBean>(R.layout.adapter_company_detail_demo, attachList) {

                @Override
                protected void convert(BaseViewHolder helper, PublishListInfo.CommonPublishInfoListBean.AttachListBean item) {
                    bindItem(helper, item);
                }

                protected void bindItem(BaseViewHolder helper, PublishListInfo.CommonPublishInfoListBean.AttachListBean item) {
                    ImageView iv = helper.getView(R.id.iv);
                    PicassoUtil.loadImage(getApplicationContext(), item.getImageSrc(), iv);
                    helper.setText(R.id.tv, item.getShowTitle());
                }
            };
            rvBook.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // URLs are collected in list order, so the tapped position points at the same
                    // image in the viewer.
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    for (PublishListInfo.CommonPublishInfoListBean.AttachListBean bean : attachList) {
                        imageUrls.add(bean.getImageSrc());
                    }
                    PhotoViewActivity.launch(activity, imageUrls, position);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The map view receives each lifecycle call before the activity's own handling; the null
        // check covers a field that unbinding clears.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


}

/*
 * Shows one enterprise's details from the EnterpriseInfo that open() puts in the launch intent,
 * and routes the screen's taps to calling, sharing, collecting, messaging, map, video and image
 * screens. initViews sets up the tag grid, the two horizontal attachment lists, the collect icons
 * and a gesture-free map. initData reads the intent, calls the subclass applyStyle, subscribes to
 * the event bus, and then calls bindDetail, which fills every view, builds the adapters, places
 * the map marker and ends with onDetailLoaded. isCollected and collectCount are shared between
 * bindDetail and toggleCollect, and both render through refreshCollectState. refreshCollectState
 * uses the icons loaded in initViews.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.views.SharePopupWindow;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.wxapi.WxShareManager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared detail screen for one enterprise, built from the EnterpriseInfo passed in the launch
 * intent. Subclasses supply applyStyle and the two state hooks. They may also set the item and tag
 * color and background fields before the adapters bind.
 */
public abstract class BaseCompanyDetailActivity extends BaseActivity {

    /**
     * Map lifecycle calls are forwarded to this view in onResume, onPause and onDestroy; onDestroy
     * sets it to null, which is why those calls check for null.
     */
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * First set in initMapSettings, set again in bindDetail when the location parses, and cleared
     * in onDestroy.
     */
    BaiduMap baiduMap;
    /**
     * Wraps the map from mMapView.getMap() in bindDetail; it is dereferenced right away to add the
     * marker.
     */
    WeakReference<BaiduMap> mapRef;
    /**
     * Raw "longitude,latitude" text from the enterprise; it stays null when that text is empty,
     * and it is handed unchanged to MapActivity when the map area is tapped.
     */
    String location;
    /**
     * One icon, created when the activity is instantiated, used for the marker and recycled in
     * onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_mark);

    /**
     * Read from the intent in initData; every click branch reads it, so clicks depend on initData
     * having run.
     */
    EnterpriseInfo enterpriseInfo;
    /**
     * Seeded from getCountForCollect in bindDetail, then moved by one on each confirmed collect
     * toggle.
     */
    int collectCount;
    /**
     * Seeded from isCollect() in bindDetail; selects the filled or white icon in
     * refreshCollectState.
     */
    boolean isCollected;

    @BindView(R.id.layout_qrcode)
    View layoutQrcode;

    @BindView(R.id.ll_company_profile)
    View llCompanyProfile;

    @BindView(R.id.ll_main_business)
    View llMainBusiness;

    @BindView(R.id.tv_area)
    TextView tvArea;

    @BindView(R.id.tv_bottom_call)
    TextView tvBottomCall;

    @BindView(R.id.tv_bottom_collect)
    TextView tvBottomCollect;

    @BindView(R.id.tv_bottom_msg)
    TextView tvBottomMsg;

    @BindView(R.id.tv_bottom_phone)
    TextView tvBottomPhone;

    @BindView(R.id.tv_call)
    TextView tvCall;

    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_company_profile)
    TextView tvCompanyProfile;

    @BindView(R.id.tv_link_address)
    TextView tvLinkAddress;

    @BindView(R.id.tv_link_men)
    TextView tvLinkMen;

    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_qr_desc)
    TextView tvQrDesc;

    @BindView(R.id.tv_view_count)
    TextView tvViewCount;

    @BindView(R.id.tv_website)
    TextView tvWebsite;

    @BindView(R.id.tv_zan)
    TextView tvZan;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;

    @BindView(R.id.rvTag)
    RecyclerView rvTag;

    /**
     * One divider decoration object is shared by both horizontal lists; the map is configured
     * last.
     */
    @Override
    public void initViews() {
        videoplayer.setBackgroundResource(R.drawable.round_black_bg);

        // Three columns, so the collapsed tag list of three items fills exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rvTag.setLayoutManager(gridLayoutManager);

        // HORIZONTAL orientation draws the divider between side-by-side items, matching the
        // horizontal lists below.
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        Drawable divider = getResources().getDrawable(R.drawable.rv_divider_20);
        itemDecoration.setDrawable(divider);

        rvBook.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvBook.addItemDecoration(itemDecoration);
        rvDemo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvDemo.addItemDecoration(itemDecoration);

        // Bounds are set because refreshCollectState uses setCompoundDrawables, which draws a
        // drawable at its own bounds; without them the icon would have no size.
        zanWhiteDrawable = getResources().getDrawable(R.mipmap.zan_white);
        zanWhiteDrawable.setBounds(0, 0, zanWhiteDrawable.getIntrinsicWidth(), zanWhiteDrawable.getIntrinsicHeight());

        zanDrawable = getResources().getDrawable(R.mipmap.zan);
        zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(), zanDrawable.getIntrinsicHeight());

        //map settings
        initMapSettings();

    }

    @Override
    public void initData() {
        // Precondition: the activity was started through open(), which stores the EnterpriseInfo
        // under "info"; without that extra the value is null and getId() throws.
        enterpriseInfo = (EnterpriseInfo) getIntent().getSerializableExtra("info");
        // Cached for the share, message and collect requests.
        enterpriseId = enterpriseInfo.getId();

        // applyStyle runs before bindDetail. bindDetail then renders from the info object passed
        // in the intent.
        applyStyle();

        // bindToLifecycle ends the subscription with the activity. For every Integer posted that
        // equals 100, a count update is sent for this enterprise with false and 1, and its result
        // is ignored.
        RxBus.getInstance().toObservable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer event) throws Exception {
                        if (event == 100) {
                            DetailNavigator.updateCount(activity, enterpriseInfo.getId(), false, 1, new Consumer() {
                                @Override
                                public void accept(Object result) throws Exception {
                                }
                            });
                        }
                    }
                });

        // Runs after applyStyle, so the style fields are already set when the adapters are built.
        bindDetail();
    }

    /**
     * One handler for all listed ids; tv_zan shares the collect path and tv_comment_count shares
     * the message path.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.ib_share, R.id.tv_call, R.id.tv_phone, R.id.videoplayer, R.id.tv_bottom_msg,
            R.id.tv_bottom_collect, R.id.tv_bottom_phone, R.id.tv_bottom_call, R.id.tv_zan, R.id.tv_comment_count,
            R.id.map_layout, R.id.iv_qrcode, R.id.iv_avatar, R.id.tv_website})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                //公司详情分享到微信好友   微信朋友圈
                if (shareDialog == null) {
                    shareDialog = new SharePopupWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();

                            WxShareManager.instance.share(activity, 1, enterpriseId,
                                    enterpriseInfo.getEnterpriseName(), enterpriseInfo.getMainBusiness(),
                                    enterpriseInfo.getEnterpriseAvatar(), false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();

                            WxShareManager.instance.share(activity, 1, enterpriseId,
                                    enterpriseInfo.getEnterpriseName(), enterpriseInfo.getMainBusiness(),
                                    enterpriseInfo.getEnterpriseAvatar(), true);
                        }
                    });
                }
                // The popup is shown at the bottom of the root view, then the background is dimmed
                // to alpha 0.3.
                shareDialog.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
                shareDialog.setBackgroundAlpha(0.3f);
                break;
            case R.id.iv_avatar:
                //跳转个人用户信息详情
                UserDetailInfoActivity.start(activity, enterpriseInfo.getUserId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qrcode:
                // The viewer gets a one-element list and opens at index 0.
                ArrayList<String> qrList = new ArrayList<>();
                qrList.add(enterpriseInfo.getEnterpriseQRCode());
                PhotoViewActivity.launch(activity, qrList, 0);
                break;
            case R.id.map_layout:
                MapActivity.start(activity, location);
                break;
            case R.id.tv_bottom_call:
                // An empty landline number makes the tap do nothing. Dialing happens only inside
                // the updateCount callback, so the dialer opens only after that call reports back.
                if (!TextUtils.isEmpty(enterpriseInfo.getLinkTelNum())) {
                    DetailNavigator.updateCount(activity, enterpriseInfo.getId(), true, 1,
                            new Consumer() {
                                @Override
                                public void accept(Object result) throws Exception {
                                    DetailNavigator.dial(activity, enterpriseInfo.getLinkTelNum());
                                }
                            });
                }
                break;
            case R.id.tv_bottom_collect://收藏
                toggleCollect();
                break;
            case R.id.tv_bottom_msg://留言
                openLeaveMessage();
                break;
            case R.id.tv_bottom_phone:
                // Like the landline, the mobile number is dialed once the count update calls back.
                if (!TextUtils.isEmpty(enterpriseInfo.getLinkPhoneNum())) {
                    DetailNavigator.updateCount(activity, enterpriseInfo.getId(), true, 1,
                            new Consumer() {
                                @Override
                                public void accept(Object result) throws Exception {
                                    DetailNavigator.dial(activity, enterpriseInfo.getLinkPhoneNum());
                                }
                            });
                }
                break;
            case R.id.tv_comment_count:
                openLeaveMessage();
                break;
            case R.id.tv_website:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri website = Uri.parse(tvWebsite.getText().toString());
                // A link stored without a scheme, e.g. "www.example.com", opens as an http address.
                intent.setData(website.getScheme() != null ? website : Uri.parse("http://" + website));
                startActivity(intent);
                break;
            case R.id.tv_zan:
                toggleCollect();
                break;
            case R.id.videoplayer:
                // The player path is the stored video address appended to a fixed media host
                // prefix; the title argument is empty.
                String path = "https://media.example/" + enterpriseInfo.getVideoDisplayAddr();
                VideoPlayActivity.start(activity, "", path);
                break;
        }
    }

    /**
     * Static launcher. clazz must be a concrete subclass because this class is abstract. The info
     * travels as a Serializable extra and initData reads it back with getSerializableExtra.
     */
    public static void open(BaseActivity activity, EnterpriseInfo info, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    /**
     * Users who are not logged in are sent to the login screen instead, and the message screen is
     * not opened afterwards.
     */
    private void openLeaveMessage() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        LeaveMessageActivity.startWithType(activity, enterpriseId, 1);
    }

    private void toggleCollect() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        // The request asks for the opposite of the shown state. The flag, collectCount and the
        // toast change only when the response state is "success" and the flag still differs, so a
        // failed request leaves all as shown and a second tap before the reply counts once.
        final boolean collect = !isCollected;
        // Sends the enterprise id, the fixed type 1 and the requested state. Example: 5 collects
        // and not collected; a tap asks for true, a success reply sets the flag, the count becomes
        // 6 and the label shows 6 with the filled icon.
        DetailNavigator.setCollect(activity, enterpriseId, 1, collect, new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) throws Exception {
                if (responseInfo.state.equals("success") && isCollected != collect) {
                    isCollected = collect;
                    if (isCollected) {
                        collectCount++;
                        showToast("添加收藏成功");
                    } else {
                        collectCount--;
                        showToast("取消收藏成功");
                    }
                    refreshCollectState();
                }
            }
        });
    }

    /**
     * Renders only from the intent's object. collectCount is set before the label,
     * refreshCollectState runs after the lists are built, and onDetailLoaded runs last, after
     * every view is filled.
     */
    private void bindDetail() {
        collectCount = enterpriseInfo.getCountForCollect();

        PicassoUtil.loadCircleImage(getApplicationContext(), enterpriseInfo.getEnterpriseAvatar(), ivAvatar);
        tvCompany.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getEnterpriseName()));

        // Province, city and district are joined with no separator.
        String province = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaProvince());
        String city = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaCity());
        String district = SpannableUtil.nullToEmpty(enterpriseInfo.getAreaDistrict());
        tvArea.setText(province + city + district);

        tvCall.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkTelNum()));
        tvPhone.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkPhoneNum()));

        String mainBusiness = enterpriseInfo.getMainBusiness();
        // The main-business and profile sections are made visible only when their text is
        // non-empty, each with a four-tab indent; otherwise their visibility stays as the layout
        // sets it.
        if (!TextUtils.isEmpty(mainBusiness)) {
            llMainBusiness.setVisibility(View.VISIBLE);
            tvMainBusiness.setText("\t\t\t\t" + mainBusiness);
        }

        String companyProfile = enterpriseInfo.getEnterpriseIntroduce();
        if (!TextUtils.isEmpty(companyProfile)) {
            llCompanyProfile.setVisibility(View.VISIBLE);
            tvCompanyProfile.setText("\t\t\t\t" + companyProfile);
        }

        tvLinkAddress.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getAddressDetail()));
        tvLinkMen.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkMenName()));

        tvBottomCall.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkTelNum()));
        tvBottomPhone.setText(SpannableUtil.nullToEmpty(enterpriseInfo.getLinkPhoneNum()));

        // When the link is empty the whole website row is hidden. Otherwise the onClick website
        // branch reads this TextView's text back to build the URI.
        if (!TextUtils.isEmpty(enterpriseInfo.getWebSiteLink())) {
            tvWebsite.setText(enterpriseInfo.getWebSiteLink());
        } else {
            findViewById(R.id.layout_website).setVisibility(View.GONE);
        }

        // The label set here is set again by refreshCollectState, which also sets the icon.
        isCollected = enterpriseInfo.isCollect();
        tvBottomCollect.setText("收藏 " + collectCount);

        // The QR and video sections are shown only when getAuthenStatus() returns 2, and each only
        // when its path is non-empty. The QR image loads the stored path as given.
        if (enterpriseInfo.getAuthenStatus() == 2) {
            String qrcodePath = enterpriseInfo.getEnterpriseQRCode();
            if (qrcodePath != null && !TextUtils.isEmpty(qrcodePath)) {
                layoutQrcode.setVisibility(View.VISIBLE);
                LogUtil.logError("https://media.example/" + qrcodePath);
                PicassoUtil.loadImage(activity, qrcodePath, ivQrCode);
            }

            String videoPath = enterpriseInfo.getVideoDisplayAddr();
            if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
                LogUtil.logError(videoPath);
                findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
            }
        }
        // Tags come as one comma-separated string. Example: "a,b,c,d" gives four tags, all shown
        // at first; because there are more than three, tapping any tag toggles between the first
        // three and all four. With three or fewer tags no click listener is set.
        final String tags = enterpriseInfo.getEnterpriseBelongTypeNames();
        if (tags != null) {
            String[] tagArray = tags.split(",");
            if (tagArray != null && tagArray.length > 0) {
                final List<String> tagList = Arrays.asList(tagArray);
                tagAdapter = new TagAdapter(tagList);
                rvTag.setAdapter(tagAdapter);

                if (tagList.size() > 3) {
                    // subList is a view over the first three entries of the same fixed-size list
                    // from Arrays.asList.
                    final List<String> list = tagList.subList(0, 3);

                    tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // tagExpanded starts true to match the full list shown at first, so
                            // the first tap collapses to three.
                            if (tagExpanded) {//收起来
                                tagAdapter.setNewData(list);
                            } else {
                                tagAdapter.setNewData(tagList);
                            }
                            tagExpanded = !tagExpanded;
                        }
                    });
                }

            }
        }

        // Runs before refreshCollectState; both depend on enterpriseInfo, which initData has
        // already set.
        setupAttachLists();

        refreshCollectState();

        // Part 0 is the longitude and part 1 the latitude. For example "116.40,39.91" becomes
        // LatLng(39.91, 116.40). Any other number of parts skips the marker and camera move, but
        // location is still kept for the map tap. A non-numeric part makes parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(enterpriseInfo.getEnterpriseLocation())) {
            location = enterpriseInfo.getEnterpriseLocation();
            String[] locationArray = location.split(",");
            if (locationArray.length == 2) {
                double latitude = Double.parseDouble(locationArray[1]);
                double longitude = Double.parseDouble(locationArray[0]);
                LatLng target = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(target)
                        .animateType(MarkerOptions.MarkerAnimateType.jump)
                        .icon(markerIcon);

                // The jumping marker is added first, then the camera animates to the same point at
                // zoom 18.
                mapRef = new WeakReference<>(mMapView.getMap());
                baiduMap = mapRef.get();
                baiduMap.addOverlay(markerOptions);

                MapStatus mapStatus = new MapStatus.Builder()
                        .target(target)
                        .zoom(18)
                        .build();

                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
        onDetailLoaded();
    }

    /**
     * Subclass hook called once, at the end of bindDetail, after all views and adapters are set.
     */
    public abstract void onDetailLoaded();

    /**
     * Filled and white collect icons, loaded with bounds in initViews.
     */
    Drawable zanDrawable, zanWhiteDrawable;

    /**
     * Shared by bindDetail and the success path of toggleCollect. It redraws the count and the
     * left icon from the current fields, then calls the subclass hook.
     */
    private void refreshCollectState() {
        tvBottomCollect.setText("收藏 " + collectCount);
        tvBottomCollect.setCompoundDrawables(isCollected ? zanDrawable : zanWhiteDrawable, null, null, null);
        onCollectStateChanged();
    }

    public abstract void onCollectStateChanged();

    /**
     * Inner class, so it reads tagBackgroundRes and tagTextColor each time a tag binds; 0 leaves
     * the layout's own background or colour in place.
     */
    private class TagAdapter extends BaseAdapter<String> {

        public TagAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_company_detail_vip_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindTag(helper, item);
        }

        protected void bindTag(BaseViewHolder helper, String item) {
            if (tagBackgroundRes != 0) {
                helper.setBackgroundRes(R.id.item, tagBackgroundRes);
            }
            if (tagTextColor != 0) {
                helper.setTextColor(R.id.item, tagTextColor);
            }
            helper.setText(R.id.item, item);
        }
    }


    @BindView(R.id.rvBook)
    RecyclerView rvBook;

    @BindView(R.id.rvDemo)
    RecyclerView rvDemo;

    /**
     * Created in bindDetail only when the tag string is non-null; the expand/collapse listener
     * swaps its data.
     */
    TagAdapter tagAdapter;

    SharePopupWindow shareDialog;//分享弹框

    /**
     * Builds the book and demo lists with the same item layout and the same style fields. Each
     * list and its section header are shown only when the list is non-empty, so both getters must
     * return non-null lists. A tap opens the image viewer at the tapped position.
     */
    private void setupAttachLists() {
        final List<EnterpriseInfo.AttachListForBookBean> bookList = enterpriseInfo.getAttachListForBook();
        final List<EnterpriseInfo.AttachListForDemoBean> attachListForDemo = enterpriseInfo.getAttachListForDemo();

        if (!bookList.isEmpty()) {
            findViewById(R.id.layout_zizhi).setVisibility(View.VISIBLE);
            rvBook.setVisibility(View.VISIBLE);

            BaseAdapter<EnterpriseInfo.AttachListForBookBean> adapter = new BaseAdapter<EnterpriseInfo.AttachListForBookBean>(R.layout.adapter_company_detail_demo, bookList) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseInfo.AttachListForBookBean item) {
                    bindBookItem(helper, item);
                }

                protected void bindBookItem(BaseViewHolder helper, EnterpriseInfo.AttachListForBookBean item) {
                    // 0 in itemTextColor or itemBackgroundRes means the subclass set nothing, so
                    // the layout default stays.
                    if (itemTextColor != 0) {
                        helper.setTextColor(R.id.tv, itemTextColor);
                    }
                    if (itemBackgroundRes != 0) {
                        helper.setBackgroundRes(R.id.adapter_parent, itemBackgroundRes);
                    }
                    ImageView iv = helper.getView(R.id.iv);
                    PicassoUtil.loadImage(getApplicationContext(), item.getImageSrc(), iv);
                    helper.setText(R.id.tv, item.getShowTitle());
                }
            };

            rvBook.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The image list is rebuilt on each tap in adapter order, so the tapped
                    // position points at the same image in the viewer.
                    ArrayList<String> list = new ArrayList<>();
                    for (EnterpriseInfo.AttachListForBookBean item : bookList) {
                        list.add(item.getImageSrc());
                    }
                    PhotoViewActivity.launch(activity, list, position);
                }
            });
        }

        if (!attachListForDemo.isEmpty()) {
            findViewById(R.id.layout_demo).setVisibility(View.VISIBLE);

            rvDemo.setVisibility(View.VISIBLE);
            BaseAdapter<EnterpriseInfo.AttachListForDemoBean> adapter = new BaseAdapter<EnterpriseInfo.AttachListForDemoBean>(R.layout.adapter_company_detail_demo, attachListForDemo) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseInfo.AttachListForDemoBean item) {
                    bindDemoItem(helper, item);
                }

                protected void bindDemoItem(BaseViewHolder helper, EnterpriseInfo.AttachListForDemoBean item) {
                    // The same zero-means-unset rule as the book items applies.
                    if (itemTextColor != 0) {
                        helper.setTextColor(R.id.tv, itemTextColor);
                    }
                    if (itemBackgroundRes != 0) {
                        helper.setBackgroundRes(R.id.adapter_parent, itemBackgroundRes);
                    }
                    ImageView iv = helper.getView(R.id.iv);
                    PicassoUtil.loadImage(getApplicationContext(), item.getImageSrc(), iv);
                    helper.setText(R.id.tv, item.getShowTitle());

                }
            };

            rvDemo.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Built in adapter order so position matches the tapped demo image.
                    ArrayList<String> list = new ArrayList<>();
                    for (EnterpriseInfo.AttachListForDemoBean item : attachListForDemo) {
                        list.add(item.getImageSrc());
                    }
                    PhotoViewActivity.launch(activity, list, position);
                }
            });
        }

    }

    /**
     * Style fields, set by subclasses in applyStyle; 0 means unset.
     */
    int itemBackgroundRes, itemTextColor;
    int tagBackgroundRes, tagTextColor;

    @BindView(R.id.videoplayer)
    ImageView videoplayer;

    /**
     * True means all tags are shown; it only matters when there are more than three tags.
     */
    private boolean tagExpanded = true;

    /**
     * Copied from enterpriseInfo in initData and sent with share, message and collect requests.
     */
    public String enterpriseId;

    /**
     * All four gestures are turned off, so the map is a fixed preview; the map_layout tap opens
     * MapActivity for interaction.
     */
    private void initMapSettings() {
        baiduMap = mMapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
    }

    /**
     * The map is resumed before super.onResume, and paused after super.onPause.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * The map is destroyed after super.onDestroy, then the references are cleared and the marker
     * icon is recycled. Any exception is printed, not rethrown, so it does not escape onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 回收 bitmap 资源
        try {
            if (mMapView != null) {
                mMapView.onDestroy();
            }
            mMapView = null;
            baiduMap = null;
            markerIcon.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass styling step: sets the item and tag colour and background fields and its own views;
     * nothing is fetched. It is called from initData before bindDetail.
     */
    public abstract void applyStyle();
}

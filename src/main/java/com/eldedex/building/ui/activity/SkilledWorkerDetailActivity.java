/*
 * Shows the detail page of one skilled-worker record, found by the "id" intent extra. initViews
 * sets up the horizontal attachment list, the two thumb icons and a map with its gestures turned
 * off. initData subscribes to integer events on RxBus and then calls loadDetail. loadDetail
 * fetches the record and fills the text views, the tag flow, the attachment list and the map
 * marker. The loaded worker, the collected flag and collectCount are shared state: click handlers
 * read worker, and toggleCollect changes the flag and count and redraws them through
 * updateCollectIcons. onResume, onPause and onDestroy pass each lifecycle step on to the MapView.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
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
import com.eldedex.building.model.SkilledWorkerInfo;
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

public class SkilledWorkerDetailActivity extends BaseActivity {
    /**
     * Null until loadDetail gets a "success" reply. The share, landline and mobile handlers check
     * for null before using it.
     */
    SkilledWorkerInfo.CommonSkillMenInfoListBean worker;
    /**
     * Read from the "id" extra in initData before loadDetail runs. It is the key sent to the
     * share, collect and message calls.
     */
    String skilledWorkerId;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Icon for the not-collected state. Its bounds are set in initViews because
     * setCompoundDrawables draws a drawable at its own bounds, and without bounds it draws
     * nothing.
     */
    Drawable zanDrawable;
    /**
     * Seeded from the loaded record in loadDetail. After that, only the success callback in
     * toggleCollect changes it, together with collectCount.
     */
    boolean collected;
    int collectCount;

    @BindView(R.id.tv_bottom_collect)
    TextView tvBottomCollect;
    @BindView(R.id.tv_bottom_phone)
    TextView tvBottomPhone;
    @BindView(R.id.rvBook)
    RecyclerView rvBook;

    /**
     * Created on the first share tap and reused after that.
     */
    SharePopupWindow sharePopup;

    @BindView(R.id.tagLayout)
    TagFlowLayout tagLayout;
    /**
     * Starts true because loadDetail first gives the layout the full tag list, so the first tap
     * collapses it.
     */
    boolean tagExpanded=true;

    @BindView(R.id.mapView)
    MapView mMapView;
    BaiduMap baiduMap;
    /**
     * Built when the field is initialized and recycled in onDestroy, after the map view has been
     * destroyed.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark);
    /**
     * Raw location text from the record. It stays null when the record has none, and MapActivity
     * receives it unchanged.
     */
    String location;
    @BindView(R.id.tv_bottom_msg)
    TextView tvBottomMsg;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_zone)
    TextView tvZone;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_main_business)
    TextView tvMainBusiness;
    @BindView(R.id.tv_company_profile)
    TextView tvCompanyProfile;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_link_address)
    TextView tvLinkAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_link_men)
    TextView tvLinkMen;
    @BindView(R.id.tv_bottom_call)
    TextView tvBottomCall;
    @BindView(R.id.tv_show_tag)
    TextView tvShowTag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_skilled_worker_detail;
    }

    @Override
    public void initViews() {
        // The HORIZONTAL orientation matches the horizontal LinearLayoutManager, so the divider is
        // drawn between items that sit side by side.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.rv_divider_20));
        rvBook.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        rvBook.addItemDecoration(dividerItemDecoration);

        zanDrawable = getResources().getDrawable(R.mipmap.zan_white);
        zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(), zanDrawable.getIntrinsicHeight());
        zanSelectedDrawable= getResources().getDrawable(R.mipmap.zan);
        zanSelectedDrawable.setBounds(0, 0,zanSelectedDrawable.getIntrinsicWidth(), zanSelectedDrawable.getIntrinsicHeight());
        // Runs here, before initData, so baiduMap is already set when loadDetail adds the marker.
        initMap();
    }

    @Override
    public void initData() {
        // Events are tied to the activity lifecycle through bindToLifecycle. An event of 100 sends
        // a count update for this worker with the flag false and type 2, and the reply callback
        // does nothing.
        RxBus.getInstance().toObservable(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer event) throws Exception {
                        if (event == 100) {
                            DetailNavigator.updateCount(activity,worker.getId(),false,2,new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {

                                }
                            });
                        }
                    }
                });
        // Read after the bus subscription is made. loadDetail needs it.
        this.skilledWorkerId = getIntent().getStringExtra("id");
        loadDetail();
    }

    @Override
    @OnClick({R.id.iv_back,R.id.ib_share,R.id.iv_avatar,R.id.tv_view_count,R.id.tv_zan,R.id.tv_bottom_msg,R.id.tv_bottom_collect,R.id.tv_bottom_phone,R.id.map_layout,R.id.tv_bottom_call})
    public void onClick(View view) {
        // Two pairs of views share one action: tv_zan and tv_bottom_collect both toggle the
        // collect state, and tv_bottom_msg and tv_view_count both open messaging.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_share:
                // The popup is built once and reused for each share tap. Its two listeners differ
                // only in the last share flag, false or true. Nothing is shared before the detail
                // has loaded.
                if (worker == null) {
                    break;
                }
                if (sharePopup==null) {
                    sharePopup = new SharePopupWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopup.dismiss();
                            // worker is set: the popup opens only once the detail has loaded.
                            WxShareManager.instance.share(activity,2,skilledWorkerId,worker.getLinkMenName(),worker.getMainBusiness(),worker.getUserAvatar(),false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopup.dismiss();
                            WxShareManager.instance.share(activity,2,skilledWorkerId,worker.getLinkMenName(),worker.getMainBusiness(),worker.getUserAvatar(),true);
                        }
                    });
                }
                // The popup opens at the bottom of the root view R.id.parent, and the window
                // behind it is dimmed to 0.3 alpha.
                sharePopup.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM,0,0);
                sharePopup.setBackgroundAlpha(0.3f);
                break;
            case R.id.iv_avatar:
                // Opens the profile of the user who owns this record.
                UserDetailInfoActivity.start(activity,worker.getUserId());
                break;
            case R.id.map_layout:
                // Passes the raw "longitude,latitude" text as it is. The small map here only
                // previews the spot.
                MapActivity.start(activity,location);
                break;
            case R.id.tv_zan:
            case R.id.tv_bottom_collect:
                toggleCollect();
                break;
            case R.id.tv_bottom_msg:
            case R.id.tv_view_count:
                leaveMessage();
                break;
            case R.id.tv_bottom_call:
                // Calling the landline first records the contact count and only dials once that
                // request calls back. Nothing happens when the number is empty or not loaded yet.
                if (worker != null && !TextUtils.isEmpty(worker.getLinkTelNum())) {
                    DetailNavigator.updateCount(activity, worker.getId(), true, 2, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DetailNavigator.dial(activity, worker.getLinkTelNum());
                        }
                    });
                }
                break;
            case R.id.tv_bottom_phone:
                // Like the landline, the mobile number is dialed once the count update calls back.
                if (worker != null && !TextUtils.isEmpty(worker.getLinkPhoneNum())) {
                    DetailNavigator.updateCount(activity, worker.getId(), true, 2, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            DetailNavigator.dial(activity, worker.getLinkPhoneNum());
                        }
                    });
                }
                break;
        }
    }

    /**
     * A user who is not logged in goes to the login screen and nothing else happens. Otherwise the
     * message screen opens for this record with type 2, the same type value this activity passes
     * to share, updateCount and setCollect.
     */
    private void leaveMessage() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        LeaveMessageActivity.startWithType(activity,skilledWorkerId,2);
    }

    /**
     * Uses the same login gate as leaveMessage, then sends the request and changes local state
     * only inside the reply callback.
     */
    private void toggleCollect() {
        if (!SessionStore.isLoggedIn()) {
            startActivity(new Intent(activity, LoginOneActivity.class));
            return;
        }
        // The request asks for the opposite of the shown state. The flag follows only a "success"
        // reply that still changes it, so on a failed request the icon, count and next tap all keep
        // the old state, and a second tap before the reply counts once.
        final boolean collect = !collected;
        DetailNavigator.setCollect(activity,skilledWorkerId,2,collect,new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) throws Exception {
                showToast(responseInfo.message);
                if (responseInfo.state.equals("success") && collected != collect) {
                    collected = collect;
                    // Worked example: collecting at 5 gives 6, uncollecting at 5 gives 4, and
                    // uncollecting at 0 stays at 0, so the shown count never goes below zero.
                    collectCount=collected?collectCount+1:collectCount==0?0:collectCount-1;
                    // Both count views are refreshed in the same formats loadDetail uses: the
                    // bottom view with its label prefix, tvZan as the bare number.
                    tvBottomCollect.setText("关注 "+collectCount);
                    tvZan.setText(""+collectCount);
                    updateCollectIcons();
                }
            }
        });
    }

    /**
     * Entry point for other screens. The id becomes the "id" extra that initData reads.
     */
    public static void start(BaseActivity activity, String id) {
        Intent intent = new Intent(activity, SkilledWorkerDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }


    /**
     * The request is bound to the activity lifecycle, so its result is not delivered once the
     * activity is destroyed. On success, layout_content is made visible here and nowhere else. On
     * failure, only the server message is shown as a toast.
     */
    private void loadDetail() {
        NetworkClient.getInstance()
                .getSkillMenInfo(skilledWorkerId)
                .compose(SkilledWorkerDetailActivity.this.<ResponseInfo>bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onNext(Object o) {
                        ResponseInfo response = (ResponseInfo) o;
                        if (response.state.equals("success")) {
                            findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
                            // Assigned before any view reads it. From this point the click
                            // handlers that check worker can act.
                            worker = response.getDataInfo(SkilledWorkerInfo.CommonSkillMenInfoListBean.class);

                            PicassoUtil.loadCircleImage(activity,worker.getUserAvatar(),ivAvatar);

                            tvCompany.setText(SpannableUtil.nullToEmpty(worker.getLinkMenName()));
                            tvProvince.setText(SpannableUtil.nullToEmpty(worker.getAreaProvince()));
                            tvCity.setText(SpannableUtil.nullToEmpty(worker.getAreaCity()));
                            tvZone.setText(SpannableUtil.nullToEmpty(worker.getAreaDistrict()));
                            tvCall.setText(SpannableUtil.nullToEmpty(worker.getLinkTelNum()));
                            tvPhone.setText(SpannableUtil.nullToEmpty(worker.getLinkPhoneNum()));

                            tvBottomCall.setText(SpannableUtil.nullToEmpty(worker.getLinkTelNum()));
                            tvBottomPhone.setText(SpannableUtil.nullToEmpty(worker.getLinkPhoneNum()));
                            // The int is turned into text with string concatenation because
                            // TextView.setText(int) would treat the number as a string resource
                            // id.
                            tvZan.setText(""+worker.getCountForCollect());
                            tvViewCount.setText(""+worker.getCountForView());

                            tvMainBusiness.setText(SpannableUtil.nullToEmpty(worker.getMainBusiness()));
                            tvCompanyProfile.setText(SpannableUtil.nullToEmpty(worker.getSkillMenIntroduce()));
                            tvBottomCollect.setText("关注 "+worker.getCountForCollect());

                            // Seeding the flag from the server lets the first toggleCollect ask
                            // for the opposite state.
                            collected=worker.isCollect();
                            collectCount=worker.getCountForCollect();

                            tvLinkAddress.setText(SpannableUtil.nullToEmpty(worker.getAddressDetail()));
                            tvLinkMen.setText(SpannableUtil.nullToEmpty(worker.getLinkMenName()));

                            // Tags come as one comma-separated string. For example, "a,b,c,d"
                            // splits into four tags, which is more than three, so the collapse
                            // toggle is set up. With three tags or fewer, no click listener is set
                            // and every tag stays shown.
                            String tags = worker.getSkillMenBelongTypeNames();

                            if(tags!=null){
                                String[] tagArray = tags.split(",");
                                if(tagArray!=null&&tagArray.length>0){
                                    final List<String> flowList =  Arrays.asList(tagArray);
                                    tagLayout.setAdapter(new TagFlowAdapter(activity,flowList));

                                    if(flowList.size()>3){
                                        // A view of the first three tags, made once and reused for
                                        // each collapse.
                                        final List<String> limitedList = flowList.subList(0,3);
                                        // tapping a tag toggles between the first three tags and the full list
                                        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
                                            @Override
                                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                                // The tag list alternates on each tap. With five
                                                // tags, the first tap shows three and the second
                                                // shows all five again. The flag flips after the
                                                // adapter swap, so it always describes the list that
                                                // was shown before the tap.
                                                tagLayout.setAdapter(tagExpanded?new TagFlowAdapter(activity,limitedList):new TagFlowAdapter(activity,flowList));
                                                tagExpanded=!tagExpanded;
                                                return false;
                                            }
                                        });
                                    }
                                }
                            }


                            showAttachments();
                            // Called after collected has been set above, so the icons match the
                            // loaded state.
                            updateCollectIcons();

                            if(!TextUtils.isEmpty(worker.getSkillMenLocation())){
                                location = worker.getSkillMenLocation();
                                // location is stored as "longitude,latitude"
                                String[] locationArray = location.split(",");
                                if(locationArray.length==2){
                                    // LatLng takes latitude first, so the second part comes before
                                    // the first. For example, "116.40,39.90" becomes LatLng(39.90,
                                    // 116.40). Text that does not split into exactly two parts
                                    // gives no marker, but location is still kept for MapActivity.
                                    LatLng point = new LatLng(Double.parseDouble(locationArray[1]), Double.parseDouble(locationArray[0]));
                                    MarkerOptions option = new MarkerOptions()
                                            .position(point)
                                            .animateType(MarkerOptions.MarkerAnimateType.jump)
                                            .icon(markerIcon);
                                    // The marker goes onto the map obtained in initMap(). The map
                                    // is fetched again below only for the camera move, and both
                                    // calls return the same BaiduMap.
                                    baiduMap.addOverlay(option);

                                    // The camera is centered on the marker at zoom 18 and moves
                                    // there with an animation.
                                    MapStatus mapStatus = new MapStatus.Builder()
                                            .target(point)
                                            .zoom(18f)
                                            .build();

                                    baiduMap = mMapView.getMap();
                                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                                }
                            }

                        } else {
                            showToast(response.message);
                        }

                    }
                });
    }

    Drawable zanSelectedDrawable;
    /**
     * Both views show the same icon, chosen by collected. Each drawable already has its bounds
     * from initViews.
     */
    private void updateCollectIcons() {
        tvZan.setCompoundDrawables(collected?zanSelectedDrawable:zanDrawable,null, null, null);
        tvBottomCollect.setCompoundDrawables(collected?zanSelectedDrawable:zanDrawable,null, null, null);
    }

    @BindView(R.id.layout_content)
    ScrollView layoutContent;

    /**
     * The attachments section, layout_zizhi, is shown only when the list has items. Each row shows
     * an image and a title.
     */
    private void showAttachments() {
        final List<SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean> attachments = worker.getAttachList();
        if (!attachments.isEmpty()) {
            findViewById(R.id.layout_zizhi).setVisibility(View.VISIBLE);
            BaseAdapter adapter = new BaseAdapter<SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean>(R.layout.adapter_company_detail_demo, attachments) {
                @Override
                protected void convert(BaseViewHolder holder, SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean attachListBean) {
                    bindAttachment(holder,attachListBean);
                }

                protected void bindAttachment(BaseViewHolder holder, SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean attachListBean) {
                    ImageView iv = holder.getView(R.id.iv);
                    PicassoUtil.loadImage(getApplicationContext(), attachListBean.getImageSrc(), iv);
                    holder.setText(R.id.tv, attachListBean.getShowTitle());
                }
            };
            rvBook.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The viewer gets every image URL in list order, so the tapped position points
                    // at the same picture in the viewer.
                    ArrayList<String> pictures = new ArrayList<>();
                    for (SkilledWorkerInfo.CommonSkillMenInfoListBean.AttachListBean attachment:attachments){
                        pictures.add(attachment.getImageSrc());
                    }
                    PhotoViewActivity.launch(activity,pictures,position);
                }
            });
        }

    }

    /**
     * Zoom, scroll, rotate and overlook gestures are all turned off, so the embedded map stays a
     * fixed preview. Taps on map_layout open MapActivity for a full map.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        UiSettings settings = baiduMap.getUiSettings();
        settings.setZoomGesturesEnabled(false);
        settings.setScrollGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
    }

    /**
     * The MapView is given the host's lifecycle calls. It is resumed before super.onResume and
     * paused before super.onPause.
     */
    @Override
    protected void onResume() {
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
        // Released last, after the map view and the activity have been torn down, so no marker
        // still draws with it.
        markerIcon.recycle();
    }
}

/*
 * Runs the app's home screen: a pull-to-refresh page that fetches one index response and fills a
 * banner, two video thumbnails, five tabbed list sections and two rows of partner logos, next to a
 * fixed ten-icon category grid that opens category tabs in the hosting MainActivity. The section
 * adapters and selected-tab id fields are shared between each section's tab listener and its item
 * click handler. When the network is up at start, it also asks the server for the latest version
 * code and can download a newer APK to external storage. The download path then runs in order: the
 * progress dialog is created in the first callback, the install-permission check follows, its
 * settings round trip returns here, and a signature check against the installed app decides
 * whether the system installer is launched.
 */
package com.eldedex.building.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldedex.building.R;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseFragment;
import com.eldedex.building.model.HomeInfo2;
import com.eldedex.building.model.VersionUpdateInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.activity.MainActivity;
import com.eldedex.building.ui.activity.SearchActivity;
import com.eldedex.building.ui.activity.VideoPlayActivity;
import com.eldedex.building.ui.views.DividerGridItemDecoration;
import com.eldedex.building.ui.views.DownloadProgressDialog;
import com.eldedex.building.ui.views.HomeKindView;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.NetworkUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ScreenUtil;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.cooperate1)
    LinearLayout cooperate1;
    @BindView(R.id.cooperate2)
    LinearLayout cooperate2;
    @BindView(R.id.customKind1)
    HomeKindView customKind1;
    @BindView(R.id.customKind2)
    HomeKindView customKind2;
    @BindView(R.id.customKind3)
    HomeKindView customKind3;
    @BindView(R.id.customKind4)
    HomeKindView customKind4;
    @BindView(R.id.customKind5)
    HomeKindView customKind5;
    @BindView(R.id.iv_top1)
    ImageView player1;
    @BindView(R.id.iv_top2)
    ImageView player2;
    @BindView(R.id.iv_char)
    ImageView ivChar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_kind)
    RecyclerView mRvKind;
    /**
     * Created lazily by the first pending callback of a download and reused by the later progress,
     * completed, error and warn callbacks; it is never reset to null, so a second download reuses
     * the same dialog object.
     */
    DownloadProgressDialog progressDialog;
    /**
     * Set when a download completes and read by installApk, including after the user returns from
     * the unknown-sources settings screen, so it must outlive that round trip.
     */
    String apkPath;

    /**
     * Index-aligned with categoryIcons and with the ten grid positions built in setupKindGrid; the
     * grid position is also what openMainTab receives.
     */
    String[] categoryNames = new String[]{"企业", "材料", "设备", "技工", "服务商", "政策", "招标", "商机", "招聘", "专家库"};
    /**
     * One entry per category, in the same order as categoryNames.
     */
    String[] categoryIds = new String[]{
            "0ace0723-08a9-4ac1-b5ff-dcf43bf81af0",
            "0f0c0e6c-e826-4a9d-bcd0-edc10c11547e",
            "a5afda00-9941-4885-b5f3-2b860e36f443",
            "",
            "2e6eb8d3-9644-44da-a0e6-955c33a3aa6c",
            "b1011096-f6d1-4d3f-b3cb-5be062ccdacf",
            "aa733f60-93a7-493f-9ad0-fcc1516e6ac6",
            "941ca042-3096-4416-aac2-aff6e2f039e0",
            "5351e9bf-3a50-4f81-97ea-cb5ff489223b",
            "6da0bbea-709c-4b25-b7ef-7792c076f6eb"};
    /**
     * Looked up by adapter position in bindKindItem, so it needs at least as many entries as the
     * grid has items (ten).
     */
    int[] categoryIcons = new int[]{R.mipmap.home_kind1, R.mipmap.home_kind2, R.mipmap.home_kind3, R.mipmap.home_kind4, R.mipmap.home_kind5,
                                    R.mipmap.home_kind6, R.mipmap.home_kind7, R.mipmap.home_kind8, R.mipmap.home_kind9, R.mipmap.home_kind10};

    /**
     * Null until the first successful load with a non-empty section; rebuilt on every load. Tab
     * listeners read these fields rather than locals, so they always update the adapter currently
     * attached.
     */
    BaseAdapter policyAdapter=null;
    BaseAdapter businessAdapter=null;
    BaseAdapter biddingAdapter=null;
    BaseAdapter projectAdapter=null;
    BaseAdapter expertAdapter=null;
    /**
     * Id of the tab most recently reported as selected in each section, passed to openMainTab when
     * a row is tapped; stays empty until a selection is reported.
     */
    String policyId="";
    String businessId="";
    String biddingId="";
    String projectId="";
    String expertId="";

    /**
     * Sets up only local views: the refresh listener, the static main image and the category grid;
     * no network call happens here.
     */
    @Override
    public void initViews() {
        // A pull reloads the whole page; both the success and the error path of loadHomeData end
        // the refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadHomeData();
            }
        });

        //主图
        PicassoUtil.loadResourceImage(activity, R.mipmap.home_char, ivChar, 10);
        //分类
        setupKindGrid();
    }

    /**
     * Data and the update check are fetched only when a connection exists at this moment;
     * otherwise the page stays empty until the user pulls to refresh.
     */
    @Override
    public void initData() {
        if(NetworkUtil.isNetworkConnected(activity.getApplicationContext())){
            checkAppUpdate();
            loadHomeData();
        }
        // FileDownloader must be set up before downloadApk calls getImpl; that call is only
        // reachable after the asynchronous update dialog, so this line has run by then even though
        // it comes last.
        FileDownloader.setup(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.btn_search, R.id.iv_char})
    public void onClick(View view) {
        // The search button opens SearchActivity with mode 1; the main image only shows a
        // not-yet-available toast.
        switch (view.getId()) {
            case R.id.btn_search:
                SearchActivity.start(activity,1);
                break;
            case R.id.iv_char:
                ToastUtil.show("功能开发中，敬请期待。");
                break;
        }
    }

    /**
     * Banner autoplay runs only while the fragment is resumed; it is paused in onStop, so it keeps
     * cycling while the page is merely partly covered.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        //暂停轮播
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取数据
    private void loadHomeData(){
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so these callbacks
        // do not run against views that are gone.
        NetworkClient.getInstance().getAppIndexData()
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity,false){
                    @Override
                    public void onNext(Object responseBody) {
                        handleHomeData((ResponseInfo)responseBody);
                    }
                    // The refresh spinner is stopped with a 1000 ms delay. Only a "success" state
                    // fills the page, in the order banner, videos, sections, logos; any other
                    // state leaves the previous content on screen.
                    public void handleHomeData(ResponseInfo responseInfo){
                        mRefreshLayout.finishRefresh(1000);
                        if(responseInfo.state.equals("success")){
                            HomeInfo2 homeInfo = responseInfo.getDataInfo(HomeInfo2.class);
                            setupBanner(homeInfo.getAdInfoListForSite01());
                            setupVideos(homeInfo.getVideoList());
                            setupKindSections(homeInfo);
                            setupCooperateLogos(homeInfo.getAdInfoListForSite28());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request stops the spinner too, so the page can be pulled again.
                        mRefreshLayout.finishRefresh(1000);
                    }
                });
    }

    //设置分类图列表
    private void setupKindGrid(){
        // Nested scrolling is off so the grid moves with the outer refresh layout instead of
        // scrolling on its own.
        mRvKind.setHasFixedSize(true);
        mRvKind.setNestedScrollingEnabled(false);
        // Five columns, so the ten items form two rows of five.
        mRvKind.setLayoutManager(new GridLayoutManager(activity, 5));
        // The items are ten nulls: the data is taken from categoryNames and categoryIcons by
        // position. Arrays.asList gives a fixed-size list, so adding or removing items on this
        // adapter would throw UnsupportedOperationException.
        BaseAdapter<String> kindAdapter = new BaseAdapter<String>(R.layout.adapter_home_kind, Arrays.asList(new String[10])) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindKindItem(helper,item);
            }
            protected void bindKindItem(BaseViewHolder helper, String item){
                helper.setImageResource(R.id.icon, categoryIcons[helper.getAdapterPosition()]);
                helper.setText(R.id.title, categoryNames[helper.getAdapterPosition()]);
            }
        };
        mRvKind.setAdapter(kindAdapter);
        kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the grid position 0 to 9 with an empty id, so MainActivity opens the
                // category tab without a sub-selection.
                openMainTab(position,"");
            }
        });
    }

    /**
     * Casts the host to MainActivity, so this fragment only works inside that activity; any other
     * host throws ClassCastException. The Bundle keys "position" and "id" are what showCategory
     * reads; section clicks pass fixed positions 5, 7, 6, 10 and 9.
     */
    private void openMainTab(int position,String id){
        MainActivity mainActivity = (MainActivity)activity;
        Bundle data = new Bundle();
        data.putInt("position", position);
        data.putString("id", id);
        mainActivity.showCategory(data);
    }

    //Banner广告
    private void setupBanner(final List<HomeInfo2.AdInfoListForSite> adList){
        // A null list leaves the current pages in place; an empty list still runs and sets zero
        // pages.
        if(adList==null) return;

        // URLs are collected in the same order as adList, so a page position is also an index into
        // adList for the click handler.
        List<String> imageUrls = new ArrayList<>();
        for(HomeInfo2.AdInfoListForSite adInfoListForSite :adList){
            imageUrls.add(adInfoListForSite.getImageSrc());
        }
        // The listener captures this call's adList, so after a refresh clicks resolve against the
        // newest ad list.
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DetailNavigator.openByType(activity, adList.get(position).getJumpType(), adList.get(position).getJumpParameter());
            }
        });
        banner.setPages(imageUrls, new MZHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createViewHolder() {
                return new BannerImageHolder();
            }
        });
    }

    /**
     * Static so the holder keeps no reference to the fragment. createView stores the ImageView
     * that onBind later loads into, so the banner library must call createView on a holder before
     * onBind.
     */
    public static class BannerImageHolder implements MZViewHolder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            // Inflating with a null parent drops the layout parameters declared on the XML root
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_banner, null);
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            PicassoUtil.loadCornerImage(context, data, imageView,10);
        }
    }

    //视频加载
    private void setupVideos(final List<HomeInfo2.VideoList> videoList){
        // Only the first two videos are shown; any further ones are ignored. With fewer than two,
        // the unused slot keeps whatever image and click listener an earlier load gave it.
        if(videoList.size()>0){
            PicassoUtil.loadCornerImage(activity, videoList.get(0).getCoverAddress(), player1, 10);
            player1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this call's videoList, so a tap plays the video from
                    // the latest load.
                    VideoPlayActivity.start(activity,videoList.get(0).getTitle(),videoList.get(0).getVideoAddress());
                }
            });
        }
        if(videoList.size()>1){
            PicassoUtil.loadCornerImage(activity, videoList.get(1).getCoverAddress(), player2, 10);
            player2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoPlayActivity.start(activity,videoList.get(1).getTitle(),videoList.get(1).getVideoAddress());
                }
            });
        }
    }

    //设置各分区
    private void setupKindSections(final HomeInfo2 homeInfo){
        //政策信息
        customKind1.setTitleText("政策信息");
        // All five sections follow one pattern: set the title; if the list is non-empty, build tab
        // titles, register a listener that swaps the adapter's data and records the tab id, create
        // the adapter on tab 0's items, set a click handler opening a fixed MainActivity tab, then
        // check the first tab. The listener reads policyAdapter, which is assigned a few steps
        // later, so a selection must not be reported before that assignment; the explicit check at
        // the end of the block comes after it.
        if(homeInfo.getPolicyList().size()>0) {
            List<String> tabs = new ArrayList<>();
            for (HomeInfo2.PolicyList item : homeInfo.getPolicyList()) {
                tabs.add(item.getName());
            }
            customKind1.setTabs(tabs, new HomeKindView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    //切换Tab
                    policyAdapter.setNewData(homeInfo.getPolicyList().get(position).getDetailInfoList());
                    policyId = homeInfo.getPolicyList().get(position).getId();
                }
            });
            //listview
            customKind1.listView.setLayoutManager(new LinearLayoutManager(activity));
            // Starts on the first tab's items, so the list is right even before any tab callback
            // arrives.
            policyAdapter = new BaseAdapter<HomeInfo2.DetailInfo>(R.layout.adapter_home_tab1, homeInfo.getPolicyList().get(0).getDetailInfoList()) {
                @Override
                protected void convert(BaseViewHolder helper, HomeInfo2.DetailInfo item) {
                    bindPolicyItem(helper, item);
                }
                protected void bindPolicyItem(BaseViewHolder helper, HomeInfo2.DetailInfo item){
                    helper.setText(R.id.tv_title, item.getNewsTitle()); // 标题
                    helper.setText(R.id.tv_datetime, item.getPublicTime()); // 发布日期
                    helper.setText(R.id.tv_desc, item.getNewsSummary()); // 摘要
                    // The adapter_home_tab1 layout is shared with the bidding section, whose
                    // binder never touches tv_desc; this section shows it explicitly.
                    helper.setVisible(R.id.tv_desc,true);
                }
            };
            customKind1.listView.setAdapter(policyAdapter);
            policyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row's position is not used: every row opens category tab 5
                    // filtered by the currently selected tab's id.
                    openMainTab(5,policyId);
                }
            });
            // Checks the first tab-group child so the section starts on tab 0, matching the
            // adapter's initial data; it needs setTabs to have created at least one child.
            customKind1.tabGroup.check(customKind1.tabGroup.getChildAt(0).getId());
        }

        //商机动态
        customKind2.setTitleText("商机动态");
        if(homeInfo.getBusinessList().size()>0){
            List<String> tabs = new ArrayList<>();
            for(HomeInfo2.BusinessList item :homeInfo.getBusinessList()){
                tabs.add(item.getName());
            }
            customKind2.setTabs(tabs, new HomeKindView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    //切换Tab
                    businessAdapter.setNewData(homeInfo.getBusinessList().get(position).getDetailInfoList());
                    businessId = homeInfo.getBusinessList().get(position).getId();
                }
            });
            //listview
            customKind2.listView.setLayoutManager(new LinearLayoutManager(activity));
            // Unlike the other sections, this one binds DetailInfo2 items into the company card
            // layout.
            businessAdapter = new BaseAdapter<HomeInfo2.DetailInfo2>(R.layout.adapter_company, homeInfo.getBusinessList().get(0).getDetailInfoList()){
                @Override
                protected void convert(BaseViewHolder helper, HomeInfo2.DetailInfo2 item) {
                    bindBusinessItem(helper, item);
                }

                protected void bindBusinessItem(BaseViewHolder helper, HomeInfo2.DetailInfo2 item) {
                    ImageView coverView = helper.getView(R.id.iv_cover);
                    // The cover is loaded only when a URL exists; otherwise a recycled row keeps
                    // the image it showed before.
                    if(! TextUtils.isEmpty(item.getCoverImage()))
                        PicassoUtil.loadCornerImage(mContext,item.getCoverImage(),coverView,5);

                    helper.setText(R.id.tv_name,item.getPubTitle());
                    // An empty type name falls back to the fixed "未知" text before being formatted
                    // into R.string.company_type.
                    helper.setText(R.id.tv_type, getString(R.string.company_type,(TextUtils.isEmpty(item.getPublicInfoTypeName()))?"未知":item.getPublicInfoTypeName()));
                    // The counts are turned into strings first because BaseViewHolder.setText has
                    // an int overload that treats the value as a string resource id.
                    helper.setText(R.id.tv_view_count, ""+item.getCountForView());
                    helper.setText(R.id.tv_attention,""+item.getCountForCollect());
                    helper.setText(R.id.tv_datetime,item.getCreateDate());
                }
            };
            customKind2.listView.setAdapter(businessAdapter);
            businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row opens category tab 7 with the selected business tab's id.
                    openMainTab(7,businessId);
                }
            });

            customKind2.tabGroup.check(customKind2.tabGroup.getChildAt(0).getId());
        }

        //招标信息
        customKind3.setTitleText("招标信息");
        // This is the only section list checked for null before its size is read.
        if(homeInfo.getBiddingList()!=null && homeInfo.getBiddingList().size()>0){
            List<String> tabs = new ArrayList<>();
            for(HomeInfo2.BiddingList item :homeInfo.getBiddingList()){
                tabs.add(item.getName());
            }
            customKind3.setTabs(tabs, new HomeKindView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    //切换Tab
                    biddingAdapter.setNewData(homeInfo.getBiddingList().get(position).getDetailInfoList());
                    biddingId = homeInfo.getBiddingList().get(position).getId();
                }
            });
            //listview
            customKind3.listView.setLayoutManager(new LinearLayoutManager(activity));
            // Reuses the policy row layout but binds only title and publish time.
            biddingAdapter = new BaseAdapter<HomeInfo2.DetailInfo>(R.layout.adapter_home_tab1, homeInfo.getBiddingList().get(0).getDetailInfoList()){
                @Override
                protected void convert(BaseViewHolder helper, HomeInfo2.DetailInfo item) {
                    bindBiddingItem(helper, item);
                }
                protected void bindBiddingItem(BaseViewHolder helper, HomeInfo2.DetailInfo item){
                    helper.setText(R.id.tv_title, item.getNewsTitle()); // 标题
                    helper.setText(R.id.tv_datetime, item.getPublicTime()); // 发布日期
                }
            };
            customKind3.listView.setAdapter(biddingAdapter);
            biddingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row opens category tab 6 with the selected bidding tab's id.
                    openMainTab(6,biddingId);
                }
            });
            customKind3.tabGroup.check(customKind3.tabGroup.getChildAt(0).getId());
        }

        //项目风采
        customKind4.setTitleText("项目风采");
        if(homeInfo.getProjectList().size()>0){
            List<String> tabs = new ArrayList<>();
            for(HomeInfo2.ProjectList item :homeInfo.getProjectList()){
                tabs.add(item.getName());
            }
            customKind4.setTabs(tabs, new HomeKindView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    //切换Tab
                    projectAdapter.setNewData(homeInfo.getProjectList().get(position).getDetailInfoList());
                    projectId = homeInfo.getProjectList().get(position).getId();
                }
            });
            //listview
            customKind4.listView.setLayoutManager(new GridLayoutManager(activity, 2));
            // The divider is added on the first load only, so a refresh does not stack another one.
            if (customKind4.listView.getItemDecorationCount() == 0)
                customKind4.listView.addItemDecoration(new DividerGridItemDecoration(activity, R.drawable.rv_divider_5));
            // Shown in a two-column grid; each cell has a rounded picture (radius 10) and a title.
            projectAdapter = new BaseAdapter<HomeInfo2.DetailInfo>(R.layout.adapter_home_kind4, homeInfo.getProjectList().get(0).getDetailInfoList()){
                @Override
                protected void convert(BaseViewHolder helper, HomeInfo2.DetailInfo item) {
                    bindProjectItem(helper, item);
                }
                protected void bindProjectItem(BaseViewHolder helper, HomeInfo2.DetailInfo item){
                    ImageView iv = helper.getView(R.id.iv);
                    PicassoUtil.loadCornerImage(mContext,item.getNewsPic(), iv,10);
                    helper.setText(R.id.tv, item.getNewsTitle());
                }
            };
            customKind4.listView.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row opens category tab 10 with the selected project tab's id.
                    openMainTab(10,projectId);
                }
            });
            customKind4.tabGroup.check(customKind4.tabGroup.getChildAt(0).getId());
        }

        //行业专家
        customKind5.setTitleText("行业专家");
        if(homeInfo.getExpertList().size()>0){
            List<String> tabs = new ArrayList<>();
            for(HomeInfo2.ExpertList item :homeInfo.getExpertList()){
                tabs.add(item.getName());
            }
            customKind5.setTabs(tabs, new HomeKindView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    //切换Tab
                    expertAdapter.setNewData(homeInfo.getExpertList().get(position).getDetailInfoList());
                    expertId = homeInfo.getExpertList().get(position).getId();
                }
            });
            //listview
            customKind5.listView.setLayoutManager(new GridLayoutManager(activity, 5));
            // Same one-time divider guard as the project grid, here on a five-column grid.
            if (customKind5.listView.getItemDecorationCount() == 0)
                customKind5.listView.addItemDecoration(new DividerGridItemDecoration(activity, R.drawable.rv_divider_5));
            expertAdapter = new BaseAdapter<HomeInfo2.DetailInfo>(R.layout.adapter_home_kind5, homeInfo.getExpertList().get(0).getDetailInfoList()){
                @Override
                protected void convert(BaseViewHolder helper, HomeInfo2.DetailInfo item) {
                    bindExpertItem(helper, item);
                }
                protected void bindExpertItem(BaseViewHolder helper, HomeInfo2.DetailInfo item){
                    ImageView iv = helper.getView(R.id.iv);
                    // Avatars are loaded as circles; the text joins title and summary through
                    // SpannableUtil.buildCommentText.
                    PicassoUtil.loadCircleImage(mContext,item.getNewsPic(), iv);
                    helper.setText(R.id.tv, SpannableUtil.buildCommentText(item.getNewsTitle(),item.getNewsSummary()));
                }
            };
            customKind5.listView.setAdapter(expertAdapter);
            expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row opens category tab 9 with the selected expert tab's id.
                    openMainTab(9,expertId);
                }
            });
            customKind5.tabGroup.check(customKind5.tabGroup.getChildAt(0).getId());
        }
    }

    //合作伙伴
    private void setupCooperateLogos(List<HomeInfo2.AdInfoListForSite> adList){
        // A null or empty list returns before the rows are cleared, so the logos from the last
        // load stay visible.
        if(adList == null) return;
        if(adList.size()==0) return;
        // Clearing both rows first keeps a refresh from adding a second copy of every logo.
        cooperate1.removeAllViews();
        cooperate2.removeAllViews();

        // One LayoutParams object is shared by every logo and never changed after these two lines;
        // height is fixed at 80dp and, with adjustViewBounds, the wrapped width follows each
        // image's aspect ratio.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(activity,80));
        lp.rightMargin = ScreenUtil.dpToPx(activity,15);

        List<HomeInfo2.AdInfoListForSite> firstRowAds = new ArrayList<>();
        List<HomeInfo2.AdInfoListForSite> secondRowAds = new ArrayList<>();
        // Ads alternate between rows by index: with five ads, indices 0, 2 and 4 go to the first
        // row and 1 and 3 to the second.
        for(int i=0;i<adList.size();i++){
            if(i%2==0)
                firstRowAds.add(adList.get(i));
            else
                secondRowAds.add(adList.get(i));
        }
        if(firstRowAds!=null){
            for(int i=0;i<firstRowAds.size();i++){
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(lp);
                PicassoUtil.loadCornerImage(activity, firstRowAds.get(i).getImageSrc(), imageView, 10);
                cooperate1.addView(imageView);

                // A per-iteration final copy is captured so each logo opens its own ad's jump
                // target.
                final HomeInfo2.AdInfoListForSite ad = firstRowAds.get(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailNavigator.openByType(activity, ad.getJumpType(),ad.getJumpParameter());
                    }
                });
            }
        }
        if(secondRowAds!=null){
            for(int i=0;i<secondRowAds.size();i++){
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(lp);
                PicassoUtil.loadCornerImage(activity, secondRowAds.get(i).getImageSrc(), imageView, 10);
                cooperate2.addView(imageView);
                // Same per-logo capture as in the first row.
                final HomeInfo2.AdInfoListForSite ad = secondRowAds.get(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailNavigator.openByType(activity, ad.getJumpType(),ad.getJumpParameter());
                    }
                });
            }
        }
    }

    //版本更新
    private void checkAppUpdate(){
        // Uses a success and an error consumer; anything thrown inside the success consumer, such
        // as a failed cast or package lookup, is routed to the error consumer as well.
        NetworkClient.getInstance().getLastVersionWithLink()
                .compose(bindToLifecycle())
                .subscribe(new Consumer(){
                    @Override
                    public void accept(Object o) throws Exception {
                        handleVersionInfo((VersionUpdateInfo)o);
                    }
                    public void handleVersionInfo(final VersionUpdateInfo versionInfo) throws Exception {
                        // Any state other than "success" ends the check silently.
                        if(versionInfo.getState().equals("success")){
                            // getPackageInfo for this app's own package name is expected to
                            // succeed. Any exception propagates out of accept to the error consumer.
                            PackageInfo packageInfo=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            // Compared against the installed versionCode: a server value of 12
                            // against an installed 11 shows the dialog; 11 against 11 shows
                            // nothing.
                            int currentVersion=packageInfo.versionCode;
                            if(versionInfo.getData().getLastVersionCode()>currentVersion){
                                // cancelable(false) means back or an outside tap can't close it;
                                // the negative button has no callback and only dismisses the
                                // dialog.
                                com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                                        .title("在线更新")
                                        .content("您有新版本需要更新")
                                        .positiveText("立即更新")
                                        .negativeText("下次更新")
                                        .cancelable(false)
                                        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                                                // The server-supplied link is passed unchanged to
                                                // the downloader.
                                                downloadApk(versionInfo.getData().getLastAPKLink());
                                            }
                                        });
                                builder.build().show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any failure, including one from the success consumer, shows the same
                        // network-failure toast.
                        e.printStackTrace();
                        activity.showToast("请求数据失败,请检测网络");
                    }
                });
    }

    //下载apk
    private void downloadApk(String downloadUrl){
        // Always the same file at the external storage root; setForceReDownload(true) makes every
        // update fetch the file again instead of reusing an existing one.
        String savePath = Environment.getExternalStorageDirectory().getPath()+"/update.apk";
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(savePath)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtil.logError("soFarBytes="+soFarBytes);
                        LogUtil.logError("totalBytes="+totalBytes);
                        if(progressDialog==null){
                            progressDialog = new DownloadProgressDialog(activity);
                            progressDialog.setProgress(0);
                            progressDialog.setProgressText("0%");
                            progressDialog.setSizeText(soFarBytes/1024/1024+"/"+totalBytes/1024/1024);
                        }
                    }
                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        progressDialog.progressBar.setMax(totalBytes);
                        progressDialog.setProgress(soFarBytes);
                        float percent = soFarBytes/(float)totalBytes;
                        progressDialog.setProgressText(((int)(percent*100.0F))+"%");
                        progressDialog.setSizeText(String.format("%1$.2fM/%2$.2fM", soFarBytes / (float) (1024 * 1024), totalBytes / (float) (1024 * 1024)));
                    }
                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        progressDialog.getDialog().dismiss();
                        //开始安装程序
                        apkPath = task.getPath();
                        checkInstallPermission();
                    }
                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show("下载出错");
                        progressDialog.getDialog().dismiss();
                    }
                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        progressDialog.getDialog().dismiss();
                    }
                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                }).start();
    }

    /**
     * Android 8.0 and later need the per-app unknown-sources permission; without it the user is
     * sent to settings and the install resumes in onActivityResult under request code 100.
     */
    private void checkInstallPermission() {
        //在Android 8.0以上,如果设置没有允许安装未知来源应用,引导去设置界面

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installApk();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // Request code 100 is the value onActivityResult checks to resume the install.
                startActivityForResult(intent, 100);
            }
        } else {
            //直接安装
            installApk();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked and the permission is not queried again; installApk still runs
        // its signature check first.
        if (requestCode == 100) {
            installApk();
        }
    }

    /**
     * True only when the archive parses, carries signatures, has this app's package name, and its
     * signature set equals the installed app's. Sets make the comparison order-insensitive:
     * installed {A} against archive {A} matches, against {A, B} it does not. A null path returns
     * false.
     */
    private boolean hasMatchingSignature(String path) {
        if (path == null) return false;
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A rejected archive is deleted and nothing is launched; otherwise an ACTION_VIEW intent with
     * the package-archive MIME type hands the file to the system installer.
     */
    private void installApk() {
        //校验安装包签名
        if (!hasMatchingSignature(apkPath)) {
            ToastUtil.show("安装包校验失败");
            if (apkPath != null) {
                new File(apkPath).delete();
            }
            return;
        }
        //系统版本区分
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0安装
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", new File(apkPath));
        } else {
            //小于Android 7.0直接安装
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_VIEW);
            uri = Uri.parse("file://" + apkPath);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK puts the installer in its own task, separate from this app's activity stack.
        startActivity(i);
    }
}

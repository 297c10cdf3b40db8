/*
 * Shows the signed-in user's profile, counters and two four-column icon grids, and sends taps on
 * them to other screens. initViews builds both grids from fixed item lists. onResume and
 * onHiddenChanged call loadUserInfo, and its success handler stores the fetched LoginBean in
 * loginUser and calls bindUserInfo to refresh the views. The handlers for the bound views, the
 * tool grid and the menu grid decide what to do from loginUser, so their behaviour follows the
 * most recent successful response. upgradeToEnterprise asks the server to change the user type and
 * then runs loadUserInfo again, so labels and grids pick up the result.
 */
package com.eldedex.building.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseFragment;
import com.eldedex.building.model.MeItemInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.ui.activity.AddCompanyFirstActivity;
import com.eldedex.building.ui.activity.AddSkilledWorkerActivity;
import com.eldedex.building.ui.activity.LoginFourActivity;
import com.eldedex.building.ui.activity.LoginOneActivity;
import com.eldedex.building.ui.activity.MeBusinessRecommendActivity;
import com.eldedex.building.ui.activity.MeCommentActivity;
import com.eldedex.building.ui.activity.MeJifenActivity;
import com.eldedex.building.ui.activity.MeOpenVipActivity;
import com.eldedex.building.ui.activity.MeRecordListActivity;
import com.eldedex.building.ui.activity.MeUpDownCompanyActivity;
import com.eldedex.building.ui.activity.MyAttentionActivity;
import com.eldedex.building.ui.activity.MyCompanyActivity;
import com.eldedex.building.ui.activity.MyMessageActivity;
import com.eldedex.building.ui.activity.MyPublishActivity;
import com.eldedex.building.ui.activity.WebActivity;
import com.eldedex.building.util.AccountUtil;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile screen for the signed-in user. All user-dependent views are filled from loginUser, which
 * is refetched every time the fragment resumes or becomes visible again. Until the first
 * successful fetch loginUser is null, and the taps that need it do nothing.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_last_score)
    TextView tvLastScore;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_worker_info)
    View layoutWorkerInfo;

    @BindView(R.id.rv)
    RecyclerView rvTools;
    @BindView(R.id.rv2)
    RecyclerView rvMenu;

    @BindView(R.id.iv_open_vip)
    ImageView ivOpenVip;

    /**
     * Kept as fields so bindUserInfo can replace the menu icons and the first tool item after each
     * fetch.
     */
    BaseAdapter toolAdapter;
    BaseAdapter menuAdapter;

    /**
     * Assigned in this class only by loadUserInfo's success handler. Both bindUserInfo and the
     * click handlers read it.
     */
    LoginBean loginUser;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews() {
        // Order matters because onToolClick switches on the adapter position: 0 is my company, 1
        // favourite companies, 2 publish opportunity and 3 my points.
        List<MeItemInfo> toolItems = new ArrayList<>();
        // Starts with the me_item9_no icon. bindUserInfo replaces this item with me_item9 once the
        // public count is non-zero.
        toolItems.add(new MeItemInfo(R.mipmap.me_item9_no,"我的企业"));
        toolItems.add(new MeItemInfo(R.mipmap.me_item10,"收藏企业"));
        toolItems.add(new MeItemInfo(R.mipmap.me_item11,"发布商机"));
        toolItems.add(new MeItemInfo(R.mipmap.me_item12,"我的积分"));

        rvTools.setHasFixedSize(true);
        // With four columns the four tool items fill one row, and the eight menu items fill two
        // rows.
        rvTools.setLayoutManager(new GridLayoutManager(activity, 4));
        // Both grids share adapter_me_item, and convert copies each item's icon and title into it.
        toolAdapter = new BaseAdapter<MeItemInfo>(R.layout.adapter_me_item, toolItems) {
            @Override
            protected void convert(BaseViewHolder helper, MeItemInfo item) {
                helper.setImageResource(R.id.icon, item.getIcon());
                helper.setText(R.id.title, item.getTitle());
            }
        };
        rvTools.setAdapter(toolAdapter);
        // Only the position is forwarded, not the item, so onToolClick relies on the list order
        // above.
        toolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onToolClick(position);
            }
        });

        // The menu starts with the _no icon variants, and bindUserInfo swaps in the plain set for
        // VIP users. The order must match the position switch in onMenuClick.
        List<MeItemInfo> menuItems = new ArrayList<>();
        menuItems.add(new MeItemInfo(R.mipmap.me_item1_no,"商机推荐"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item2_no,"关联企业"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item3_no,"接收信息"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item4_no,"来访记录"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item5_no,"视频宣传"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item6_no,"个性展示"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item7_no,"行业专家"));
        menuItems.add(new MeItemInfo(R.mipmap.me_item8_no,"精准客户"));

        rvMenu.setHasFixedSize(true);
        rvMenu.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter = new BaseAdapter<MeItemInfo>(R.layout.adapter_me_item, menuItems) {
            @Override
            protected void convert(BaseViewHolder helper, MeItemInfo item) {
                helper.setImageResource(R.id.icon, item.getIcon());
                helper.setText(R.id.title, item.getTitle());
            }
        };
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMenuClick(position);
            }
        });
    }

    /**
     * Nothing loads here. The profile fetch runs from onResume and onHiddenChanged, so it repeats
     * each time the screen comes back.
     */
    @Override
    public void initData() {

    }

    /**
     * Runs on every resume, so returning from a screen opened here shows fresh counts and VIP
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Fragments switched with show and hide do not get onResume on each switch, so becoming
     * visible again also triggers a fetch. Hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Binds these eleven views to onClick through the binding class, which attaches one forwarding
     * listener per view. Each case below matches one id in this list.
     */
    @OnClick({R.id.ll_help, R.id.ll_about_us, R.id.ll_kefu, R.id.iv_open_vip, R.id.ll_publish,
            R.id.ll_message, R.id.ll_focus, R.id.ll_company, R.id.ll_worker_info, R.id.iv_avatar, R.id.btn_unlogin})
    public void onClick(View view) {
        // Only the help and about-us cases set this. A non-null value is opened in WebActivity
        // after the switch.
        String url = null;
        switch (view.getId()) {
            // The focus, company and publish rows are bound to this handler but take no action;
            // their screens open from the tool grid.
            case R.id.ll_message://我收到的信息(0)
                startActivity(new Intent(activity, MyMessageActivity.class));
                break;
            case R.id.ll_focus://我的关注(0)
                break;
            case R.id.ll_company://我的企业
                break;
            // bindUserInfo makes this row visible only for user type 3.
            case R.id.ll_worker_info://专业技工录入
                Intent intent = new Intent(activity, AddSkilledWorkerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_help://帮助
                url = "https://h5.portal.example/msgDetailPage/4e9ad8ff-2625-4248-b156-fe8345efcd9a/app";
                break;
            case R.id.ll_kefu://客服
                // Dials the number currently shown on screen with every dash removed, so text
                // "12-34-56" is dialled as "123456".
                DetailNavigator.dial(activity, tvPhoneNumber.getText().toString().replace("-", ""));
                break;
            case R.id.ll_about_us://关于我们
                url = "https://h5.portal.example/msgDetailPage/1c89a4fc-e7b1-4b9b-86cb-c89df6efad6f/app";
                break;
            case R.id.iv_open_vip://开通会员
                // loginUser is null until the first successful fetch, so a tap before then is
                // ignored. The avatar case below works the same way.
                if (loginUser != null) {
                    MeOpenVipActivity.start(activity, loginUser);
                }
                break;
            case R.id.ll_publish://发布(0)
                break;
            case R.id.iv_avatar:
                if (loginUser != null) {
                    LoginFourActivity.startWithLoginBean(activity, loginUser);
                }
                break;
            case R.id.btn_unlogin:
                // Clears the local session, opens the login screen, then calls AccountUtil.logout.
                // loadUserInfo runs the same three steps when the server reports a login timeout.
                SessionStore.clear();
                LoginOneActivity.start(activity);
                AccountUtil.logout(activity);
                break;
        }

        if (url != null) {
            WebActivity.start(activity, url);
        }
    }

    /**
     * Position 0 depends on user type. For type 1 it leads to company creation when the public
     * count is 0, otherwise to the company list. For any other type it first asks to upgrade to an
     * enterprise user. Positions 0 and 3 do nothing while loginUser is null.
     */
    private void onToolClick(int position) {
        switch (position) {
            case 0:
                if (loginUser == null) {
                    break;
                }
                if (loginUser.getUserType() == 1) {
                    if (loginUser.getUserPublicCount() == 0) {
                        Intent intent = new Intent(activity, AddCompanyFirstActivity.class);
                        startActivity(intent);
                        break;
                    } else {
                        MyCompanyActivity.start(getActivity());
                    }

                } else {
                    // Only the confirm button does anything. It calls upgradeToEnterprise, which
                    // reloads the profile on success, so the next tap on position 0 sees the
                    // reloaded user type.
                    new AlertDialog.Builder(activity)
                            .setTitle("升级服务").setMessage("确认要升级到企业用户吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    upgradeToEnterprise();
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                }
                break;
            case 1:
                startActivity(new Intent(activity, MyAttentionActivity.class));
                break;
            case 2:
                startActivity(new Intent(activity, MyPublishActivity.class));
                break;
            case 3:
                if (loginUser != null) {
                    // Passes only the score value rather than the whole profile.
                    MeJifenActivity.start(activity, loginUser.getMemberScore());
                }
                break;
        }
    }

    /**
     * Every menu entry is gated on VIP status from the last fetch. Non-VIP users are always sent
     * to the open-VIP screen, whichever item they tapped. Nothing happens while loginUser is null.
     */
    private void onMenuClick(int position) {
        if (loginUser == null) {
            return;
        }
        if (!loginUser.isIsVIP()) {
            MeOpenVipActivity.start(activity, loginUser);
            return;
        }

        // Positions 0 to 7 each set either intent or url, except position 2, which returns early.
        // Any other position leaves both null and nothing opens.
        String url = null;
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(activity, MeBusinessRecommendActivity.class);
                break;
            case 1:
                intent = new Intent(activity, MeUpDownCompanyActivity.class);
                break;
            case 2:
                // This screen opens through its static start helper, so the case returns and skips
                // the dispatch below.
                MeCommentActivity.start(activity);
                return;
            case 3:
                intent = new Intent(activity, MeRecordListActivity.class);
                break;
            case 4:
                url = "https://h5.portal.example/msgDetailPage/a3e0ed90-d540-4310-b608-38c43b65b07b/app";
                break;
            case 5:
                url = "https://h5.portal.example/msgDetailPage/7cb69950-8a3b-47db-95f7-05daec4d1897/app";
                break;
            case 6:
                url = "https://h5.portal.example/msgDetailPage/df483caa-a436-452d-9a9b-5a99037fc859/app";
                break;
            case 7:
                url = "https://h5.portal.example/msgDetailPage/2c7fd1ce-41a3-4b93-8b40-5eb5ffb7cdb6/app";
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

        if (url != null) {
            WebActivity.start(activity, url);
        }
    }

    /**
     * A network or parsing error shows the network toast and leaves loginUser and the views as
     * they were. bindToLifecycle drops results that arrive after the fragment's lifecycle ends.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // Every call starts a new request, and both resume and unhide can trigger one. Each
        // success overwrites loginUser, so the last response to arrive wins.
        NetworkClient.getInstance()
                .getLastUserInfo()
                .compose(this.<ResponseInfo>bindToLifecycle())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.state.equals("success")) {
                            // The payload read as a LoginBean replaces the previous profile. If
                            // this yields null, bindUserInfo updates nothing.
                            loginUser = responseInfo.getDataInfo(LoginBean.class);
                            bindUserInfo();
                        } else {
                            // A non-success state changes nothing unless the message is exactly
                            // the login-timeout text ("login timed out, please log in again"). In
                            // that case the message is shown and the user is logged out, as the
                            // logout button does.
                            if ("登录超时，请重新登录".equals(responseInfo.message)) {
                                ToastUtil.show(responseInfo.message);
                                SessionStore.clear();
                                LoginOneActivity.start(activity);
                                AccountUtil.logout(activity);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        activity.showToast("请求数据失败,请检测网络");
                    }
                });
    }


    /**
     * Asks the server to set user type 1. On a success state it refetches the profile so labels,
     * counters and the tool grid reflect the change. Any other state shows the server message and
     * keeps the current profile.
     */
    private void upgradeToEnterprise() {
        NetworkClient.getInstance()
                .changeUserType(1)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver<ResponseInfo>(activity) {
                    @Override
                    public void onNext(ResponseInfo responseInfo) {
                        if (responseInfo.state.equals("success")) {
                            loadUserInfo();
                        } else {
                            activity.showToast(responseInfo.message);
                        }
                    }
                });
    }

    /**
     * Copies loginUser into the views and the shared VIP flag. It is called only from
     * loadUserInfo's success path.
     */
    @SuppressLint("SetTextI18n")
    private void bindUserInfo() {
        if (loginUser != null) {
            // Mirrors the fetched VIP flag into SessionStore on every successful fetch.
            SessionStore.setVip(loginUser.isIsVIP());

            PicassoUtil.loadCircleImage(activity, loginUser.getUserAvatar(), ivAvatar);
            if (loginUser.isIsVIP()) {
                ivGrade.setVisibility(View.VISIBLE);
                String userLevel = loginUser.getUserLevel();
                // Chooses the open-VIP badge by substring of the level name. A level containing 黄金
                // (gold) gets img_append_gold, one containing 铂金 (platinum) gets img_append_bj,
                // and anything else gets img_append_zs.
                if (userLevel.contains("黄金")) {
                    ivOpenVip.setImageResource(R.mipmap.img_append_gold);
                } else if (userLevel.contains("铂金")) {
                    ivOpenVip.setImageResource(R.mipmap.img_append_bj);
                } else {
                    ivOpenVip.setImageResource(R.mipmap.img_append_zs);
                }

                // Replaces the whole menu with the plain icon set, keeping titles and order, so
                // onMenuClick positions still match. The non-VIP branch changes only the grade
                // icon.
                List<MeItemInfo> menuItems = new ArrayList<>();
                menuItems.add(new MeItemInfo(R.mipmap.me_item1,"商机推荐"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item2,"关联企业"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item3,"接收信息"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item4,"来访记录"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item5,"视频宣传"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item6,"个性展示"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item7,"行业专家"));
                menuItems.add(new MeItemInfo(R.mipmap.me_item8,"精准客户"));
                menuAdapter.setNewData(menuItems);
                menuAdapter.notifyDataSetChanged();
            }else {
                ivGrade.setVisibility(View.GONE);
            }
            tvVipLevel.setText(loginUser.getUserLevel());
            // Any non-zero public count swaps tool item 0 to the me_item9 icon and redraws only
            // that cell. A zero count leaves the item as it is.
            if (loginUser.getUserPublicCount() != 0) {
                toolAdapter.setData(0, new MeItemInfo(R.mipmap.me_item9,"我的企业"));
                toolAdapter.notifyItemChanged(0);
            }
            // Counters are capped at two digits: 42 shows "42", 99 shows "99" and 150 shows "99+".
            tvPublish.setText(loginUser.getUserPublicCount() > 99 ? "99+" : "" + loginUser.getUserPublicCount());
            tvMessage.setText(loginUser.getUserMessageCount() > 99 ? "99+" : "" + loginUser.getUserMessageCount());
            tvFocus.setText(loginUser.getUserFollowCount() > 99 ? "99+" : "" + loginUser.getUserFollowCount());
            // Type 1 is labelled enterprise, type 2 personal, and any other value skilled worker.
            // Only type 1 fills tvCompany and removes its background, and tvVipLevel gets a
            // background only for types 1 and 2.
            int userType = loginUser.getUserType();
            if (userType == 1) {
                //企业用户
                tvUserType.setText("企业用户");
                tvVipLevel.setBackgroundResource(R.drawable.user_level_enter_bg);
                tvCompany.setBackgroundResource(0);
                tvCompany.setText(loginUser.getUserEnterpriseCount() > 99 ? "99+" : "" + loginUser.getUserEnterpriseCount());
            } else if (userType == 2) {
                //个人用户
                tvUserType.setText("个人用户");
                tvVipLevel.setBackgroundResource(R.drawable.user_level_bg);
            } else {
                //专业技工
                tvUserType.setText("专业技工");
            }

            tvName.setText(loginUser.getRealName());
            // Inserts the remaining points into the "points still needed for the next level" text,
            // so a value of 120 gives 距离下一个等级还差120积分.
            tvLastScore.setText("距离下一个等级还差" + loginUser.getLastScoreToNext() + "积分");

            // The worker-entry row and its divider show only for type 3. Every other value,
            // including other non-1/2 types labelled skilled worker above, hides them.
            layoutWorkerInfo.setVisibility(loginUser.getUserType() == 3 ? View.VISIBLE : View.GONE);
            line.setVisibility(loginUser.getUserType() == 3 ? View.VISIBLE : View.GONE);
        }
    }
}

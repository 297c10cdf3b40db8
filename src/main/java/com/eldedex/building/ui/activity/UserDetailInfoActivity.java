/*
 * Shows a user's profile page: a header with avatar, name, level and type-specific details, above
 * a paged list of that user's published items. initData makes the first request. loadUserInfo
 * sends the user id with the inherited page and pageSize, and its observer builds the header and
 * adapter on page 1 or appends to publishList on later pages. onLoadMoreRequested raises page
 * before each fetch, and a failed later page rolls page back. The header is inflated in initViews
 * but only attached to the list adapter once the first page arrives.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.SkilledWorkerInfo;
import com.eldedex.building.model.UserDetailInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.ui.adapter.CompanyAdapter;
import com.eldedex.building.ui.adapter.PublishListAdapter;
import com.eldedex.building.ui.adapter.SkilledWorkAdapter;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailInfoActivity extends BaseRvLoadMoreActivity {

    /**
     * These header views are looked up inside headerView rather than the activity layout, because
     * the header is inflated on its own and added to the adapter later.
     */
    View headerView;
    ImageView avatarView;
    TextView usernameView;
    TextView vipView;

    TextView userTypeView;
    TextView typeView;
    RecyclerView typeRecyclerView;

    UserDetailInfo userDetailInfo;
    /**
     * Collects the items of every page loaded so far; both first-page and later-page results are
     * appended here before the adapter is notified.
     */
    List<PublishListInfo.CommonPublishInfoListBean> publishList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    public void initViews() {
        titleView.setText("个人主页");
        // Inflated with a null parent, so the header is in no hierarchy until showUserInfo adds it
        // to the adapter.
        headerView = View.inflate(activity, R.layout.header_user_detail_info, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        usernameView = headerView.findViewById(R.id.tv_username);
        vipView = headerView.findViewById(R.id.tv_vip);

        userTypeView = headerView.findViewById(R.id.tv_user_type);
        typeView = headerView.findViewById(R.id.tv_type);
        typeRecyclerView = headerView.findViewById(R.id.rv_type);

        typeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        typeRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        loadUserInfo();
    }


    private void loadUserInfo() {
        // The id comes from the extra written by start. A missing or empty id shows a toast and
        // sends no request.
        String userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            showToast("用户信息错误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageSize", pageSize);
        // page is raised by onLoadMoreRequested before this runs, so one load-more after page 1
        // sends pageIndex 2.
        params.put("pageIndex", page);
        NetworkClient.getInstance()
                .getUserIndexData(params)
                .compose(bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    public void handleResponse(ResponseInfo responseInfo) {
                        if (responseInfo.state.equals("success")) {
                            userDetailInfo = responseInfo.getDataInfo(UserDetailInfo.class);
                            // Page 1 builds the header and the adapter; later pages only extend
                            // the list.
                            if (page == 1) {
                                publishList.addAll(userDetailInfo.getPublishList());
                                // Must run before the adapter calls below, because showUserInfo
                                // installs the PublishListAdapter they act on.
                                showUserInfo();
                                adapter.setNewData(publishList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page means there are no more items, so load-more
                                // is ended rather than completed.
                                if (!userDetailInfo.getPublishList().isEmpty()) {
                                    adapter.loadMoreComplete();
                                    publishList.addAll(userDetailInfo.getPublishList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtil.show(responseInfo.message);
                            // Only a later page is rolled back. For example, a failed page 3 sets
                            // page back to 2, so the next load-more asks for page 3 again. A
                            // failed first page only shows the message.
                            if (page > 1) {
                                page -= 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the fetch; handleResponse undoes this when the server reports
        // failure.
        page += 1;
        loadUserInfo();
    }

    /**
     * The bare OnClick is wired by the view binding to the whole root view. The body is empty, so
     * those clicks have no effect.
     */
    @Override
    @OnClick
    public void onClick(View view) {
    }

    private void showUserInfo() {
        // Fills the header, then installs the paged adapter with the header on top. Type 1 and
        // type 3 users also get a second list showing company or worker details.
        if (userDetailInfo != null) {
            PicassoUtil.loadCircleImage(this, userDetailInfo.getUserAvatar(), avatarView);
            usernameView.setText(SpannableUtil.nullToEmpty(userDetailInfo.getRealName()));
            vipView.setText(SpannableUtil.nullToEmpty(userDetailInfo.getVIPLevel()));
            if (userDetailInfo.getUserType() == 1) {
                userTypeView.setText("企业用户");
                typeView.setVisibility(View.VISIBLE);
                typeRecyclerView.setVisibility(View.VISIBLE);
                // An empty enterprise list leaves the type list visible but with no adapter set.
                if (!userDetailInfo.getEnterpriseList().isEmpty()) {
                    typeRecyclerView.setAdapter(new CompanyAdapter(activity, userDetailInfo.getEnterpriseList(), true));
                }
            } else if (userDetailInfo.getUserType() == 3) {
                userTypeView.setText("专业技工");
                typeView.setText("Ta的技工信息");
                typeView.setVisibility(View.VISIBLE);
                typeRecyclerView.setVisibility(View.VISIBLE);
                if (userDetailInfo.getSkillMenInfo() != null) {
                    // The single worker record is wrapped in a one-item list because the adapter
                    // takes a list.
                    List<SkilledWorkerInfo.CommonSkillMenInfoListBean> skillWorkList = new ArrayList<>();
                    skillWorkList.add(userDetailInfo.getSkillMenInfo());
                    typeRecyclerView.setAdapter(new SkilledWorkAdapter(activity, skillWorkList));
                }
            } else {
                userTypeView.setText("普通用户");
            }
            // A new adapter is created each time this runs, and it runs only for page 1.
            setLoadMoreAdapter(new PublishListAdapter(activity, publishList, false));
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * The userId extra written here is the one loadUserInfo reads.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserDetailInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

}

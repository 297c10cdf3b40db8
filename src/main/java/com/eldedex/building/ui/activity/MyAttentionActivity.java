/*
 * Shows the user's collect list under two tabs, items the user follows and people who follow the
 * user, loaded page by page from getCurrentUserCollectList. The selected tab sets dataType;
 * reloadData then cancels the pending reply, clears the shared attentions list and asks for page 1
 * again, while load-more raises the base page counter. The first successful page 1 reply also
 * writes the two totals into the tab titles. Network errors and non-success replies both roll a
 * later page back and mark load-more as failed.
 */
package com.eldedex.building.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.AttentionInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.views.TabLayoutHelper;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseRvLoadMoreActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    BaseAdapter attentionAdapter;
    /**
     * 1 for the first tab and 2 for the second; it is sent as the dataType request parameter.
     */
    int dataType = 1;
    /**
     * Cleared after the first successful page 1 reply, so the tab counts are written once and
     * later tab switches do not refresh them.
     */
    boolean firstLoad = true;
    List<AttentionInfo.DataListBean> attentions = new ArrayList<>();
    /**
     * The request in flight; a tab switch cancels it, so its late reply cannot reach the new tab.
     */
    Disposable request;

    @Override
    public void initViews() {
        titleView.setText("我的关注");

        mTabLayout.addTab(mTabLayout.newTab().setText("我关注的"));
        mTabLayout.addTab(mTabLayout.newTab().setText("关注我的"));
        // Registered after both tabs exist, so selecting the first tab during setup starts no
        // reload; initData sends the first request.
        mTabLayout.addOnTabSelectedListener(this);

        TabLayoutHelper.configure(mTabLayout, 50, 50);

        attentionAdapter = new BaseAdapter<AttentionInfo.DataListBean>(R.layout.item_my_company, attentions) {
            @Override
            protected void convert(BaseViewHolder holder, AttentionInfo.DataListBean item) {
                bindAttention(holder, item);
            }

            protected void bindAttention(BaseViewHolder holder, AttentionInfo.DataListBean bean) {
                holder.setText(R.id.tv_name, bean.getDataName());
                // Puts the collect count and the category name in one text view, separated by
                // spaces.
                holder.setText(R.id.tv_attention, bean.getCollectCount() + "       " + bean.getCategoryName());
            }
        };
        setLoadMoreAdapter(attentionAdapter);
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Data type 1 (company) opens as detail type 2, 2 (skilled worker) as type 3 and 3
                // (post) as type 5, all using the collected id.
                if (attentions.get(position).getDataType() == 1) {
                    DetailNavigator.openByType(activity, 2, attentions.get(position).getCollectEnterpriseInfoId());
                } else if (attentions.get(position).getDataType() == 2) {
                    DetailNavigator.openByType(activity, 3, attentions.get(position).getCollectEnterpriseInfoId());
                } else {
                    DetailNavigator.openByType(activity, 5, attentions.get(position).getCollectEnterpriseInfoId());
                }
            }
        });
    }

    @Override
    public void initData() {
        requestAttentions();
    }

    private void requestAttentions() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("dataType", dataType);
        // This endpoint takes the page size under the key pageCount.
        map.put("pageCount", pageSize);
        NetworkClient.getInstance().getCurrentUserCollectList(map)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so reloadData can cancel this request when the tab changes before
                        // the reply arrives.
                        request = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that reach onError get the same rollback as a non-success reply
                        // below, so a failed later page is asked for again either way.
                        super.onError(e);
                        // A failed later page marks load-more as failed and is asked for again.
                        if (page > 1) {
                            page--;
                            attentionAdapter.loadMoreFail();
                        }
                    }

                    public void handleResponse(ResponseInfo entity) {
                        if (entity.state.equals("success")) {
                            AttentionInfo attentionInfo = entity.getDataInfo(AttentionInfo.class);
                            // Page 1 is requested only when the list is empty, on the first load
                            // or after reloadData.
                            if (page == 1) {
                                if (firstLoad) {
                                    firstLoad = false;
                                    // Count 1 goes into the first tab's title and count 2 into the
                                    // second, in parentheses after the tab name.
                                    mTabLayout.getTabAt(0).setText("我关注的(" + attentionInfo.getDataCount1() + ")");
                                    mTabLayout.getTabAt(1).setText("关注我的(" + attentionInfo.getDataCount2() + ")");
                                }
                                attentions.addAll(attentionInfo.getDataList());
                                // Also resets the load-more state left by the other tab.
                                attentionAdapter.setNewData(attentions);
                                attentionAdapter.notifyDataSetChanged();

                            } else {
                                if (!attentionInfo.getDataList().isEmpty()) {
                                    attentionAdapter.loadMoreComplete();
                                    attentions.addAll(attentionInfo.getDataList());
                                    attentionAdapter.notifyDataSetChanged();
                                } else {
                                    // For example, with 8 rows shown the argument is true and the
                                    // end view is hidden; with 12 rows it is false and the end
                                    // view shows.
                                    attentionAdapter.loadMoreEnd(!(attentions.size() >= 10)); //不足10条时隐藏加载结束视图
                                }
                            }
                        } else {
                            ToastUtil.show(entity.message);
                            // A failed later page marks load-more as failed and is asked for again.
                            if (page > 1) {
                                page--;
                                attentionAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gives type 1; any other position gives type 2.
        dataType = tab.getPosition() == 0 ? 1 : 2;
        page = 1;
        reloadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before asking; a failure lowers it again, so a failed page 3 leaves page at 2 and
        // the next load-more asks for 3.
        page++;
        requestAttentions();
    }

    /**
     * Cancels the request in flight and clears the shared list before page 1 so results from the
     * previous tab are dropped.
     */
    private void reloadData() {
        if (request != null) request.dispose();
        page = 1;
        attentions.clear();
        // Notifying after the clear shows an empty list while the new tab's page 1 loads.
        attentionAdapter.notifyDataSetChanged();
        requestAttentions();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        // Shares its layout with MeRecordListActivity; both bind the tabLayout view from it.
        return R.layout.my_attention;
    }
}

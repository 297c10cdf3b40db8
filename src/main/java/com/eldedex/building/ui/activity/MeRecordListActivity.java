/*
 * Shows a paged list of viewing records under two tabs, one for records the user viewed and one
 * for people who viewed the user, loaded from getUserScanList. initViews builds the tabs and an
 * adapter over the shared records list, initData asks for page 1, and each load-more raises the
 * base class's page counter and asks again. Choosing a tab sets isScanByMe and goes through
 * reloadData, which cancels the pending reply, clears records and starts again at page 1. Tapping
 * a row opens a detail screen chosen by the record's data type, and tapping an avatar opens the
 * viewer's profile.
 */
package com.eldedex.building.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.MeRecordInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeRecordListActivity extends BaseRvLoadMoreActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    BaseAdapter recordAdapter;
    /**
     * True while the first tab is selected; it is sent as the isScanByMe request parameter to pick
     * which list the server returns.
     */
    boolean isScanByMe = true;
    /**
     * Backing list shared by the adapter, both click handlers and the response handler; the
     * response handler appends rows to it and reloadData clears it.
     */
    List<MeRecordInfo> records = new ArrayList<>();
    /**
     * The request in flight; a tab switch cancels it, so its late reply cannot reach the new tab.
     */
    Disposable request;

    @Override
    public void initViews() {
        titleView.setText("来访记录");
        mTabLayout.addTab(mTabLayout.newTab().setText("我浏览过谁的"));
        mTabLayout.addTab(mTabLayout.newTab().setText("谁浏览过我的"));
        // The listener is registered after both tabs exist, so the first tab being selected during
        // setup starts no reload; the first request comes from initData.
        mTabLayout.addOnTabSelectedListener(this);

        recordAdapter = new BaseAdapter<MeRecordInfo>(R.layout.adapter_me_record_list, records) {
            @Override
            protected void convert(BaseViewHolder holder, MeRecordInfo item) {
                bindRecord(holder, item);
            }

            protected void bindRecord(final BaseViewHolder holder, MeRecordInfo info) {
                ImageView cover = holder.getView(R.id.iv_cover);
                PicassoUtil.loadCircleImage(mContext, info.getDataUserAvatar(), cover);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row through getAdapterPosition at click time rather than the
                        // bound item, so the click follows the holder's current position. A row
                        // left over from before a reload has no position and is ignored.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        UserDetailInfoActivity.start(mContext,
                                records.get(holder.getAdapterPosition()).getDataUserId());
                    }
                });
                holder.setText(R.id.tv_name, info.getShowTitle());
                String tag = "";
                switch (info.getDataType()) {
                    case 1:
                        tag = "企业信息";
                        break;
                    case 2:
                        tag = "技工信息";
                        break;
                    case 3:
                        tag = "发布信息";
                        break;
                    case 4:
                        tag = "新闻资讯";
                        break;
                    default:
                        break;
                }
                // A data type outside 1 to 4 leaves the tag empty, so the row shows only the
                // brackets.
                holder.setText(R.id.tv_tag, "[" + tag + "]");
                holder.setText(R.id.tv_datetime, info.getCreateDate());
            }
        };
        setLoadMoreAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open by dataId, while the avatar click above opens a profile by dataUserId;
                // a data type outside 1 to 4 opens nothing.
                String dataId = records.get(position).getDataId();
                switch (records.get(position).getDataType()) {
                    case 1: //公司
                        DetailNavigator.openByType(activity, 2, dataId);
                        break;
                    case 2: //技工
                        SkilledWorkerDetailActivity.start(activity, dataId);
                        break;
                    case 3: //发布
                        PublishDetailActivity.start(activity, dataId);
                        break;
                    case 4: //资讯
                        WebActivity.start(activity, dataId);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        requestRecords();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the first tab added; any other position sets false.
        isScanByMe = tab.getPosition() == 0;
        reloadData();
    }

    /**
     * Reads page, pageSize and isScanByMe once, when the map is built, so callers must set them
     * before calling.
     */
    private void requestRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageIndex", page);
        map.put("isScanByMe", isScanByMe);
        NetworkClient.getInstance().getUserScanList(map)
                .compose(bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so reloadData can cancel this request if the tab changes before the
                        // reply arrives.
                        request = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    public void handleResponse(ResponseInfo entity) {
                        if (entity.state.equals("success")) {
                            List<MeRecordInfo> list = entity.getListData(MeRecordInfo[].class);
                            // Page 1 is requested only when the list is empty, on the first load
                            // or after reloadData, so appending leaves just this page in the list.
                            if (page == 1) {
                                records.addAll(list);
                                recordAdapter.setNewData(records);
                                recordAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page means the server has no more rows, so
                                // load-more is ended rather than completed.
                                if (!list.isEmpty()) {
                                    recordAdapter.loadMoreComplete();
                                    records.addAll(list);
                                    recordAdapter.notifyDataSetChanged();
                                } else {
                                    recordAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtil.show(entity.message);
                            // A failed later page marks load-more as failed, and the page is
                            // asked for again on the next load-more.
                            if (page > 1) {
                                page--;
                                recordAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and a failed reply lowers it again: a failed page
        // 3 leaves page at 2, and the next load-more asks for 3 again.
        page++;
        requestRecords();
    }

    /**
     * Cancels the request in flight, resets to page 1 and empties the shared list so the new tab's
     * rows are not appended to the old ones.
     */
    private void reloadData() {
        if (request != null) request.dispose();
        page = 1;
        records.clear();
        // Notifying right after the clear shows an empty list while the new tab's page 1 loads.
        recordAdapter.notifyDataSetChanged();
        requestRecords();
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
        // Uses the same layout as MyAttentionActivity, which also binds its tabLayout view.
        return R.layout.my_attention;
    }
}

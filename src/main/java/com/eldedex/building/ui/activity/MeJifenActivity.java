/*
 * Lists the user's points records page by page, below a header that shows the points total passed
 * in through start. Each row shows the score count with a plus sign, the memo text and the date.
 * initData loads page 1, and onLoadMoreRequested raises page and loads the next. The observer
 * appends pages, ends load-more on an empty later page, or shows the server message and rolls page
 * back when a later page fails.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.MeJiFenInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeJifenActivity extends BaseRvLoadMoreActivity{

    /**
     * This list is the adapter's data; each loaded page is appended to it before the adapter
     * refreshes.
     */
    List<MeJiFenInfo> jifenList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    public void initViews() {
        titleView.setText("我的积分");
        adapter = new BaseAdapter<MeJiFenInfo>(R.layout.adapter_me_jifen, jifenList) {
            @Override
            protected void convert(BaseViewHolder helper, MeJiFenInfo item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, MeJiFenInfo info) {
                // The count is prefixed with a plus sign, so a score count of 5 shows as "+5".
                holder.setText(R.id.tv_add_count, "+"+info.getScoreCount());
                holder.setText(R.id.tv_title, info.getBackMemo());
                holder.setText(R.id.tv_datetime, info.getCreateDate());
            }
        };

        TextView headerView= new TextView(activity);
        // The total comes from the "count" extra that start puts in the intent; without it the
        // header shows 0.
        headerView.setText(SpannableUtil.buildPointsText(getIntent().getIntExtra("count", 0)));
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.WHITE);
        // setTextSize with a bare float uses scale-independent pixels, so this is 16sp.
        headerView.setTextSize(16);
        headerView.setBackgroundResource(R.mipmap.me_jifen_bg);
        adapter.addHeaderView(headerView);
        setLoadMoreAdapter(adapter);

        // Sets the divider drawn between rows through the base class, using the 20-unit divider
        // drawable.
        setDividerDrawable(R.drawable.rv_divider_20);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        // page is both sent as pageIndex and checked against 1 in the response handler.
        params.put("pageIndex", page);

        NetworkClient.getInstance()
                .getUserScoreList(params)
                .compose(this.bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object value) {
                        handleResponse((ResponseInfo)value);
                    }

                    public void handleResponse(ResponseInfo info) {
                        if (info.state.equals("success")) {
                            List<MeJiFenInfo> newList = info.getListData(MeJiFenInfo[].class);
                            // The first page is put into jifenList and set as the adapter's data;
                            // load-more state is left as it is.
                            if (page==1) {
                                jifenList.addAll(newList);
                                adapter.setNewData(jifenList);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newList.isEmpty()){
                                    // No more records: the flag passed to loadMoreEnd is true when
                                    // fewer than 10 records are loaded, e.g. 9 loaded gives true
                                    // and 12 gives false.
                                    adapter.loadMoreEnd(jifenList.size()<10);
                                }else {
                                    // The loading state is cleared first, then the records are
                                    // appended and the rows refreshed.
                                    adapter.loadMoreComplete();
                                    jifenList.addAll(newList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A failed first page shows only the message and leaves page at 1.
                            ToastUtil.show(info.message);
                            // A failed later page marks load-more as failed, and the page is
                            // asked for again on the next load-more.
                            if (page>1){
                                page-=1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is increased before the request and is restored if the request fails.
        page+=1;
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * jifenCount is placed in the "count" extra, which initViews reads for the header total.
     */
    public static void start(Context context, int jifenCount) {

        Intent intent = new Intent(context, MeJifenActivity.class);
        intent.putExtra("count",jifenCount);
        context.startActivity(intent);
    }
}

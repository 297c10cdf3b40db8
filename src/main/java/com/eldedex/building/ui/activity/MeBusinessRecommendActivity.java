/*
 * Shows a paged list of recommended publish entries below a fixed image header. initViews builds
 * the adapter over publishList and hands it to the load-more base. initData fetches the first
 * page, and each load-more request raises page and fetches the next one. A success response fills
 * the list on page 1, appends to it on later pages, or ends load-more when a later page comes back
 * empty. A failure shows the server message and steps page back.
 */
package com.eldedex.building.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.ui.adapter.PublishListAdapter;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeBusinessRecommendActivity extends BaseRvLoadMoreActivity{

    /**
     * The same list object is the adapter's data, so loaded pages are appended here and the
     * adapter is then told to refresh.
     */
    List<PublishListInfo.CommonPublishInfoListBean> publishList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    public void initViews() {
        titleView.setText("商机推荐");
        adapter = new PublishListAdapter(activity,publishList);

        ImageView headerView = new ImageView(activity);
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerView.setBackgroundResource(R.mipmap.img_me_business_recommend);
        // The image header takes the first adapter row, before the list items.
        adapter.addHeaderView(headerView);

        setLoadMoreAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // pageSize and page come from the load-more base class; page is compared with 1 below to
        // tell the first page from later ones.
        params.put("pageSize",pageSize);
        params.put("pageIndex",page);

        NetworkClient.getInstance()
                .getRecommendPublishList(params)
                .compose(this.bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object value) {
                        handleResponse((ResponseInfo)value);
                    }

                    public void handleResponse(ResponseInfo info) {
                        if (info.state.equals("success")) {
                            List<PublishListInfo.CommonPublishInfoListBean> newList = info.getListData(PublishListInfo.CommonPublishInfoListBean[].class);
                            // On the first page the list is filled and set as the adapter's data;
                            // no load-more state is changed on this path.
                            if (page==1) {
                                publishList.addAll(newList);
                                adapter.setNewData(publishList);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newList.isEmpty()){
                                    // An empty later page ends load-more. The flag is true when
                                    // fewer than 10 items are loaded in total: 7 items gives
                                    // loadMoreEnd(true), 23 gives loadMoreEnd(false).
                                    adapter.loadMoreEnd(publishList.size()<10);
                                }else {
                                    // Load-more is marked complete first, then the new rows are
                                    // appended and the list is refreshed.
                                    adapter.loadMoreComplete();
                                    publishList.addAll(newList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // When the first page fails, only the toast is shown and page stays at
                            // 1.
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
        // page is advanced before the request; a failed request rolls it back.
        page+=1;
        loadData();
    }

    @Override
    public void onClick(View v) {

    }
}

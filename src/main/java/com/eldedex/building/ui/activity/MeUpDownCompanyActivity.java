/*
 * Shows a paged list of related companies from getRelevantEnterpriseList below a fixed header
 * image. initViews puts the companies list into a CompanyAdapter held in the base class's adapter
 * field, initData asks for page 1, and each load-more raises the base page counter and asks again.
 * The response handler appends each page to companies and sets the adapter's load-more state to
 * complete, end or fail.
 */
package com.eldedex.building.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.EnterpriseListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.adapter.CompanyAdapter;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeUpDownCompanyActivity extends BaseRvLoadMoreActivity {
    List<EnterpriseListInfo.CommonEnterpriseInfoListBean> companies = new ArrayList<>();

    @Override
    public void initViews() {
        titleView.setText("关联企业");

        // The adapter and the response handler share the companies list, so the rows are filled by
        // appending to that list and notifying the adapter.
        adapter = new CompanyAdapter(activity, companies, true);
        setLoadMoreAdapter(adapter);

        ImageView headerView = new ImageView(activity);
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);
        headerView.setBackgroundResource(R.mipmap.img_up_down_company);
        // The header is added once, before any data arrives, so it sits above every company row.
        adapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        requestCompanies();
    }

    private void requestCompanies() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageIndex", page);
        NetworkClient.getInstance().getRelevantEnterpriseList(map)
                .compose(bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    public void handleResponse(ResponseInfo entity) {
                        // A state other than success shows the server message; when page 1 fails,
                        // only the toast appears and page stays at 1.
                        if (entity.state.equals("success")) {
                            List<EnterpriseListInfo.CommonEnterpriseInfoListBean> list = entity.getListData(EnterpriseListInfo.CommonEnterpriseInfoListBean[].class);
                            if (page == 1) {
                                companies.addAll(list);
                                adapter.setNewData(companies);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page means no more rows, so load-more is ended
                                // rather than completed.
                                if (!list.isEmpty()) {
                                    adapter.loadMoreComplete();
                                    companies.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtil.show(entity.message);
                            // A failed later page marks load-more as failed, and the page is
                            // asked for again on the next load-more.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before asking; a failed reply lowers it again, so a failed page 2 leaves page at
        // 1 and the next load-more asks for 2 again.
        page++;
        requestCompanies();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }
}

/*
 * Shows a paged company list that can be filtered by category and by area. initViews adds a header
 * to the company adapter; initData reads optional intent extras and then starts two separate
 * requests, one for the category tree and one for the first company page. When the user picks in
 * either drop menu, the filter fields change and reloadCompanies resets to page 1, clears the
 * shared list in place and requests again. loadCompanies sends the current filter and page number,
 * and its handler either fills page 1 or appends the page and tells the adapter whether more pages
 * may follow.
 */
package com.eldedex.building.ui.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.eldedex.building.model.EnterpriseListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.adapter.CompanyAdapter;
import com.eldedex.building.ui.views.AreaDropMenu;
import com.eldedex.building.ui.views.CategoryDropMenu;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 企业列表 */
public class CompanyListActivity extends BaseRvLoadMoreActivity {
    @BindView(R.id.tv_category_kind)
    TextView tvKind;
    @BindView(R.id.tv_category_area)
    TextView tvArea;

    /**
     * The header holds its own inner list, separate from the company rows.
     */
    RecyclerView headerRecyclerView;
    BaseAdapter companyAdapter;

    /**
     * This is the one list handed to companyAdapter. Later pages append to it, and reloadCompanies
     * clears it in place.
     */
    List<EnterpriseListInfo.CommonEnterpriseInfoListBean> companies = new ArrayList<>();
    /**
     * Both menus are created on the first tap and then reused, so each listener is attached only
     * once.
     */
    CategoryDropMenu categoryPicker;
    AreaDropMenu areaPicker;

    /**
     * Stays null until loadCategories succeeds, and the category menu will not open while it is
     * null or empty.
     */
    List<EnterpriseCategoryInfo> categories;
    /**
     * These filters are sent as empty strings when nothing is chosen; the area listener resets all
     * three before setting one.
     */
    private String categoryId = "";
    private String areaProvince = "",areaCity = "" ,areaDistrict = "";

    /**
     * Set only from whether the "level" extra is present; the level itself is read when the
     * category menu is first built.
     */
    boolean hasLevel;

    @Override
    public void initViews() {
        titleView.setText("企业列表");

        // Inflated with no parent because the adapter places it as a header.
        View headerView = View.inflate(activity, R.layout.header_company_list, null);

        headerRecyclerView = headerView.findViewById(R.id.rv_header);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        headerRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // Arrays.asList over new String[2] gives a fixed-size list of two nulls, so the header
        // shows exactly two rows, and adding to or removing from this list throws
        // UnsupportedOperationException.
        List<String> headerRows = Arrays.asList(new String[2]);
        headerRecyclerView.setAdapter(new BaseAdapter(R.layout.item_my_company, headerRows) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                // Each item is null, and casting null to String is allowed, so this cast never
                // fails.
                convertHeader(holder, (String) item);
            }

            protected void convertHeader(BaseViewHolder holder, String item) {
                // Every header row only makes its cover image visible, and the item value is never
                // read.
                holder.setVisible(R.id.iv_cover, true);
            }
        });

        // The adapter is given the same companies list that the load handler adds to, so appending
        // to that list and calling notify updates the rows.
        companyAdapter = new CompanyAdapter(activity, companies);

        setLoadMoreAdapter(companyAdapter);


        // The header is added after the adapter is set up, so it sits above the company rows.
        companyAdapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        // Without an "id" extra, categoryId stays empty and the category label keeps its layout
        // text.
        if (getIntent().hasExtra("id")) {
            categoryId = getIntent().getStringExtra("id");
            tvKind.setText(getIntent().getStringExtra("title"));

            hasLevel = getIntent().hasExtra("level");
        }

        // Both requests start together and finish on their own, so the first page can appear
        // before the categories arrive, or even if they never do.
        loadCategories();
        loadCompanies();
    }

    @Override
    @OnClick({R.id.tv_category_kind, R.id.tv_category_area, R.id.layout_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                SearchActivity.start(activity, 1);
                break;
            case R.id.tv_category_area:
                // The listener is attached only when the menu is created, so later taps only show
                // it again.
                if (areaPicker == null) {
                    areaPicker = new AreaDropMenu(activity);

                    areaPicker.setListener(new AreaDropMenu.OnChooseListener() {
                        @Override
                        public void onChoose(String areaKey, String areaEntry, int level) {
                            // The chosen key is both the label shown and the single filter value,
                            // whatever its level.
                            tvArea.setText(areaKey);
                            // Levels 0, 1 and 2 set province, city or district alone; the other
                            // parts of an earlier choice are cleared.
                            areaProvince = areaCity = areaDistrict = "";
                            switch (level){
                                case 0:
                                    areaProvince = areaKey;
                                    break;
                                case 1:
                                    areaCity = areaKey;
                                    break;
                                case 2:
                                    areaDistrict = areaKey;
                                    break;

                            }
                            reloadCompanies();
                        }
                    });
                }

                areaPicker.showPopup(view);
                break;
            case R.id.tv_category_kind:
                // A tap before the categories load, or after that request fails, does nothing.
                if (categories == null || categories.isEmpty()) {
                    break;
                }
                if (categoryPicker == null) {
                    // The menu is built once, with the category list present at the first tap.
                    categoryPicker = new CategoryDropMenu(activity, categories);
                    categoryPicker.setListener(new CategoryDropMenu.CategorySelectListener() {
                        @Override
                        public void onCategorySelected(String title, String id) {
                            tvKind.setText(title);
                            categoryId = id;
                            reloadCompanies();
                        }
                    });

                    if (hasLevel) {
                        // The level defaults to 0 when the extra is absent, but this line runs
                        // only when "level" exists.
                        int level = getIntent().getIntExtra("level", 0);

                        // At level 0 the position is found by matching categoryId. With no match the
                        // picker opens without a restored selection.
                        if (level == 0) {
                            for (int i = 0; i < categories.size(); i++) {
                                LogUtil.logError("title=" + categories.get(i).getName() + ",id=" + categories.get(i).getId());
                                // For example, if categoryId "12" matches the category at index 3,
                                // the call becomes restoreSelection(0, 3, 0, 0, 0).
                                if (categoryId.equals(categories.get(i).getId())) {
                                    categoryPicker.restoreSelection(level, i, 0, 0, 0);
                                    break;
                                }
                            }
                        } else {
                            // Any missing position extra reads as 0.
                            int position1 = getIntent().getIntExtra("levelPosition1", 0);
                            int position2 = getIntent().getIntExtra("levelPosition2", 0);
                            int position3 = getIntent().getIntExtra("levelPosition3", 0);
                            int position4 = getIntent().getIntExtra("levelPosition4", 0);

                            categoryPicker.restoreSelection(level, position1, position2, position3, position4);
                        }
                    }
                }
                categoryPicker.show(view);
                break;
        }
    }

    private void loadCompanies() {
        // pageSize and page come from the base class; page starts the request, and
        // onLoadMoreRequested or reloadCompanies change it.
        Map<String, Object> params = new HashMap<>();
        params.put("enterpriseInfoTypeId", categoryId);
        params.put("areaProvince", areaProvince);
        params.put("areaCity", areaCity);
        params.put("areaDistrict", areaDistrict);
        params.put("pageCount", pageSize);
        params.put("pageIndex", page);

        // bindToLifecycle ties the request to the activity's lifecycle, so its result is dropped
        // once that lifecycle ends.
        NetworkClient.getInstance().queryEnterpriseList(params)
                .compose(bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object responseInfo) {
                        handleResponse((ResponseInfo) responseInfo);
                    }

                    public void handleResponse(ResponseInfo responseInfo) {
                        if (responseInfo.state.equals("success")) {
                            EnterpriseListInfo listInfo = responseInfo.getDataInfo(EnterpriseListInfo.class);

                            // On page 1 the list is empty, either at start or after
                            // reloadCompanies, so addAll leaves exactly the first page and
                            // setNewData hands over the same list.
                            if (page == 1) {
                                companies.addAll(listInfo.getCommonEnterpriseInfoList());
                                companyAdapter.setNewData(companies);
                                companyAdapter.notifyDataSetChanged();
                            } else {
                                // On a later page, a non-empty result marks load-more complete and
                                // appends. An empty one calls loadMoreEnd; for example, if page 3
                                // returns no rows, the adapter stops asking for more.
                                if (!listInfo.getCommonEnterpriseInfoList().isEmpty()) {
                                    companyAdapter.loadMoreComplete();

                                    companies.addAll(listInfo.getCommonEnterpriseInfoList());
                                    companyAdapter.notifyDataSetChanged();
                                } else {
                                    companyAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            ToastUtil.show(responseInfo.message);

                            // On failure a toast is shown, and on a later page load-more is ended.
                            if (page > 1) {
                                companyAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /* 企业类别 */
    @SuppressLint("CheckResult")
    private void loadCategories() {
        // Bound to the activity's lifecycle, so the categories field is not set after that
        // lifecycle ends.
        NetworkClient.getInstance().getEnterpriseInfoTypeJson()
                .compose(activity.bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCategories((ResponseInfo) o);
                    }

                    public void handleCategories(ResponseInfo responseInfo) throws Exception {
                        // Any state other than "success" leaves categories unchanged, so on a
                        // first load it stays null.
                        if (responseInfo.state.equals("success")) {

                            // The list data is parsed as an array of EnterpriseCategoryInfo.
                            categories = responseInfo.getListData(EnterpriseCategoryInfo[].class);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error only a toast is shown; categories stays null, so the
                        // category menu cannot open.
                        ToastUtil.show("请求数据失败,请检测网络");
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; RvLoadMoreObserver rolls it back if the request
        // fails on the network.
        page++;
        // The request uses the page number that was just raised, so page 2 is asked for after the
        // first load-more.
        loadCompanies();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    private void reloadCompanies() {
        // Order matters: page is set to 1 and the list cleared before the request, so the
        // handler's page-1 branch fills an empty list. For example, after scrolling to page 4,
        // picking an area requests page 1 again.
        page = 1;
        this.companies.clear();
        loadCompanies();
    }
}

/*
 * Shows a paged list of posts with two filter menus, one for category and one for area, plus a
 * search shortcut. initData takes a starting category from the intent, then starts loading the
 * category and area trees and the first page. Picking a filter stores its id, cancels any pending
 * page request, clears the list and reloads from page 1. Scrolling to the end raises page and
 * appends the next page. The same publishList object is shared with the adapter throughout, so
 * replies only change that list and the adapter's load-more state.
 */
package com.eldedex.building.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.ui.adapter.PublishListAdapter;
import com.eldedex.building.ui.views.CategoryDropMenu;
import com.eldedex.building.ui.views.LevelDropMenu;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of published entries, filtered by category and area. Paging state (page, pageSize)
 * and the adapter come from BaseRvLoadMoreActivity.
 */
public class PublishListActivity extends BaseRvLoadMoreActivity {

    @BindView(R.id.tv_category_kind)
    TextView tvKind;
    @BindView(R.id.tv_category_area)
    TextView tvArea;

    CategoryDropMenu categoryPopup;
    LevelDropMenu areaPopup;
    List<EnterpriseCategoryInfo> categories, areas;
    /**
     * Owned here and handed to the adapter, so adding to or clearing it changes what the adapter
     * shows once notified.
     */
    List<PublishListInfo.CommonPublishInfoListBean> publishList=new ArrayList<>();
    /**
     * True only when the intent carried a "level" extra along with "id"; the category menu then
     * reopens at the caller's selection.
     */
    boolean hasLevel;
    /**
     * The list request in flight; a new filter cancels it, so its late reply cannot reach the new
     * list.
     */
    Disposable request;

    /**
     * Both ids are sent with every page request; they change only through the filter menus or the
     * intent.
     */
    private String typeId = "";
    private String areaId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initViews() {
        titleView.setText("发布列表");
        adapter = new PublishListAdapter(activity,publishList);
        setLoadMoreAdapter(adapter);
    }

    @Override
    public void initData() {
        // Without an "id" extra, typeId keeps its initial value and tvKind keeps the layout text.
        if (getIntent().hasExtra("id")) {
            typeId = getIntent().getStringExtra("id");
            tvKind.setText(getIntent().getStringExtra("title"));
            hasLevel = getIntent().hasExtra("level");
        }

        // The two loads are independent, so the list does not wait for the trees.
        loadCategories();
        loadPublishList();
    }

    @Override
    @OnClick({R.id.tv_category_kind, R.id.tv_category_area, R.id.layout_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_category_kind:
                // Before the tree has arrived, or if its load failed, the tap does nothing.
                if (categories != null && !categories.isEmpty()) {
                    // The menu is built once from the first tree it sees, so its listener and
                    // restored selection persist across taps.
                    if (categoryPopup == null) {
                        categoryPopup = new CategoryDropMenu(activity, categories);
                        categoryPopup.setListener(new CategoryDropMenu.CategorySelectListener() {
                            @Override
                            public void onCategorySelected(String name, String id) {
                                tvKind.setText(name);
                                typeId = id;
                                reloadList();
                            }
                        });

                        if (hasLevel) {
                            // Each level position defaults to 0 when its extra is missing.
                            categoryPopup.restoreSelection(getIntent().getIntExtra("level", 0)
                                    , getIntent().getIntExtra("levelPosition1", 0)
                                    , getIntent().getIntExtra("levelPosition2", 0)
                                    , getIntent().getIntExtra("levelPosition3", 0)
                                    , getIntent().getIntExtra("levelPosition4", 0));
                        }
                    }
                    categoryPopup.show(v);
                }
                break;
            case R.id.tv_category_area:
                // Posts are filtered by the id of a province, city or district.
                if (areas != null && !areas.isEmpty()) {
                    if (areaPopup == null) {
                        areaPopup = new LevelDropMenu(activity, areas);
                        areaPopup.setListener(new LevelDropMenu.CategorySelectListener() {
                            @Override
                            public void onCategorySelected(String name, String id) {
                                tvArea.setText(name);
                                areaId = id;
                                reloadList();
                            }
                        });
                    }
                    areaPopup.show(v);
                }
                break;
            case R.id.layout_search:
                SearchActivity.start(activity, 3);
                break;
        }
    }

    /**
     * Sends both filters with the current page and the pageSize from the base class; the caller
     * has already raised or reset page.
     */
    private void loadPublishList() {
        Map<String, Object> map = new HashMap<>();
        map.put("publishInfoTypeId", typeId);
        map.put("publishInfoAreaId", areaId);
        map.put("pageCount", pageSize);
        map.put("pageIndex", page);
        NetworkClient.getInstance().queryPublishList(map)
                .compose(bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so reloadList can cancel this request; each new request replaces
                        // the stored one.
                        request = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    public void handleResponse(ResponseInfo response) {
                        if (response.state.equals("success")) {
                            PublishListInfo info = response.getDataInfo(PublishListInfo.class);
                            // Page 1 fills the list, which is either empty at start or was cleared
                            // by reloadList, and hands it to the adapter again.
                            if (page==1){
                                publishList.addAll(info.getCommonPublishInfoList());
                                adapter.setNewData(publishList);
                                adapter.notifyDataSetChanged();
                            }else {
                                if (info.getCommonPublishInfoList().isEmpty()) {
                                    // An empty later page ends paging. The flag is true when the
                                    // whole list holds fewer than 10 rows; for example, 8 rows
                                    // give true and 25 rows give false.
                                    adapter.loadMoreEnd(publishList.size() < 10);
                                }else {
                                    adapter.loadMoreComplete();
                                    publishList.addAll(info.getCommonPublishInfoList());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A failure on page 1 only shows the message, and the list stays
                            // empty.
                            ToastUtil.show(response.message);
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

    @SuppressLint("CheckResult")
    private void loadCategories() {
        NetworkClient.getInstance().getPublishInfoTypeJson()
                .compose(activity.bindToLifecycle())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) throws Exception {
                        handleCategories(info);
                    }

                    public void handleCategories(ResponseInfo response) throws Exception {
                        if (response.state.equals("success")) {
                            categories = response.getListData(EnterpriseCategoryInfo[].class);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A transport failure leaves categories null as well.
                        e.printStackTrace();
                    }
                });
        // The area tree has the same Id/Name/SonList/GrandSonList shape as the categories.
        NetworkClient.getInstance().getAreaInfoTypeJson()
                .compose(activity.bindToLifecycle())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo response) throws Exception {
                        if (response.state.equals("success")) {
                            areas = response.getListData(EnterpriseCategoryInfo[].class);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so loadPublishList sends the next index; a failed
        // reply lowers it again.
        page++;
        loadPublishList();
    }

    private void reloadList() {
        // Cancelling first keeps a late reply for the old filter from appending to the cleared
        // list. The page reset then sends the new reply down the page 1 branch.
        if (request != null) request.dispose();
        page = 1;
       publishList.clear();
        // Refreshes at once so the old rows disappear before the new reply arrives.
        adapter.notifyDataSetChanged();
        loadPublishList();
    }
}

/*
 * Shows a two-pane category browser. The left list holds one level of a menu tree fetched from the
 * server, and the right list shows the selected menu's items, which load-more extends page by
 * page. menuStack records the index taken at each level from rootMenus down to currentMenus:
 * opening a child pushes an index, and the back button or the title pops one and rebuilds the
 * parent list from the root with findMenuAtLevel. Child lists are fetched on first entry and
 * cached on the parent menu, so later visits reuse them. The arguments can name a starting root
 * row and a child id, and every reload starts from them again.
 */
package com.eldedex.building.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreFragment;
import com.eldedex.building.model.ClassData;
import com.eldedex.building.model.ClassFirstPageData;
import com.eldedex.building.model.ClassLeftMenu;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.activity.CompanyListActivity;
import com.eldedex.building.ui.activity.PublishListActivity;
import com.eldedex.building.ui.activity.SearchActivity;
import com.eldedex.building.ui.adapter.ClassAdapter;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends BaseRvLoadMoreFragment {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.iv_top_pic)
    ImageView ivTopPic;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_area)
    TextView tvCity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * selectedIndex is the highlighted row in currentMenus, or -1 before any row is chosen;
     * initialPosition is the root row to open, read from the "position" argument.
     */
    int selectedIndex = -1, initialPosition;
    BaseAdapter<ClassLeftMenu> menuAdapter;
    // indices of the opened parent menus, from the root down
    List menuStack = new ArrayList();
    /**
     * currentMenus is the level shown on the left and the list last given to menuAdapter;
     * rootMenus is the whole tree as last loaded.
     */
    List<ClassLeftMenu> currentMenus = new ArrayList<>(), rootMenus = new ArrayList<>();
    /**
     * These are the items shown on the right for the selected menu; load-more appends further
     * pages to this same list.
     */
    List<ClassFirstPageData> firstPageItems = new ArrayList<>();
    /**
     * Set from the menuType of the chosen root menu by updateProductType. It decides which screen
     * an item tap or a cover tap opens, and the default 2 holds until a root menu with a known
     * type is chosen.
     */
    int productType = 2;
    /**
     * Holds the child id from the "id" argument; an empty value means no submenu is opened on load
     * and the first child is selected after a fetch.
     */
    String categoryId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public void initViews() {
        // The refresh callback reloads the whole tree from the root.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadLeftMenus();
            }
        });
        rvMenu.setLayoutManager(new LinearLayoutManager(activity));
        rvMenu.setAdapter(menuAdapter = new BaseAdapter<ClassLeftMenu>(R.layout.adapter_category_menu, currentMenus) {
            @Override
            protected void convert(BaseViewHolder helper, ClassLeftMenu item) {
                bindMenu(helper, item);
            }

            protected void bindMenu(BaseViewHolder helper, ClassLeftMenu item) {
                CheckBox checkBox = helper.getView(R.id.cb);
                // Only the row whose adapter position equals selectedIndex is checked, so the
                // highlight changes only after a notify; with -1, no row is checked.
                checkBox.setChecked(selectedIndex == helper.getAdapterPosition());
                checkBox.setText(item.getName());
            }
        });

        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps at the root level change productType, so every deeper menu keeps the
                // type of the root menu it was reached from.
                if (menuStack.size() == 0) {
                    updateProductType(position);
                }
                enterSubMenu(position);
            }
        });
        adapter = new ClassAdapter(activity);
        setupAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes firstPageItems directly, which matches the adapter rows because
                // selectMenu passes that same list to setNewData.
                DetailNavigator.openByType(activity, productType, firstPageItems.get(position).getId());
            }
        });

    }

    /**
     * position must index currentMenus. The tapped menu is selected first, so its own items show
     * while its children load. Cached children are entered at once with their first entry
     * selected; otherwise loadChildMenus fetches them, relying on selectedIndex now being equal to
     * position.
     */
    private void enterSubMenu(int position) {
        btnPre.setVisibility(View.VISIBLE);
        tvClass.setText(currentMenus.get(position).getName());
        selectMenu(position);
        if (currentMenus.get(position).getChildren() != null) {
            List<ClassLeftMenu> children = currentMenus.get(position).getChildren();
            // The index is pushed before currentMenus is replaced, so the stack records the
            // parent's row; for example, opening row 3 at the root and then row 1 below it leaves
            // menuStack at [3, 1].
            menuStack.add(position);
            menuAdapter.setNewData(children);
            currentMenus = children;
            selectMenu(0);
        } else loadChildMenus();
    }

    private void updateProductType(int position) {
        // Maps menuType 1, 2, 3 and 4 to productType 2, 3, 5 and 1. Any other menuType returns
        // early and leaves productType unchanged, so a root menu of type 9 keeps the previous
        // root's type.
        switch (currentMenus.get(position).getMenuType()) {
            case 1:
                productType = 2;
                break;
            case 2:
                productType = 3;
                break;
            case 3:
                productType = 5;
                break;
            case 4:
                productType = 1;
                break;
            default:
                return;
        }
    }

    @Override
    public void initData() {
        tvClass.setText("");
        loadLeftMenus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the selection, the path and both menu lists are
        // dropped and the tree is reloaded, so navigation from an earlier visit is not kept;
        // loadLeftMenus then rereads the arguments that were just cleared.
        if (!hidden) {
            tvClass.setText("");
            btnPre.setVisibility(View.GONE);
            selectedIndex = -1;
            initialPosition = 0;
            categoryId = "";
            rootMenus = new ArrayList<>();
            currentMenus = new ArrayList<>();
            menuStack = new ArrayList();
            loadLeftMenus();
        }
    }

    @OnClick({R.id.btn_pre, R.id.tv_class, R.id.iv_top_pic, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.start(activity, 1);
                break;
            case R.id.iv_top_pic:
                // The cover opens the whole list of the selected enterprise or post class.
                if (selectedIndex >= 0 && (productType == 2 || productType == 5)) {
                    Intent intent = new Intent(activity, productType == 2 ? CompanyListActivity.class : PublishListActivity.class);
                    intent.putExtra("id", currentMenus.get(selectedIndex).getId());
                    intent.putExtra("title", currentMenus.get(selectedIndex).getName());
                    startActivity(intent);
                }
                break;
            case R.id.btn_pre:
            case R.id.tv_class:
                // findMenuAtLevel returns the list one level above currentMenus. With nothing
                // opened it returns rootMenus, and the branch below only hides the back button and
                // clears the title.
                List<ClassLeftMenu> parent = findMenuAtLevel(-1, rootMenus);
                if (parent != null) {
                    if (menuStack.size() == 0) {
                        btnPre.setVisibility(View.GONE);
                        tvClass.setText("");
                    } else {
                        currentMenus = parent;
                        // The popped index is the row of the parent menu that was entered, so that
                        // row is reselected and its items are reloaded on the right; with
                        // menuStack at [3, 1], going back shows the children of root row 3,
                        // selects row 1 and leaves [3].
                        selectedIndex = (int) menuStack.get(menuStack.size() - 1);
                        menuStack.remove(menuStack.size() - 1);
                        menuAdapter.setNewData(parent);
                        selectMenu(selectedIndex);
                        if (menuStack.size() > 0) {
                            btnPre.setVisibility(View.VISIBLE);
                            // After the pop, the list above is the level that holds the still-open
                            // parent, so the title shows the name at the new top index; with [3]
                            // left, that list is rootMenus and the title becomes root row 3's
                            // name.
                            List<ClassLeftMenu> upperMenus = findMenuAtLevel(-1, rootMenus);
                            tvClass.setText(upperMenus.get((int) menuStack.get(menuStack.size() - 1)).getName());
                        } else {
                            btnPre.setVisibility(View.GONE);
                            tvClass.setText("");
                        }
                    }
                }
                break;
        }
    }

    // follows the opened-menu path and returns the list one level above the current one
    private List<ClassLeftMenu> findMenuAtLevel(int lev, List<ClassLeftMenu> parent) {
        // lev counts the levels walked, and callers pass -1 so that the first call checks level 0.
        // With menuStack at [3, 1], level 0 is not the last, so the walk descends into root row
        // 3's children and returns that list at level 1, which is the parent of currentMenus.
        // Every stacked index must still be valid, and each menu along the path must have non-null
        // children.
        lev++;
        LogUtil.logError("lev="+lev);
        if (menuStack.size() == 0) return parent;
        else {
            if (lev == (menuStack.size() - 1)) return parent;
            List<ClassLeftMenu> children = parent.get((int) menuStack.get(lev)).getChildren();
            return findMenuAtLevel(lev, children);
        }
    }

    /**
     * position must be valid in currentMenus. This swaps the right list to that menu's first-page
     * data (paging restarts from it), scrolls it to the top, and shows the menu's cover image or
     * the default background.
     */
    public void selectMenu(int position) {
        selectedIndex = position;
        page = 1;
        // Rebinds every menu row so that only the row at the new selectedIndex shows as checked.
        menuAdapter.notifyDataSetChanged();
        firstPageItems = currentMenus.get(position).getFirstPageData();
        adapter.setNewData(firstPageItems);
        adapter.notifyDataSetChanged();
        mRv.scrollToPosition(0);

        if (!TextUtils.isEmpty(currentMenus.get(position).getCoverImage())) {
            PicassoUtil.loadImage(activity, currentMenus.get(position).getCoverImage(), ivTopPic);
        } else {
            ivTopPic.setImageResource(R.mipmap.category_bg);
        }
    }

    private void loadLeftMenus() {
        // The arguments are reread on every load, so a pull to refresh or a re-show returns to the
        // same starting root row and child id.
        if (getArguments() != null) {
            initialPosition = getArguments().getInt("position");
            categoryId = getArguments().getString("id");
        }
        NetworkClient.getInstance().getAppClassData()
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity, false) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object response) {
                        handleResponse((ResponseInfo) response);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull ResponseInfo response) {
                        // The refresh spinner is finished with a 1000 ms delay, for both success
                        // and failure states.
                        mRefreshLayout.finishRefresh(1000);
                        tvClass.setText("");
                        btnPre.setVisibility(View.GONE);
                        if (response.state.equals("success")) {
                            ClassData data = response.getDataInfo(ClassData.class);
                            rootMenus = data.getLeftMenus();
                            currentMenus = rootMenus;
                            menuStack.clear();
                            menuAdapter.setNewData(currentMenus);
                            // The starting root row is selected and its product type applied. When
                            // a child id was given, that row is also entered, and if its children
                            // have to be fetched, the child with that id is selected.
                            selectMenu(initialPosition);
                            updateProductType(initialPosition);
                            if (!categoryId.equals("")) {
                                enterSubMenu(initialPosition);
                            }
                        } else {
                            ToastUtil.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request stops the spinner too, so the tree can be pulled again.
                        mRefreshLayout.finishRefresh(1000);
                    }
                });
    }


    private void loadChildMenus() {
        Map<String, Object> params = new HashMap<>();
        // selectedIndex is the row that enterSubMenu has just selected, so these are the id and
        // menuType of the menu being opened.
        params.put("classId", currentMenus.get(selectedIndex).getId());
        params.put("menuType", currentMenus.get(selectedIndex).getMenuType());
        NetworkClient.getInstance().getAppClassSonData(params)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity, false) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object response) {
                        handleResponse((ResponseInfo) response);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull ResponseInfo response) {
                        if (response.state.equals("success")) {
                            ClassData classData = response.getDataInfo(ClassData.class);
                            List<ClassLeftMenu> children = classData.getLeftMenus();
                            // An empty result leaves the current level as it is, with the tapped
                            // menu still selected and nothing pushed.
                            if (children.size() > 0) {
                                menuStack.add(selectedIndex);
                                // Storing the children on the parent caches them, so entering this
                                // menu again takes enterSubMenu's cached branch without a request.
                                currentMenus.get(selectedIndex).setChildren(children);
                                menuAdapter.setNewData(children);
                                currentMenus = children;
                                // When a child id came from the arguments, the matching child is
                                // selected; otherwise the first child is.
                                if (categoryId.equals("")) {
                                    selectMenu(0);
                                } else {
                                    int index = findCategoryIndex(children);
                                    selectMenu(index);
                                }
                            }
                        } else {
                            ToastUtil.show(response.message);
                        }
                    }
                });

    }

    /**
     * Returns the first index whose id equals categoryId, or 0 when none matches; for ids [a, b,
     * c], categoryId b gives 1 and categoryId d gives 0.
     */
    private int findCategoryIndex(List<ClassLeftMenu> children) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getId().equals(categoryId)) return i;
        }
        return 0;
    }


    private void loadMoreItems() {
        Map<String, Object> params = new HashMap<>();
        // Requests the page held in page, which onLoadMoreRequested has already advanced, so the
        // first load-more after selectMenu asks for pageIndex 2.
        params.put("classId", currentMenus.get(selectedIndex).getId());
        params.put("menuType", currentMenus.get(selectedIndex).getMenuType());
        params.put("pageSize", pageSize);
        params.put("pageIndex", page);
        NetworkClient.getInstance().getAppClassMoreData(params)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity, false) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object response) {
                        handleResponse((ResponseInfo) response);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull ResponseInfo response) {
                        if (response.state.equals("success")) {
                            List<ClassFirstPageData> data = response.getListData(ClassFirstPageData[].class);
                            if (!data.isEmpty()) {
                                adapter.loadMoreComplete();
                                // Appending to firstPageItems grows the list the adapter is
                                // showing, because selectMenu handed this list to the adapter.
                                firstPageItems.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else adapter.loadMoreEnd();
                        } else {
                            ToastUtil.show(response.message);
                            // On failure while page is 2 or less, the page is rolled back and
                            // load-more is failed, so the same page can be requested again.
                            // Failures on later pages end it.
                            if (page <= 2) {
                                page--;
                                adapter.loadMoreFail();
                                return;
                            }
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is rolled back and its load-more failed, so a tap on the
                        // footer asks for the same page again.
                        page--;
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more runs only while the right list holds at least 12 items; with fewer it is
        // switched off, so a menu with 7 items never requests page 2. page is advanced before the
        // request, and the failure paths roll it back.
        if (firstPageItems.size() >= 12) {
            adapter.setEnableLoadMore(true);
            page++;
            loadMoreItems();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}

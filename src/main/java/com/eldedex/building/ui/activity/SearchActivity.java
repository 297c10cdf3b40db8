/*
 * Searches companies, skilled workers or publications by keyword and shows the results in a paged
 * list from BaseRvLoadMoreActivity. searchType (1, 2 or 3, read from the intent or picked in the
 * category popup) selects the adapter, the backing list and the request method. Keywords come from
 * the keyboard's search action or a tap on the history list. Each search moves its keyword to the
 * top of the history, saves it through SessionStore, hides the history and reloads from page 1.
 * Later pages arrive through onLoadMoreRequested and are appended to the same list.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.EnterpriseListInfo;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.SkilledWorkerInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.ui.adapter.CompanyAdapter;
import com.eldedex.building.ui.adapter.PublishListAdapter;
import com.eldedex.building.ui.adapter.SkilledWorkAdapter;
import com.eldedex.building.ui.views.CategoryPopup;
import com.eldedex.building.ui.views.ItemSelectListener;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseRvLoadMoreActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cb_all)
    TextView cbAll;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    CategoryPopup categoryPopup;

    /**
     * Shown newest first, while SessionStore holds it oldest first; each load and save reverses
     * the order.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * One result list per search type, all cleared together by resetAndLoad. Only the list for the
     * current type is filled by a request.
     */
    List<EnterpriseListInfo.CommonEnterpriseInfoListBean> companyList = new ArrayList<>();
    List<SkilledWorkerInfo.CommonSkillMenInfoListBean> skilledWorkerList = new ArrayList<>();
    List<PublishListInfo.CommonPublishInfoListBean> publishList = new ArrayList<>();
    BaseAdapter resultAdapter;
    /**
     * The active keyword. Every page request reads it, so load-more keeps using the last searched
     * term.
     */
    String keyword = "";

    /**
     * Numbered from 1, while typeNames is indexed from 0. Type 2 shows typeNames[1], for example.
     */
    int searchType;
    String[] typeNames = {"企业", "技工", "发布"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        rvHistory.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty keyword returns false, so the action is not consumed and no search
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etContent.getText().toString().trim();
                    if (keyword.isEmpty()) {
                        showToast("请输入搜索关键字");
                        return false;
                    }
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
        // Defaults to 1, the company search, when the caller passes no "type".
        searchType = getIntent().getIntExtra("type", 1);
        updateAdapter();
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    @OnClick({R.id.back, R.id.cb_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cb_all:
                if (categoryPopup == null) {
                    categoryPopup = new CategoryPopup(activity, Arrays.asList(typeNames));
                    categoryPopup.setItemSelectListener(new ItemSelectListener() {
                        @Override
                        public void onItemSelected(String item, int pos) {
                            // Popup positions 0 to 2 become types 1 to 3. Changing the type swaps
                            // the adapter but sends no new request.
                            searchType = pos + 1;
                            updateAdapter();
                        }
                    });
                }
                categoryPopup.showAt(view);
                break;
        }
    }

    private void updateAdapter() {
        cbAll.setText(typeNames[searchType - 1]);
        BaseAdapter adapter = null;
        // Types 1 and 2 pick company and worker adapters. Any other value falls through to the
        // publication adapter.
        if (searchType == 1) {
            adapter = new CompanyAdapter(activity, companyList);
        } else if (searchType == 2) {
            adapter = new SkilledWorkAdapter(activity, skilledWorkerList);
        }else{
            adapter = new PublishListAdapter(activity, publishList);
        }
        resultAdapter = adapter;
        // Each adapter wraps the same list object that requestData later fills, so
        // notifyDataSetChanged shows the new rows without rebinding.
        setLoadMoreAdapter(adapter);
    }

    private void loadHistory() {
        // Cleared first so reloading does not duplicate entries, then reversed so the most recent
        // search is first.
        historyList.clear();
        historyList.addAll(SessionStore.getHistory());
        Collections.reverse(historyList); // 最近的在前面
        BaseAdapter adapter = new BaseAdapter<String>(R.layout.adapter_popup_drop_menu, historyList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                setItemText(helper, item);
            }

            protected void setItemText(BaseViewHolder helper, String name) {
                helper.setText(R.id.item, name);
            }
        };
        rvHistory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry becomes the keyword and is searched again, which also moves it
                // to the top.
                keyword = historyList.get(position);
                etContent.setText(keyword);
                search(keyword);
            }
        });
    }

    private void search(String keyword) {
        hideKeyboard();
        // Removing before adding moves a repeated keyword to the top, so it is kept once and
        // marked as the newest.
        historyList.remove(keyword);
        // For example, the shown history ["b", "a"] searched with "a" becomes ["a", "b"] and is
        // stored as ["b", "a"].
        historyList.add(0, keyword);
        // The list is shown newest first and stored oldest first, so a reversed copy is saved.
        List<String> storedHistory = new ArrayList<>(historyList);
        Collections.reverse(storedHistory);
        SessionStore.saveHistory(storedHistory);
        // The history is hidden and the results are shown. Nothing here switches back to the
        // history.
        rvHistory.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
        tvHistory.setVisibility(View.GONE);
        resetAndLoad();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Sends the keyword with the base class's page size and current page. The branch chosen by
     * searchType decides both the endpoint and which list and bean type are used.
     */
    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("pageCount", pageSize);
        params.put("pageIndex", page);
        if (searchType == 1) {
            NetworkClient.getInstance().queryEnterpriseList(params)
                    .compose(bindToLifecycle())
                    .subscribe(new RvLoadMoreObserver(SearchActivity.this) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseInfo) o);
                        }

                        public void handleResponse(ResponseInfo resp) {
                            if (resp.state.equals("success")) {
                                EnterpriseListInfo info = resp.getDataInfo(EnterpriseListInfo.class);
                                // Page 1 is added to a list that resetAndLoad has just emptied.
                                // Later pages append, and an empty later page ends load-more
                                // without notifying the adapter.
                                if (page == 1) {
                                    companyList.addAll(info.getCommonEnterpriseInfoList());
                                } else {
                                    if (info.getCommonEnterpriseInfoList().isEmpty()) {
                                        resultAdapter.loadMoreEnd();
                                        return;
                                    }
                                    resultAdapter.loadMoreComplete();
                                    companyList.addAll(info.getCommonEnterpriseInfoList());
                                }
                                // Runs for page 1 and for non-empty later pages only.
                                resultAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(resp.message);
                            }
                        }
                    });
        } else if (searchType == 2) {
            NetworkClient.getInstance().querySkillMenList(params)
                    .compose(bindToLifecycle())
                    .subscribe(new RvLoadMoreObserver(SearchActivity.this) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseInfo) o);
                        }

                        public void handleResponse(ResponseInfo resp) {
                            if (resp.state.equals("success")) {
                                SkilledWorkerInfo info = resp.getDataInfo(SkilledWorkerInfo.class);
                                if (page == 1) {
                                    skilledWorkerList.addAll(info.getCommonSkillMenInfoList());
                                } else {
                                    if (info.getCommonSkillMenInfoList().isEmpty()) {
                                        resultAdapter.loadMoreEnd();
                                        return;
                                    }
                                    resultAdapter.loadMoreComplete();
                                    skilledWorkerList.addAll(info.getCommonSkillMenInfoList());
                                }
                                resultAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(resp.message);
                            }
                        }
                    });
        } else {
            NetworkClient.getInstance().queryPublishList(params)
                    .compose(bindToLifecycle())
                    .subscribe(new RvLoadMoreObserver(SearchActivity.this) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseInfo) o);
                        }

                        public void handleResponse(ResponseInfo resp) {
                            if (resp.state.equals("success")) {
                                PublishListInfo info = resp.getDataInfo(PublishListInfo.class);
                                if (page == 1) {
                                    publishList.addAll(info.getCommonPublishInfoList());
                                } else {
                                    if (info.getCommonPublishInfoList().isEmpty()) {
                                        // Only the publication branch passes a flag, which is true
                                        // when fewer than 10 items are loaded. For example, 7
                                        // items give true and 12 give false.
                                        resultAdapter.loadMoreEnd(publishList.size() < 10);
                                        return;
                                    }
                                    resultAdapter.loadMoreComplete();
                                    publishList.addAll(info.getCommonPublishInfoList());
                                }
                                resultAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(resp.message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; RvLoadMoreObserver rolls it back if the
        // request fails on the network.
        page++;
        requestData();
    }

    /**
     * All three lists are cleared whatever the current type, so results from another type never
     * linger when that type is picked again.
     */
    private void resetAndLoad() {
        page = 1;
        skilledWorkerList.clear();
        companyList.clear();
        publishList.clear();
        requestData();
    }

    /**
     * The int extra "type" selects the starting search, which initViews reads with 1 as its
     * default.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

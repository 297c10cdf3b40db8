/*
 * Shows a paged list of articles for one news class and opens a tapped article in WebActivity.
 * newInstance stores the class id in the arguments, and initData reads it back and requests the
 * first page. Each load-more request advances page and then asks for the next page. Every reply
 * goes through handleResponse, which appends rows to articles, the list the adapter also shows,
 * and tells the adapter whether more pages follow.
 */
package com.eldedex.building.ui.fragment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreFragment;
import com.eldedex.building.model.ArticleInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.activity.WebActivity;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseRvLoadMoreFragment {

    /**
     * Backing list shared with the adapter. Rows are only ever appended, and item clicks look up
     * their article here by position.
     */
    List<ArticleInfo> articles = new ArrayList<>();
    /**
     * Read in initData from the "id" argument that newInstance sets, and sent as newsClassId with
     * every page request.
     */
    String newsClassId;

    public static ArticleListFragment newInstance(String id) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle data = new Bundle();
        data.putString("id", id);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_rv;
    }

    @Override
    public void initViews() {
        adapter = new BaseAdapter<ArticleInfo>(R.layout.adapter_article_list, articles) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleInfo item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ArticleInfo item) {
                ImageView imgView = helper.getView(R.id.iv_cover);
                // Visibility is set on every bind, not only for show type 3, so a recycled row
                // that showed a cover hides it again for an item without one.
                imgView.setVisibility(item.getShowType() == 3 ? View.VISIBLE : View.GONE);
                if (item.getShowType() == 3) {
                    PicassoUtil.loadImage(mContext, item.getNewsPic(), imgView);
                }
                helper.setText(R.id.tv_name, item.getNewsTitle());
                // Read count and creation date share one text view, separated by a fixed run of
                // spaces.
                helper.setText(R.id.tv_view_count, item.getReadCount() + "            " + item.getCreateDate());
                helper.setText(R.id.tv_desc, item.getNewsSummary());
            }
        };
        setupAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens WebActivity with the id of the article found in articles at the clicked
                // position.
                WebActivity.start(activity, articles.get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        newsClassId = getArguments().getString("id");
        loadArticles();
    }

    private void loadArticles() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("newsClassId", newsClassId);
        // page is read when the request is built, so onLoadMoreRequested must raise it before
        // calling loadArticles.
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        NetworkClient.getInstance().getNewsList(map)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver<ResponseInfo>(activity) {
                    @Override
                    public void onNext(ResponseInfo responseInfo) {
                        handleResponse(responseInfo);
                    }

                    /**
                     * 适配器数据的更新
                     */
                    public void handleResponse(ResponseInfo responseInfo) {
                        // Any state other than "success" shows the server message and leaves the
                        // list as it was; a later page is rolled back and its load-more failed.
                        if (responseInfo.state.equals("success")) {
                            // On page 1 the rows are appended without clearing articles first. On
                            // a later page, an empty list ends load-more and leaves page at its
                            // new value. For example, if page 3 returns [], loadMoreEnd is called
                            // and page stays 3. A non-empty list completes the load and is
                            // appended.
                            List<ArticleInfo> data = responseInfo.getListData(ArticleInfo[].class);
                            if (page == 1) {
                                articles.addAll(data);
                                ArticleListFragment.this.adapter.notifyDataSetChanged();
                            } else {
                                if (data.isEmpty()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                    articles.addAll(data);
                                    ArticleListFragment.this.adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.show(responseInfo.message);
                            if (page > 1) {
                                page --;
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page is rolled back and its load-more failed, so a tap on
                        // the footer asks for the same page again.
                        if (page > 1) {
                            page --;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back if that request fails.
        page ++;
        loadArticles();
    }

}

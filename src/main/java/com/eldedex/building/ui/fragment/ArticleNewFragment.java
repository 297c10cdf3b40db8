/*
 * Shows a news front page: a header with today's headline and a sideways strip of picture news,
 * above a paged list of recent news. initViews builds the header views and the list adapter, and
 * loadNews requests a page using the current page and pageSize. handleResponse fills the header
 * only from the page 1 reply, while every successful page appends its recent-news list. A tap on
 * the headline, a picture or a list row opens WebActivity with that item's id.
 */
package com.eldedex.building.ui.fragment;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreFragment;
import com.eldedex.building.model.ArticleNewInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.ui.activity.WebActivity;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleNewFragment extends BaseRvLoadMoreFragment {
    /**
     * Rows of the main list, shared with the adapter and only ever appended to.
     */
    List<ArticleNewInfo.NewsListByLastBean> news = new ArrayList<>();

    /**
     * Header views, filled by bindHeader from the page 1 reply.
     */
    TextView dateView, headlineView;
    RecyclerView headerRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.common_rv;
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent. It is attached with addHeaderView after
        // setupAdapter, so it scrolls with the list as its first item.
        View headerView = View.inflate(activity, R.layout.header_article_new, null);
        dateView = headerView.findViewById(R.id.tv_datetime);
        headlineView = headerView.findViewById(R.id.tv_title);
        headerRecyclerView = headerView.findViewById(R.id.rv_header);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Picture news scroll sideways inside the header, separated by the rv_divider_20 drawable.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.rv_divider_20));
        headerRecyclerView.addItemDecoration(divider);
        adapter = new BaseAdapter<ArticleNewInfo.NewsListByLastBean>(R.layout.adapter_article_list, news) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleNewInfo.NewsListByLastBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ArticleNewInfo.NewsListByLastBean item) {
                ImageView imgView = helper.getView(R.id.iv_cover);
                // Visibility is reset on every bind, so a recycled row that had a cover hides it
                // again when the item's show type is not 3.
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
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebActivity.start(activity, news.get(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        loadNews();
    }

    private void loadNews() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        // The reply is parsed into ArticleNewInfo for every page, but its header fields are read
        // only when page is 1.
        NetworkClient.getInstance().getNewsFirstPage(map)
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
                        if (responseInfo.state.equals("success")) {
                            ArticleNewInfo data = responseInfo.getDataInfo(ArticleNewInfo.class);
                            // Page 1 binds the header before appending its rows. On later pages,
                            // an empty list ends load-more and leaves page at its advanced value,
                            // while a non-empty list completes the load and is appended.
                            if (page == 1) {
                                bindHeader(data);
                                news.addAll(data.getNewsListByLast());
                                ArticleNewFragment.this.adapter.notifyDataSetChanged();
                            } else {
                                if (data.getNewsListByLast().isEmpty()) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                    news.addAll(data.getNewsListByLast());
                                    ArticleNewFragment.this.adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Only the server message is shown. Unlike ArticleListFragment, page
                            // keeps the value onLoadMoreRequested gave it, and no load-more state
                            // is set.
                            ToastUtil.show(responseInfo.message);
                        }
                    }
                });
    }
    @Override
    public void onLoadMoreRequested() {
        // page is raised before loadNews reads it into the request.
        page ++;
        loadNews();
    }

    /**
     * Fills the header from the page 1 reply. It shows the date and title of today's head item and
     * makes a title click open it. It also builds a new adapter over picNews for the strip and
     * sets it on the header list.
     */
    private void bindHeader(ArticleNewInfo data) {
        // Kept final so the click listeners created below can reach them.
        final ArticleNewInfo.NewsListByLastBean head = data.getTodayNewsHead();
        final List<ArticleNewInfo.NewsListByLastBean> picNews = data.getPicNewsList();
        dateView.setText(head.getCreateDate());
        headlineView.setText(head.getNewsTitle());
        headlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, head.getId());
            }
        });
        final BaseAdapter<ArticleNewInfo.NewsListByLastBean> boutiqueAdapter = new BaseAdapter<ArticleNewInfo.NewsListByLastBean>(R.layout.adapter_article_new, picNews) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleNewInfo.NewsListByLastBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, ArticleNewInfo.NewsListByLastBean item) {
                ImageView imgView = helper.getView(R.id.iv_img);
                // Each strip item shows only its picture.
                PicassoUtil.loadImage(activity, item.getNewsPic(), imgView);
            }

        };
        headerRecyclerView.setAdapter(boutiqueAdapter);
        boutiqueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes picNews, the same list this strip adapter shows.
                WebActivity.start(activity, picNews.get(position).getId());
            }
        });
    }
}

/*
 * Lists the comments the user has received, page by page, below a header that has only a
 * background. Each row shows the commenter's name, the comment text, the source title, the like
 * count, the time and a round avatar. Tapping a row opens WebActivity for that comment's news
 * detail id. initData loads page 1, and onLoadMoreRequested raises page and loads again. The
 * observer appends each page, ends load-more on an empty later page, or shows the server message
 * and rolls page back when a later page fails.
 */
package com.eldedex.building.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.MeCommentInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RvLoadMoreObserver;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeCommentActivity extends BaseRvLoadMoreActivity{

    /**
     * This list is the adapter's data and only grows: each loaded page is appended to it.
     */
    List<MeCommentInfo> commentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    public void initViews() {
        titleView.setText("接收信息");
        adapter = new BaseAdapter<MeCommentInfo>(R.layout.adapter_me_comment, commentList) {
            @Override
            protected void convert(BaseViewHolder helper, MeCommentInfo item) {
                // convert passes the holder and item to bindItem, which fills every view in one
                // row.
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, MeCommentInfo info) {
                holder.setText(R.id.tv_name, info.getRealName());
                holder.setText(R.id.tv_content, info.getCommentContent());
                holder.setText(R.id.tv_source, SpannableUtil.buildSourceText(info.getNewsTitle()));
                // Adding "" turns the int count into text; BaseViewHolder.setText with an int
                // argument would read it as a string resource id.
                holder.setText(R.id.tv_zan, info.getAgreeCount()+"");
                holder.setText(R.id.tv_datetime, info.getCreateDate());

                ImageView ivCover = holder.getView(R.id.iv_cover);
                // Loads the user's avatar through PicassoUtil as a circular image into the row's
                // cover view.
                PicassoUtil.loadCircleImage(mContext, info.getUserAvatar(), ivCover);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into commentList to find the news detail
                // id that is opened.
                WebActivity.start(activity, commentList.get(position).getNewsDetailId());
            }
        });

        // A TextView with no text, used only to show the header background above the list.
        TextView headerView= new TextView(activity);
        headerView.setBackgroundResource(R.mipmap.me_comment_bg);
        adapter.addHeaderView(headerView);
        setLoadMoreAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        // The page number in page is sent as pageIndex; below, page == 1 marks the first request.
        params.put("pageIndex", page);

        NetworkClient.getInstance()
                .getUserCommentList(params)
                .compose(this.bindToLifecycle())
                .subscribe(new RvLoadMoreObserver(this) {
                    @Override
                    public void onNext(Object value) {
                        handleResponse((ResponseInfo)value);
                    }

                    public void handleResponse(ResponseInfo info) {
                        if (info.state.equals("success")) {
                            List<MeCommentInfo> newList = info.getListData(MeCommentInfo[].class);
                            // The first page is added to commentList, which is set as the
                            // adapter's data and then refreshed.
                            if (page==1) {
                                commentList.addAll(newList);
                                adapter.setNewData(commentList);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (newList.isEmpty()){
                                    // An empty later page ends loading. The flag is true when
                                    // fewer than 10 comments are loaded in total: 4 comments gives
                                    // loadMoreEnd(true).
                                    adapter.loadMoreEnd(commentList.size()<10);
                                }else {
                                    // Marks load-more complete, then appends the new page and
                                    // refreshes the rows.
                                    adapter.loadMoreComplete();
                                    commentList.addAll(newList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // The server message is shown for any failed page; only later pages
                            // also change paging state.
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
        // page is incremented before loading; a failed request reverts it, so a failed page is
        // asked for again.
        page+=1;
        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens the screen without extras; all content comes from the comment list request.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, MeCommentActivity.class);
        context.startActivity(intent);
    }
}

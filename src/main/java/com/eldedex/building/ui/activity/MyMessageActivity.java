/*
 * Lists the user's message conversations in a paged list that comes from BaseRvLoadMoreActivity,
 * and opens a conversation when a row is tapped. The first page is fetched in initData. Each
 * load-more request raises the inherited page counter and fetches again, appending the reply to
 * messageList, which the adapter shares. A later page that fails or is rejected steps page back,
 * so the next load-more asks for the same page.
 */
package com.eldedex.building.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.base.BaseRvLoadMoreActivity;
import com.eldedex.building.model.MyLeaveMessageInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.util.SpannableUtil;
import com.eldedex.building.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseRvLoadMoreActivity {

    List<MyLeaveMessageInfo> messageList = new ArrayList<>();
    int pageIndex = 1;

    @Override
    public void initViews() {
        titleView.setText("我的消息");

        // The adapter is built on messageList itself, so appending to that list and notifying is
        // enough to show new rows.
        adapter = new BaseAdapter(R.layout.adapter_message, messageList) {

            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindItem(helper, (MyLeaveMessageInfo) item);
            }

            protected void bindItem(BaseViewHolder helper, MyLeaveMessageInfo info) {
                // The title is styled by SpannableUtil from the chat user's name, and the time
                // gets a fixed label in front.
                helper.setText(R.id.tv_title, SpannableUtil.buildChatTitle(info.getChatUserName()));
                helper.setText(R.id.tv_datetime, "最后对话时间：" + info.getLastChatTime());
            }
        };
        setLoadMoreAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the conversation by its chat parent id.
                LeaveMessageActivity.start(activity, messageList.get(position).getChatParentId());
            }
        });
    }

    @Override
    public void initData() {
        loadMessages();
    }

    private void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        // Uses the inherited page and pageSize fields, so load-more paging and the request stay in
        // step.
        params.put("pageIndex", page);
        params.put("pageCount", pageSize);
        NetworkClient.getInstance().getCurrentUserChatList(params).compose(bindToLifecycle()).subscribe(new ActivityObserver(activity) {
            @Override
            public void onNext(Object o) {
                handleResponse((ResponseInfo) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page marks load-more as failed and is asked for again.
                if( page > 1 ) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            void handleResponse(ResponseInfo info) {
                if( info.state.equals("success") ) {
                    List<MyLeaveMessageInfo> messages = info.getListData(MyLeaveMessageInfo[].class);
                    // The first page is shown directly, with no load-more state change.
                    if( page == 1 ) {
                        messageList.addAll(messages);
                        adapter.notifyDataSetChanged();
                    } else {
                        if( messages.isEmpty() ) {
                            // An empty later page ends load-more; the flag is true only when fewer
                            // than 10 messages are loaded, e.g. 7 loaded gives loadMoreEnd(true),
                            // which in BaseQuickAdapter hides the end footer.
                            adapter.loadMoreEnd(messageList.size() < 10);
                        } else {
                            // Clears the loading state before the new rows are appended and shown.
                            adapter.loadMoreComplete();
                            messageList.addAll(messages);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(info.message);
                    // A failed later page marks load-more as failed and is asked for again.
                    if( page > 1 ) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before loading; the failure paths undo this step.
        page++;
        loadMessages();
    }

    @Override
    @OnClick(R.id.titleView)
    public void onClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rv;
    }
}

/*
 * Shows a paged message thread and lets the user post to it. The screen runs in one of two modes,
 * picked by whether a data type was passed: a chat thread keyed by parentChatId, or replies keyed
 * by targetId and dataType. Both the page query and the send call switch on that mode. initData
 * reads the mode and loads page 1, the adapter's load-more callback fetches later pages and
 * appends them, and a successful send appends a local row without reloading. messageItems is the
 * list the adapter displays, so every change to it is followed by notifyDataSetChanged.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.model.LeaveMessageDetailInfo;
import com.eldedex.building.model.MultiItem;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 留言页面
 */

public class LeaveMessageActivity extends com.eldedex.building.base.BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.et_content)
  EditText etContent;

  /**
   * Built in initViews over messageItems, so it displays that same list object.
   */
  MessageAdapter messageAdapter;

  // 留言会话id
  String parentChatId;
  // 带数据类型进入时的id
  String targetId;
  // 数据类型
  int dataType;
  // 是否传递了数据类型
  boolean hasDataType;
  /**
   * 1-based page number sent to the server; onLoadMoreRequested raises it by one before each later
   * request.
   */
  int pageIndex = 1;
  /**
   * Page size sent with every query.
   */
  int pageCount = 20;

  // 列表中显示的留言
  List<MultiItem<LeaveMessageDetailInfo>> messageItems = new ArrayList<>();
  // 当前页接口返回的留言
  List<LeaveMessageDetailInfo> detailList = new ArrayList<>();

  /**
   * Opens a chat thread. Only the "id" extra is set, so initData treats the screen as chat mode.
   */
  public static void start(Activity activity, String parentChatId) {
    Intent intent = new Intent(activity, LeaveMessageActivity.class);
    intent.putExtra("id", parentChatId);
    activity.startActivity(intent);
  }

  // 带数据类型启动
  public static void startWithType(Activity activity, String targetId, int dataType) {
    // Puts targetId under the same "id" key as start; the added "dataType" extra is what makes
    // initData read it as a target id instead of a chat id.
    Intent intent = new Intent(activity, LeaveMessageActivity.class);
    intent.putExtra("id", targetId);
    intent.putExtra("dataType", dataType);
    activity.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_leave_message;
  }

  @Override
  public void initViews() {
    titleView.setText("留言");

    rv.setLayoutManager(new LinearLayoutManager(activity));
    messageAdapter = new MessageAdapter(messageItems);
    rv.setAdapter(messageAdapter);
    // setEmptyView with a layout id inflates into the bound RecyclerView, so bindToRecyclerView
    // has to come before it.
    messageAdapter.bindToRecyclerView(rv);
    messageAdapter.setEmptyView(R.layout.empty_layout);
    // Load-more calls onLoadMoreRequested as the list nears its end, which asks for the next page.
    messageAdapter.setOnLoadMoreListener(this, rv);
  }

  @Override
  public void initData() {
    // The presence of "dataType", not its value, picks the mode; the default of 1 below applies
    // only if the extra holds no int.
    hasDataType = getIntent().hasExtra("dataType");
    if (hasDataType) {
      targetId = getIntent().getStringExtra("id");
      dataType = getIntent().getIntExtra("dataType", 1);
    } else {
      parentChatId = getIntent().getStringExtra("id");
    }

    // Runs after the mode fields are set, since loadMessages reads them to build its query.
    loadMessages();
  }

  @Override
  @OnClick(R.id.btn_send)
  public void onClick(View view) {
    // Trimmed, so input of only spaces counts as empty.
    final String content = etContent.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      showToast("请输入留言信息");
      return;
    }
    // The field is cleared before the reply arrives; the text is kept in the final local content
    // so the callback can add the same words.
    etContent.setText("");
    if (hasDataType) {
      DetailNavigator.sendAnswerMessage(activity, targetId, content, dataType, new Consumer<ResponseInfo>() {
        @Override
        public void accept(ResponseInfo info) throws Exception {
          // Only a reply whose state is "success" adds the row; other replies leave the list
          // unchanged.
          if (info.state.equals("success")) {
            addSelfMessage(content);
          }
        }
      });
    } else {
      DetailNavigator.sendChatMessage(activity, parentChatId, content, new Consumer<ResponseInfo>() {
        @Override
        public void accept(ResponseInfo info) throws Exception {
          if (info.state.equals("success")) {
            addSelfMessage(content);
          }
        }
      });
    }

  }

  /**
   * Adds only a local row with type SENDER, the sender layout, without reloading from the server.
   * Its name is "我" and its avatar comes from the logged-in user when the row is bound.
   */
  private void addSelfMessage(String message) {
    MultiItem<LeaveMessageDetailInfo> messageItem = new MultiItem<>();
    LeaveMessageDetailInfo detailInfo = new LeaveMessageDetailInfo();
    detailInfo.setMessageContent(message);
    detailInfo.setChatWithName("我");
    messageItem.data = detailInfo;
    messageItem.type = MultiItem.SENDER;

    messageItems.add(messageItem);
    messageAdapter.notifyDataSetChanged();

    // Scrolls to the end of the list so the new row is visible.
    rv.smoothScrollToPosition(messageAdapter.getItemCount());
  }

  /**
   * Converts the current page in detailList. Messages the server marks as said by the current user
   * get type SENDER, the sender layout; all others get type RECEIVER, the receiver layout.
   */
  public List<MultiItem<LeaveMessageDetailInfo>> convertToItems() {
    // Reads the detailList field, so it must run after onNext has replaced that list with the
    // fetched page. Example: a page whose isCurrentUserSay flags are true, false, false yields
    // SENDER, RECEIVER, RECEIVER items in that order.
    int count = detailList.size();
    LeaveMessageDetailInfo info;
    List<MultiItem<LeaveMessageDetailInfo>> result = new ArrayList<>();
    MultiItem<LeaveMessageDetailInfo> messageItem;

    for (int i = 0; i < count; i++) {
      info = detailList.get(i);
      messageItem = new MultiItem<>();
      messageItem.type = info.isIsCurrentUserSay() ? MultiItem.SENDER : MultiItem.RECEIVER;
      messageItem.data = info;

      result.add(messageItem);
    }
    return result;
  }

  private void loadMessages() {
    Map<String, Object> params = new HashMap<>();
    params.put("pageIndex", pageIndex);
    params.put("pageCount", pageCount);
    // The id key depends on mode: reply mode sends answersUserEnterpriseInfoId=targetId, chat mode
    // sends parentChatId=parentChatId.
    params.put(hasDataType ? "answersUserEnterpriseInfoId" : "parentChatId", hasDataType ? targetId : parentChatId);

    // bindToLifecycle ties the request to this activity's lifecycle so a reply is not delivered
    // after the activity ends.
    NetworkClient.getInstance().queryChatDetailData(params)
        .compose(this.bindToLifecycle())
        .subscribe(new ActivityObserver<ResponseInfo>(activity) {
          @Override
          public void onNext(ResponseInfo info) {
            if (info.state.equals("success")) {
              // Replaces detailList rather than extending it; convertToItems below reads it.
              detailList = info.getListData(LeaveMessageDetailInfo[].class);
              // Page 1 fills the list and scrolls to the bottom; later pages only update the
              // load-more state and append.
              if (pageIndex == 1) {
                messageItems.addAll(convertToItems());
                messageAdapter.notifyDataSetChanged();

                rv.smoothScrollToPosition(messageAdapter.getItemCount());
              } else {
                // An empty later page means no more data, and loadMoreEnd stops further load-more
                // calls. Otherwise the page is appended after the rows already shown.
                if (detailList.isEmpty()) {
                  messageAdapter.loadMoreEnd();
                } else {
                  messageAdapter.loadMoreComplete();
                  messageItems.addAll(convertToItems());
                  messageAdapter.notifyDataSetChanged();
                }
              }
            } else {
              // A non-success reply only shows the server's message.
              ToastUtil.show(info.message);
            }
          }
        });
  }

  @Override
  public void onLoadMoreRequested() {
    // Example: after page 1, this request asks for pageIndex 2 with pageCount 20.
    pageIndex += 1;
    loadMessages();
  }

  /**
   * Picks a row layout per item type and fills each row's name, text and avatar.
   */
  class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItem<LeaveMessageDetailInfo>, BaseViewHolder> {

    public MessageAdapter(List<MultiItem<LeaveMessageDetailInfo>> data) {
      super(data);
      // These view types must match the values set in convertToItems and addSelfMessage: SENDER is
      // the sender layout, RECEIVER the receiver layout.
      addItemType(MultiItem.SENDER, R.layout.adapter_msg_sender);
      addItemType(MultiItem.RECEIVER, R.layout.adapter_msg_receiver);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem<LeaveMessageDetailInfo> item) {
      convertMessage(helper, item);
    }

    protected void convertMessage(BaseViewHolder helper, MultiItem<LeaveMessageDetailInfo> item) {
      LeaveMessageDetailInfo info = item.data;
      helper.setText(R.id.tv_content, info.getMessageContent());
      helper.setText(R.id.tv_name, info.getChatWithName());

      // SENDER rows take the avatar from the SessionStore login user, not from the item; RECEIVER
      // rows use the item's chatWithAvatar; any other type loads no avatar.
      switch (helper.getItemViewType()) {
        case MultiItem.SENDER:
          PicassoUtil.loadCircleImage(
              mContext,
              SessionStore.getLoginUser().getUserAvatar(),
              helper.getView(R.id.iv_avatar));
          break;
        case MultiItem.RECEIVER:
          PicassoUtil.loadCircleImage(
              mContext,
              item.data.getChatWithAvatar(),
              helper.getView(R.id.iv_avatar));
          break;
      }
    }
  }
}

/*
 * Lists the user's published items in a swipeable list filtered by four tabs, with edit and delete
 * behind each row and a tap opening the detail screen. Each tab click sets publishTypeId, recolors
 * the tabs and calls reloadPublishes, which cancels any request still running, empties the list at
 * once and fetches again; a successful delete uses the same reload. onResume also runs a load, so
 * the list is fetched again each time the screen comes back to the foreground. A reply replaces
 * publishList instead of appending to it, and PublishAdapter reads that list live.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.eldedex.building.R;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.PublishListInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.views.DialogUtils;
import com.eldedex.building.util.AppUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发布
 */
public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.layout_empty)
    View emptyView;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;

    /**
     * Sent as pageIndex with each request; it stays 1 in this class, so every load asks for the
     * first 30 items.
     */
    private int pageIndex = 1;

    PublishAdapter adapter;

    /**
     * Filled from resources in initViews; selectTab paints the chosen tab with selectedColor and
     * the others with normalColor.
     */
    int selectedColor, normalColor;

    List<PublishListInfo.CommonPublishInfoListBean> publishList = new ArrayList<>();
    /**
     * Sent as the publishTypeId filter; tab1 sets it to the empty string and the other tabs set
     * fixed ids.
     */
    String publishTypeId = "";
    /**
     * The list request in flight; a reload cancels it, so its late reply cannot replace the new
     * tab's rows.
     */
    Disposable request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void initViews() {
        titleView.setText("我的发布");

        listView.setAdapter(adapter = new PublishAdapter());
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(activity);
                editItem.setBackground(new ColorDrawable(Color.parseColor("#fe7e31")));
                editItem.setWidth(AppUtil.dpToPx(activity, 80.0F));
                editItem.setTitle("编辑");
                editItem.setTitleSize(18);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);
                SwipeMenuItem delItem = new SwipeMenuItem(activity);
                delItem.setBackground(new ColorDrawable(Color.parseColor("#ff0000")));
                delItem.setWidth(AppUtil.dpToPx(activity, 80.0F));
                delItem.setTitleSize(18);
                delItem.setTitleColor(Color.WHITE);
                delItem.setTitle("删除");
                menu.addMenuItem(delItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0://编辑
                        // Edit passes the row's type style and the whole row object to the publish
                        // flow.
                        PublishFirstActivity.start(activity, publishList.get(position).getTypeStyle(), publishList.get(position));
                        break;
                    case 1://删除
                        // Nothing is deleted until the dialog's confirm button runs the callback,
                        // which then reads the id at the swiped position.
                        DialogUtils.buildConfirmDialog(activity, "删除", "确定要删除选中的发布信息吗?", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                deletePublish(publishList.get(position).getId());
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens the detail screen by the row's id.
                PublishDetailActivity.start(activity, publishList.get(position).getId());
            }
        });

        selectedColor = getResources().getColor(R.color.me_blue);
        normalColor = getResources().getColor(R.color.black);
    }

    @Override
    public void initData() {
        // initData only highlights the first tab; the first fetch comes from onResume.
        selectTab(tab1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadPublishes();
    }

    private void loadPublishes() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageCount", 30);
        params.put("pageIndex", pageIndex);
        params.put("publishTypeId", publishTypeId);
        NetworkClient.getInstance()
                .getCurrentUserPublishList(params)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is kept so reloadPublishes can cancel this request.
                        request = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    void handleResponse(ResponseInfo info) {
                        if (info.state.equals("success")) {
                            List<PublishListInfo.CommonPublishInfoListBean> publishes = info.getListData(PublishListInfo.CommonPublishInfoListBean[].class);
                            // A null list is ignored and the current rows stay; otherwise the list
                            // is replaced and either the list or the empty layout is shown.
                            if (publishes != null) {
                                publishList.clear();
                                publishList.addAll(publishes);
                                if (publishList.isEmpty()) {
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                // Notifies in both branches so an emptied list also clears the
                                // rows the ListView still shows.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void deletePublish(String publishId) {
        NetworkClient.getInstance().deletePublishInfo(publishId).compose(bindToLifecycle()).subscribe(new ActivityObserver(activity) {
            @Override
            public void onNext(Object o) {
                handleResponse((ResponseInfo) o);
            }

            void handleResponse(ResponseInfo info) {
                if (info.state.equals("success")) {
                    reloadPublishes();
                }
            }
        });
    }

    private void reloadPublishes() {
        if (request != null) request.dispose();
        // Clearing and notifying before the new fetch blanks the rows at once, so the old tab's
        // items are not shown while the reply is pending.
        publishList.clear();
        adapter.notifyDataSetChanged();
        loadPublishes();
    }

    @Override
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onClick(View v) {
        // Each tab sets its filter id and highlight; the reload after the switch runs for every
        // click.
        switch (v.getId()) {
            case R.id.tab1:
                publishTypeId = "";
                selectTab(tab1);
                break;
            case R.id.tab2:
                publishTypeId = "6da0bbea-709c-4b25-b7ef-7792c076f6eb";
                selectTab(tab2);
                break;
            case R.id.tab3:
                publishTypeId = "941ca042-3096-4416-aac2-aff6e2f039e0";
                selectTab(tab3);
                break;
            case R.id.tab4:
                publishTypeId = "5351e9bf-3a50-4f81-97ea-cb5ff489223b";
                selectTab(tab4);
                break;
            default:
                break;
        }
        reloadPublishes();
    }

    /**
     * All four tabs are reset first, so exactly one keeps the selected color.
     */
    private void selectTab(TextView selectedView) {
        tab1.setTextColor(normalColor);
        tab2.setTextColor(normalColor);
        tab3.setTextColor(normalColor);
        tab4.setTextColor(normalColor);
        selectedView.setTextColor(selectedColor);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPublishActivity.class));
    }

    /**
     * Uses the same row layout as the company screen, but hides the cover image and fills only the
     * title and collect line.
     */
    class PublishAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return publishList.size();
        }

        @Override
        public Object getItem(int position) {
            return publishList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_my_company, null);
                convertView.setTag(new PublishViewHolder(convertView));
            }
            PublishViewHolder holder = (PublishViewHolder) convertView.getTag();
            // The cover is hidden on every bind, so recycled rows never show it.
            holder.coverView.setVisibility(View.GONE);
            PublishListInfo.CommonPublishInfoListBean info = publishList.get(position);
            holder.nameView.setText(info.getPubTitle());
            // Same format as the company rows: the collect count, then the type names in brackets
            // when present.
            if (!TextUtils.isEmpty(info.getPublishBelongTypeNames())) {
                holder.attentionView.setText(info.getCountForCollect() + "         [" + info.getPublishBelongTypeNames() + "]");
            } else {
                holder.attentionView.setText(info.getCountForCollect() + "");
            }
            return convertView;
        }

        /**
         * Holds the three child views this adapter uses, found once for each inflated row.
         */
        class PublishViewHolder {
            ImageView coverView;
            TextView nameView;
            TextView attentionView;

            PublishViewHolder(View rootView) {
                coverView = rootView.findViewById(R.id.iv_cover);
                nameView = rootView.findViewById(R.id.tv_name);
                attentionView = rootView.findViewById(R.id.tv_attention);
            }
        }
    }
}

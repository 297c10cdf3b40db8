/*
 * Shows the signed-in user's enterprises in a swipeable list, with edit and delete behind each row
 * and an add button in the title bar. initData fetches the first page into companyList, and
 * CompanyListAdapter reads that list directly, so each change to the list must be followed by
 * notifyDataSetChanged. A delete asks for confirmation, calls the server, and on success clears
 * the list and fetches it again. An Integer 200 posted on RxBus also resets to page one and
 * refetches, which lets other screens ask for a refresh; both subscriptions are bound to the
 * activity lifecycle.
 */
package com.eldedex.building.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.service.RxBus;
import com.eldedex.building.ui.views.DialogUtils;
import com.eldedex.building.util.AppUtil;
import com.eldedex.building.util.DetailNavigator;
import com.eldedex.building.util.PicassoUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的企业
 */
public class MyCompanyActivity extends BaseActivity {

    @BindView(R.id.listView)
    SwipeMenuListView listView;
    @BindView(R.id.layout_empty)
    View emptyView;

    /**
     * Sent as pageIndex with each request; this class only ever sets it to 1, so every load asks
     * for the first 20 entries.
     */
    private int pageIndex = 1;

    CompanyListAdapter adapter;

    /**
     * Backing data for the adapter and for the swipe and click handlers, which index into it by
     * list position; a fetch appends to it, so callers clear it first when they want a fresh list.
     */
    List<EnterpriseInfo> companyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_company;
    }

    @Override
    public void initViews() {
        titleView.setText("我的企业");
        // The right image acts as the add button handled in onClick.
        rightImageView.setImageResource(R.mipmap.company_add);

        // The adapter is kept in a field so that loadCompanies can notify it after a reply
        // arrives.
        listView.setAdapter(adapter = new CompanyListAdapter());
        // Every row gets the same two items, and their order fixes the index passed to
        // onMenuItemClick: edit is 0 and delete is 1.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(activity);
                editItem.setBackground(new ColorDrawable(Color.parseColor("#fe7e31")));
                // Converts 80dp to pixels so the buttons keep the same physical width on screens
                // of any density.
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
                        // Edit opens the add-company flow with the row's id, so that flow loads
                        // this enterprise instead of starting empty.
                        AddCompanyFirstActivity.start(activity, companyList.get(position).getId());
                        break;
                    case 1://删除
                        // Nothing is deleted until the dialog's confirm button runs the callback;
                        // the id is read at that moment, using the position captured from the
                        // swipe.
                        DialogUtils.buildConfirmDialog(activity, "删除", "确定要删除选中企业信息吗?", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                deleteCompany(companyList.get(position).getId());
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
                // Returning false lets the swipe menu close after the button is handled.
                return false;
            }
        });
        listView.setOnItemClickListener(new MyItemClickListener());
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        loadCompanies();

        // Every Integer posted on RxBus reaches this subscriber while the activity lives; only the
        // value 200 triggers a reload.
        RxBus.getInstance()
                .toObservable(Integer.class).compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) throws Exception {
                        if (code == 200) {
                            pageIndex = 1;
                            // The list is cleared first because loadCompanies appends; without
                            // this step each row would show twice after a refresh.
                            companyList.clear();
                            loadCompanies();
                        }
                    }
                });
    }

    private void loadCompanies() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageCount", 20);
        params.put("pageIndex", pageIndex);
        NetworkClient.getInstance()
                .getCurrentUserEnterpriseList(params).compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    void handleResponse(ResponseInfo info) {
                        // Only a state of success changes the screen; any other reply leaves the
                        // list and views as they were.
                        if (info.state.equals("success")) {
                            List<EnterpriseInfo> companies = info.getListData(EnterpriseInfo[].class);
                            // The page is appended, then the list or the empty layout is shown
                            // based on the total size, not on this page alone.
                            companyList.addAll(companies);
                            // With no rows at all, the empty layout replaces the list and the
                            // adapter is not notified.
                            if (companyList.isEmpty()) {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Deletes one enterprise by id and, on success, rebuilds the list so the removed row
     * disappears.
     */
    private void deleteCompany(String companyId) {
        NetworkClient.getInstance().deleteEnterprise(companyId)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(activity) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    void handleResponse(ResponseInfo info) {
                        if (info.state.equals("success")) {
                            refreshCompanies();
                        }
                    }
                });
    }

    /**
     * Clears and reloads without touching pageIndex, so the request uses whatever page number is
     * current.
     */
    private void refreshCompanies() {
        companyList.clear();
        loadCompanies();
    }

    @Override
    @OnClick({R.id.rightImageView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImageView:
                // The add button starts AddCompanyFirstActivity with no id, unlike edit, which
                // passes one.
                startActivity(new Intent(activity, AddCompanyFirstActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A tap opens the detail screen for that enterprise through DetailNavigator, passing the fixed
     * type value 2 and the enterprise id.
     */
    class MyItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EnterpriseInfo info = companyList.get(position);
            DetailNavigator.openByType(activity, 2, info.getId());
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCompanyActivity.class));
    }

    /**
     * Reads companyList live on every call, so the count is whatever the list holds when the
     * ListView asks.
     */
    class CompanyListAdapter extends BaseAdapter {

        Drawable gradeDrawable;

        CompanyListAdapter() {
            // The badge is loaded once, and its bounds are set to its intrinsic size because
            // setCompoundDrawables draws a drawable with the bounds it already has.
            gradeDrawable = getResources().getDrawable(R.mipmap.grade);
            gradeDrawable.setBounds(0, 0, gradeDrawable.getIntrinsicWidth(), gradeDrawable.getIntrinsicHeight());
        }

        @Override
        public int getCount() {
            return companyList.size();
        }

        @Override
        public Object getItem(int position) {
            return companyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when there is no view to recycle, and caches its holder in the
            // tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_my_company, null);
                convertView.setTag(new CompanyViewHolder(convertView));
            }
            CompanyViewHolder holder = (CompanyViewHolder) convertView.getTag();
            // Visibility is set on every bind so a recycled row never keeps a state from an
            // earlier bind.
            holder.coverView.setVisibility(View.VISIBLE);
            holder.viewCountView.setVisibility(View.VISIBLE);
            EnterpriseInfo info = companyList.get(position);
            PicassoUtil.loadImage(activity, info.getEnterpriseAvatar(), holder.coverView);
            // The badge shows only when authenStatus is 2; passing null on the other rows clears a
            // badge left on a recycled view.
            holder.nameView.setCompoundDrawables(null, null, (info.getAuthenStatus() == 2 ? gradeDrawable : null), null);
            holder.nameView.setText(info.getEnterpriseName());
            holder.viewCountView.setText("" + info.getCountForView());
            // Adds the type names in brackets when present: a collect count of 5 with names "A,B"
            // shows "5         [A,B]", and without names it shows "5".
            if (!TextUtils.isEmpty(info.getEnterpriseBelongTypeNames())) {
                holder.attentionView.setText(info.getCountForCollect() + "         [" + info.getEnterpriseBelongTypeNames() + "]");
            } else {
                holder.attentionView.setText(info.getCountForCollect() + "");
            }
            return convertView;
        }

        /**
         * Holds the four child views, found once for each inflated row.
         */
        class CompanyViewHolder {
            ImageView coverView;
            TextView nameView;
            TextView attentionView;
            TextView viewCountView;

            CompanyViewHolder(View rootView) {
                coverView = rootView.findViewById(R.id.iv_cover);
                nameView = rootView.findViewById(R.id.tv_name);
                attentionView = rootView.findViewById(R.id.tv_attention);
                viewCountView = rootView.findViewById(R.id.tv_view_count);
            }
        }
    }
}

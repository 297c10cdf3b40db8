/*
 * Lets the user pick a category path of up to three levels from a list fetched over the network,
 * then returns it to the caller as comma-joined names and ids. start() launches it for a result
 * with the current selection. initData() parses that selection into per-level name and id fields
 * and then loads the categories, while the three level tabs switch one RecyclerView between three
 * adapters. Picking an item at one level fills the child list, clears the deeper selections and
 * moves to the next level's menu. The confirm button requires a level-1 name and sends the joined
 * strings back with RESULT_OK.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseAdapter;
import com.eldedex.building.model.EnterpriseCategoryInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckCategoryActivity extends com.eldedex.building.base.BaseActivity {

    @BindView(R.id.level1) TextView level1;
    @BindView(R.id.level2) TextView level2;
    @BindView(R.id.level3) TextView level3;
    /**
     * One list shared by all three levels; the adapter currently set on it decides which level is
     * shown.
     */
    @BindView(R.id.rv) RecyclerView mRv;

    /**
     * Full level-1 list from the last successful load; null until then.
     */
    private List<EnterpriseCategoryInfo> categories;
    private BaseAdapter<EnterpriseCategoryInfo> level1Adapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean> level2Adapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> level3Adapter;
    /**
     * Child lists are created once and refilled in place with clear() and addAll(). The level-2
     * and level-3 adapters are built around these exact list objects and would keep showing old
     * rows if the fields were reassigned.
     */
    private List<EnterpriseCategoryInfo.SonListBean> level2Items = new ArrayList<>();
    private List<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> level3Items = new ArrayList<>();
    /**
     * Current selection per level. Both an empty string and null mean "not chosen", which the
     * confirm handler tests with TextUtils.isEmpty.
     */
    private String level1Name, level2Name, level3Name;
    private String level1Id, level2Id, level3Id;
    private Drawable selectedDrawable;
    private int selectedColor, normalColor;
    /**
     * Chooses which category request to make; defaults to 1 when the launching intent has no
     * "type" extra.
     */
    private int pickType;

    @Override
    public void initViews() {
        titleView.setText("选择分类");
        selectedDrawable = getResources().getDrawable(R.mipmap.company_category_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so the check mark gets its
        // intrinsic size here once; without bounds it would have zero size and not show.
        selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
        selectedColor = getResources().getColor(R.color.me_blue);
        normalColor = getResources().getColor(R.color.black);

        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        pickType = getIntent().getIntExtra("type", 1);
        String names = getIntent().getStringExtra("names");
        if (names != null) {
            // String.split drops trailing empty entries, so "A,B" gives two names and leaves level
            // 3 null, while "A,," gives only level 1. Entries beyond the third are ignored.
            String[] name = names.split(",");
            if (name.length >= 1) {
                level1Name = name[0];
                level1.setText(level1Name);
            }
            if (name.length >= 2) {
                level2Name = name[1];
                level2.setText(level2Name);
            }
            if (name.length >= 3) {
                level3Name = name[2];
                level3.setText(level3Name);
            }
        }
        // Ids are parsed separately from names with the same rules, so both strings must list the
        // same levels in the same order.
        String ids = getIntent().getStringExtra("ids");
        if (ids != null) {
            String[] id = ids.split(",");
            if (id.length >= 1) {
                level1Id = id[0];
            }
            if (id.length >= 2) {
                level2Id = id[1];
            }
            if (id.length >= 3) {
                level3Id = id[2];
            }
        }
        // The request is sent only after the prior selection is parsed, so the check marks drawn
        // when the list arrives compare against the preselected names.
        loadCategories();
    }

    @Override
    @OnClick({R.id.btn_true, R.id.level1, R.id.level2, R.id.level3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_true:
                // Only level 1 is required; deeper levels are optional.
                if (TextUtils.isEmpty(level1Name)) {
                    ToastUtil.show("请选择分类");
                    return;
                }

                // Each deeper level adds a comma and its value only when non-empty. For example,
                // names "A" and "B" with an empty level 3 give "A,B", and ids are joined the same
                // way.
                StringBuilder nameBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(level1Name)) {
                    nameBuilder.append(level1Name);
                }
                if (!TextUtils.isEmpty(level2Name)) {
                    nameBuilder.append(",");
                    nameBuilder.append(level2Name);
                }
                if (!TextUtils.isEmpty(level3Name)) {
                    nameBuilder.append(",");
                    nameBuilder.append(level3Name);
                }
                StringBuilder idBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(level1Id)) {
                    idBuilder.append(level1Id);
                }
                if (!TextUtils.isEmpty(level2Id)) {
                    idBuilder.append(",");
                    idBuilder.append(level2Id);
                }
                if (!TextUtils.isEmpty(level3Id)) {
                    idBuilder.append(",");
                    idBuilder.append(level3Id);
                }

                // The result uses the same "names" and "ids" keys that initData reads, so a caller
                // can pass a returned selection straight back to start() to reopen the picker with
                // it.
                Intent i = new Intent();
                i.putExtra("names", nameBuilder.toString());
                i.putExtra("ids", idBuilder.toString());
                setResult(RESULT_OK, i);
                finish();
                break;
            case R.id.level1:
                updateLevelColors(level1);
                showLevel1Menu();
                break;
            case R.id.level2:
                updateLevelColors(level2);
                showLevel2Menu();
                break;
            case R.id.level3:
                updateLevelColors(level3);
                showLevel3Menu();
                break;
        }
    }

    /**
     * Exactly one tab ends up in the selected color: all three are reset to normal, then the given
     * one is highlighted.
     */
    private void updateLevelColors(TextView view) {
        level1.setTextColor(normalColor);
        level2.setTextColor(normalColor);
        level3.setTextColor(normalColor);
        view.setTextColor(selectedColor);
    }

    private void showLevel1Menu() {
        // The adapter is built once and then reused. Showing level 1 before loading finishes builds
        // it with a null list, so a later call hands it the loaded categories.
        if (level1Adapter == null) {
            level1Adapter = new BaseAdapter<EnterpriseCategoryInfo>(R.layout.adapter_popup_drop_menu, categories) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseCategoryInfo item) {
                    TextView nameView = helper.getView(R.id.item);
                    nameView.setText(item.getName());
                    if (item.getName().equals(level1Name)) {
                        nameView.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        nameView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            level1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // A new level-1 choice clears the level-2 and level-3 names, ids and the
                    // level-3 list of the previous path.
                    level1Name = categories.get(position).getName();
                    level1.setText(level1Name);
                    level1Id = categories.get(position).getId();
                    level2Name = "";
                    level3Name = "";
                    level2Id = "";
                    level3Id = "";
                    level3Items.clear();
                    level2.setText("");
                    level3.setText("");

                    updateLevelColors(level1);
                    level2Items.clear();
                    // The children replace the level-2 list in place before showLevel2Menu swaps
                    // that adapter in, so the next menu lists only this category's subcategories.
                    level2Items.addAll(categories.get(position).getSonList());

                    showLevel2Menu();
                    // Refreshes level 1 so the check mark has moved to the new choice when that
                    // tab is opened again.
                    level1Adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Gives the existing adapter the latest categories, replacing whatever list it held.
            level1Adapter.setNewData(categories);
        }
        mRv.setAdapter(level1Adapter);
    }

    private void showLevel2Menu() {
        // Unlike level 1, levels 2 and 3 never get setNewData. Their adapters keep the shared item
        // lists, whose contents the parent level's click replaces.
        if (level2Adapter == null) {
            level2Adapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean>(R.layout.adapter_popup_drop_menu, level2Items) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseCategoryInfo.SonListBean item) {
                    TextView nameView = helper.getView(R.id.item);
                    nameView.setText(item.getName());
                    if (item.getName().equals(level2Name)) {
                        nameView.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        nameView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            level2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking level 2 resets level 3's name and id.
                    level2Name = level2Items.get(position).getName();
                    level2.setText(level2Name);
                    level2Id = level2Items.get(position).getId();

                    updateLevelColors(level2);

                    level3Name = "";
                    level3Id = "";
                    level3.setText("");
                    level3Items.clear();
                    // Fills level 3 from the picked subcategory and opens it, mirroring the
                    // level-1 flow one level down.
                    level3Items.addAll(level2Items.get(position).getGrandSonList());
                    showLevel3Menu();
                    level2Adapter.notifyDataSetChanged();
                }
            });
        }
        mRv.setAdapter(level2Adapter);
    }

    private void showLevel3Menu() {
        if (level3Adapter == null) {
            level3Adapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean>(R.layout.adapter_popup_drop_menu, level3Items) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseCategoryInfo.SonListBean.GrandSonListBean item) {
                    TextView nameView = helper.getView(R.id.item);
                    nameView.setText(item.getName());
                    if (item.getName().equals(level3Name)) {
                        nameView.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        nameView.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            level3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Level 3 is the last level, so a choice here only records the name and id and
                    // refreshes the check marks; the user confirms with the button.
                    level3Name = level3Items.get(position).getName();
                    level3.setText(level3Name);
                    level3Id = level3Items.get(position).getId();

                    updateLevelColors(level3);
                    level3Adapter.notifyDataSetChanged();
                }
            });
        }
        mRv.setAdapter(level3Adapter);
    }

    /**
     * The same handling applies to all three sources. On a state other than "success" nothing is
     * shown and categories keeps its old value; a failed request shows a toast.
     */
    private void loadCategories() {
        // A single error handler shared by all three requests.
        Consumer<Throwable> failed = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.show("请求数据失败,请检测网络");
            }
        };
        if (pickType == 1) {
            // Ties the request to the activity's lifecycle, so its result is not delivered after
            // the activity ends.
            NetworkClient.getInstance().getEnterpriseInfoTypeJson()
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            if (responseInfo.state.equals("success")) {
                                categories = responseInfo.getListData(EnterpriseCategoryInfo[].class);
                                // The first successful load builds the level-1 adapter, or hands
                                // the list to the one an early tap built.
                                showLevel1Menu();
                            }
                        }
                    }, failed);
        }else if (pickType == 3){
            NetworkClient.getInstance().getSkillMenInfoTypeJson()
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            if (responseInfo.state.equals("success")) {
                                categories = responseInfo.getListData(EnterpriseCategoryInfo[].class);
                                showLevel1Menu();
                            }
                        }
                    }, failed);
        }else {
            NetworkClient.getInstance().getPublishInfoTypeJson()
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo responseInfo) throws Exception {
                            if (responseInfo.state.equals("success")) {
                                categories = responseInfo.getListData(EnterpriseCategoryInfo[].class);
                                showLevel1Menu();
                            }
                        }
                    }, failed);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_category;
    }

    /**
     * Opens the picker with request code 100. names and ids are the current selection as
     * comma-joined strings, or null for none. The caller reads the new selection from the "names"
     * and "ids" extras in onActivityResult when the result code is RESULT_OK.
     */
    public static void start(Activity activity, int type, String names, String ids) {
        Intent i = new Intent(activity, CheckCategoryActivity.class);
        i.putExtra("type", type);
        i.putExtra("names", names);
        i.putExtra("ids", ids);
        activity.startActivityForResult(i, 100);
    }
}

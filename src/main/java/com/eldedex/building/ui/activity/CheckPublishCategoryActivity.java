/*
 * Lets the user pick categories from a two-level list under one of three fixed top-level
 * categories and returns them to the caller. start opens the screen for a result with a type.
 * initData reads the type and fetches all categories, and the response handler finds the top-level
 * entry whose id matches that type, copies its sons into sonList and shows them. One RecyclerView
 * switches between a son adapter and a grandson adapter; taps on their rows update shared
 * selection lists and selectedLevel. The confirm button joins whichever pair of lists
 * selectedLevel names into comma-separated names and ids for the result.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckPublishCategoryActivity extends com.eldedex.building.base.BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.level2)
    TextView level2;
    @BindView(R.id.level3)
    TextView level3;
    /**
     * 1 when the last pick was a son item, 2 when it was a grandson item and a grandson is still
     * picked; it decides which pair of lists onClick returns.
     */
    private int selectedLevel;
    /**
     * The type extra, expected to be 1 to 3, is used as a one-based index into presetCategoryIds;
     * any other value makes loadSonList throw ArrayIndexOutOfBoundsException once categories
     * arrive.
     */
    private int categoryType;
    /**
     * Checkmark shown at the right end of selected rows; its bounds are set once in initViews.
     */
    private Drawable selectedDrawable;
    /**
     * Names and ids of selected sons are added and removed together, so the two lists stay in
     * step.
     */
    private List<String> selectedSonNames = new ArrayList<>();
    private List<String> selectedSonIds = new ArrayList<>();
    /**
     * Hold only grandsons of the son tapped last; both lists are cleared whenever a son with
     * grandsons is tapped.
     */
    private List<String> selectedGrandSonNames = new ArrayList<>();
    private List<String> selectedGrandSonIds = new ArrayList<>();
    private List<EnterpriseCategoryInfo> categories = new ArrayList<>();
    /**
     * Both adapters wrap these list objects directly, so the lists are refilled in place rather
     * than replaced.
     */
    private List<EnterpriseCategoryInfo.SonListBean> sonList = new ArrayList<>();
    private List<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> grandSonList = new ArrayList<>();
    private int selectedColor;
    private int normalColor;
    /**
     * Created lazily by showLevel2 and showLevel3 and reused afterwards, so each click listener is
     * attached only once.
     */
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean> level2Adapter;
    private BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean> level3Adapter;
    // 按 type（从 1 开始）选取对应的顶级分类 id
    private String[] presetCategoryIds = {"5351e9bf-3a50-4f81-97ea-cb5ff489223b",
            "6da0bbea-709c-4b25-b7ef-7792c076f6eb",
            "941ca042-3096-4416-aac2-aff6e2f039e0"};

    /**
     * Opens the picker with request code 100. On confirm the caller gets RESULT_OK with
     * comma-separated "names" and "ids" string extras.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CheckPublishCategoryActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_category;
    }

    @Override
    public void initViews() {
        titleView.setText("选择分类");
        selectedDrawable = getResources().getDrawable(R.mipmap.company_category_selected);
        // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set here
        // to the image's own size before any row uses it.
        selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
        selectedColor = getResources().getColor(R.color.me_blue);
        normalColor = getResources().getColor(R.color.black);
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        mRv.addItemDecoration(new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        // Defaults to 1, the first preset id, when the extra is missing.
        categoryType = getIntent().getIntExtra("type", 1);
        loadCategories();
    }

    @Override
    @OnClick({R.id.btn_true, R.id.level1, R.id.level2, R.id.level3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_true: // 确定
                // Only the son lists are checked; after a grandson pick selectedSonNames
                // still holds the parent son name, so this passes.
                if (selectedSonNames.isEmpty()) {
                    ToastUtil.show("请选择分类");
                    return;
                }
                // Items are joined with commas and no trailing comma; for example, names ["A",
                // "B"] give "A,B" and the ids are joined the same way.
                StringBuilder names = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                // Level 1 returns the selected sons; level 2 returns only the grandsons, without
                // their parent son.
                if (selectedLevel == 1) { // 选择了一级
                    for (int i = 0; i < selectedSonNames.size(); i++) {
                        names.append(i == selectedSonNames.size() - 1 ? selectedSonNames.get(i) : selectedSonNames.get(i) + ",");
                    }
                    for (int i = 0; i < selectedSonIds.size(); i++) {
                        ids.append(i == selectedSonIds.size() - 1 ? selectedSonIds.get(i) : selectedSonIds.get(i) + ",");
                    }
                } else if (selectedLevel == 2) {
                    for (int i = 0; i < selectedGrandSonNames.size(); i++) {
                        names.append(i == selectedGrandSonNames.size() - 1 ? selectedGrandSonNames.get(i) : selectedGrandSonNames.get(i) + ",");
                    }
                    for (int i = 0; i < selectedGrandSonIds.size(); i++) {
                        ids.append(i == selectedGrandSonIds.size() - 1 ? selectedGrandSonIds.get(i) : selectedGrandSonIds.get(i) + ",");
                    }
                }
                LogUtil.logError(names.toString());
                LogUtil.logError(ids.toString());
                Intent intent = new Intent();
                intent.putExtra("names", names.toString());
                intent.putExtra("ids", ids.toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            // Tapping a tab only highlights it and swaps the list back to that level's adapter; no
            // selection is cleared.
            case R.id.level2:
                highlightLevel(level2);
                showLevel2();
                break;
            case R.id.level3:
                highlightLevel(level3);
                showLevel3();
                break;
        }
    }

    /**
     * Only level2 and level3 take part: the given tab turns selectedColor and the other returns to
     * normalColor.
     */
    private void highlightLevel(TextView view) {
        level2.setTextColor(normalColor);
        level3.setTextColor(normalColor);
        view.setTextColor(selectedColor);
    }

    private void loadSonList() {
        // 筛选出对应的二级、三级分类
        for (EnterpriseCategoryInfo info : categories) {
            // Only the first matching top-level entry is used; when none matches, sonList stays
            // empty and no list is shown.
            if (info.getId().equals(presetCategoryIds[categoryType - 1])) {
                sonList.addAll(info.getSonList());
                showLevel2();
                return;
            }
        }

    }

    /**
     * Builds the son adapter on first use only, then points the shared RecyclerView at it; both
     * the level2 tab and loadSonList call it.
     */
    private void showLevel2() {
        if (level2Adapter == null) {
            // The adapter holds sonList, which loadSonList fills in place, so a tap before the data
            // arrives shows the sons once they come.
            level2Adapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean>(R.layout.adapter_popup_drop_menu, sonList) {

                @Override
                protected void convert(BaseViewHolder helper, EnterpriseCategoryInfo.SonListBean item) {
                    TextView tv = helper.getView(R.id.item);
                    tv.setText(item.getName());
                    // The checkmark is chosen by name on every bind, so rows follow the selection
                    // lists after each notifyDataSetChanged.
                    if (selectedSonNames.contains(item.getName())) {
                        tv.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        tv.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            level2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 标记当前为一级选择
                    selectedLevel = 1;
                    String name = sonList.get(position).getName();
                    level2.setText(name);
                    String id = sonList.get(position).getId();
                    highlightLevel(level2);
                    if (!sonList.get(position).getGrandSonList().isEmpty()) { // 如果有三级，展示三级
                        // 清空二级选择
                        selectedSonNames.clear();
                        selectedSonIds.clear();
                        // After the clear above, this check is always false, so the tapped son
                        // becomes the only selected son.
                        if (selectedSonNames.contains(name)) { // 取消选择
                            selectedSonNames.remove(name);
                            selectedSonIds.remove(id);
                        } else { // 选择
                            selectedSonNames.add(name);
                            selectedSonIds.add(id);
                        }
                        // The level3 label and grandSonList are reset to the new son's grandsons,
                        // and showLevel3 moves the user straight to them.
                        level3.setText("");
                        grandSonList.clear();
                        grandSonList.addAll(sonList.get(position).getGrandSonList());
                        // 重置 三级 选择情况
                        selectedGrandSonNames.clear();
                        selectedGrandSonIds.clear();
                        showLevel3();
                    } else { // 如果没有三级，直接进行一级分类的选择，本方法完成
                        // Sons without grandsons toggle, so several of them can be selected
                        // together; a later tap on a son with grandsons clears them all.
                        if (selectedSonNames.contains(name)) { // 取消选择
                            selectedSonNames.remove(name);
                            selectedSonIds.remove(id);
                        } else { // 选择
                            selectedSonNames.add(name);
                            selectedSonIds.add(id);
                        }
                    }
                    // Redraws the checkmarks. selectedSonNames matches by name, so two sons
                    // with the same name would share one mark.
                    level2Adapter.notifyDataSetChanged();
                }
            });
        }
        mRv.setAdapter(level2Adapter);
    }

    /**
     * Built once like the son adapter; it wraps grandSonList, which the son click refills, so the
     * same adapter shows the grandsons of whichever son was tapped.
     */
    private void showLevel3() {
        if (level3Adapter == null) {
            level3Adapter = new BaseAdapter<EnterpriseCategoryInfo.SonListBean.GrandSonListBean>(R.layout.adapter_popup_drop_menu, grandSonList) {
                @Override
                protected void convert(BaseViewHolder helper, EnterpriseCategoryInfo.SonListBean.GrandSonListBean item) {
                    TextView tv = helper.getView(R.id.item);
                    tv.setText(item.getName());
                    if (selectedGrandSonNames.contains(item.getName())) {
                        tv.setCompoundDrawables(null, null, selectedDrawable, null);
                    } else {
                        tv.setCompoundDrawables(null, null, null, null);
                    }
                }
            };
            level3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Set before the toggle, so deselecting one of several grandsons keeps the
                    // result at level 2; for example, picking G1 and G2 and then tapping G1 again
                    // returns only G2.
                    selectedLevel = 2;
                    String name = grandSonList.get(position).getName();
                    String id = grandSonList.get(position).getId();
                    // The label shows the name tapped last, even when that tap removed it from the
                    // selection.
                    level3.setText(name);
                    highlightLevel(level3);
                    if (selectedGrandSonNames.contains(name)) { // 取消选择
                        selectedGrandSonNames.remove(name);
                        selectedGrandSonIds.remove(id);
                        // With no grandson left, the son alone is the choice again.
                        if (selectedGrandSonNames.isEmpty()) {
                            selectedLevel = 1;
                        }
                    } else { // 选择
                        selectedGrandSonNames.add(name);
                        selectedGrandSonIds.add(id);
                    }
                    level3Adapter.notifyDataSetChanged();
                }
            });
        }
        mRv.setAdapter(level3Adapter);
    }

    private void loadCategories() {
        // bindToLifecycle ties the request to the activity's lifecycle, so the callbacks are
        // dropped once the activity ends.
        NetworkClient.getInstance().getPublishInfoTypeJson()
                .compose(activity.<ResponseInfo>bindToLifecycle())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        handleResponse(responseInfo);
                    }

                    public void handleResponse(ResponseInfo responseInfo) throws Exception {
                        // A state other than "success" shows nothing. A failed request, or an
                        // exception thrown while handling the response, goes to the error consumer
                        // below.
                        if (responseInfo.state.equals("success")) {
                            // Replaces categories with a new list, which loadSonList then
                            // searches.
                            categories = responseInfo.getListData(EnterpriseCategoryInfo[].class);
                            loadSonList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("请求数据失败,请检测网络");
                    }
                });
    }
}

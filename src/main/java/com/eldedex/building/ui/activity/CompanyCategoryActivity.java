/*
 * Lets the user drill through up to three columns of building categories and returns the chosen
 * path. setupViews reads the type extra, sets the title, asks categoryApi for company or skill
 * categories and shows the first column; the loaded list arrives through onResult. Each column's
 * adapter calls back one of three onCategorySelected overloads. These fill the next column from
 * the picked item's children and rebuild categoryNumber and categoryName as comma-separated paths,
 * one part per level. The right title button returns both paths once they are set.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.BuildingCategory;
import com.eldedex.building.model.net.bean.BuildingGrandSonCategory;
import com.eldedex.building.model.net.bean.BuildingSonCategory;
import com.eldedex.building.ui.adapter.CompanyCategoryOneAdapter;
import com.eldedex.building.ui.adapter.CompanyCategoryThreeAdapter;
import com.eldedex.building.ui.adapter.CompanyCategoryTwoAdapter;
import com.eldedex.building.util.ToastUtil;

import java.util.List;

public class CompanyCategoryActivity extends BaseActivity implements CompanyCategoryOneAdapter.CategoryOneListener, CompanyCategoryThreeAdapter.CategoryThreeListener, CompanyCategoryTwoAdapter.CategoryTwoListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.recyclerView_three)
    RecyclerView recyclerViewThree;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Either "Company" or "Skill"; read from the intent and compared in setupViews.
     */
    private String type;
    private CompanyCategoryOneAdapter oneAdapter;
    /**
     * Holds comma-separated ids from the top level down, for example "10,22,35"; null until a
     * first-level pick.
     */
    private String categoryNumber;  //分类编号
    /**
     * Has the same path shape as categoryNumber, but with names. For "Company" it starts as the
     * kind extra, which the first pick overwrites.
     */
    private String categoryName;    //类型名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_category);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {

        type = getIntent().getStringExtra("type");
        // The type extra must be present, since a missing one makes equals throw
        // NullPointerException; any other value leaves the title unset and loads nothing.
        if (type.equals("Company")) {
            tvTitle.setText("企业分类");
            categoryName = getIntent().getStringExtra("kind");
            categoryApi.loadCategories();
        } else if (type.equals("Skill")) {
            tvTitle.setText("技工分类");
            categoryApi.loadSkillCategories();
        }
        tvRight.setVisibility(View.VISIBLE);
        oneAdapter = new CompanyCategoryOneAdapter();
        oneAdapter.setCategoryListener(this);
        recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOne.setAdapter(oneAdapter);
    }

    @Override
    public void onResult(int type, Object object) {
        // Both success codes feed the same first-column adapter, with the payload cast to a raw
        // List.
        if (type == categoryApi.categorySuccessCode) {
            oneAdapter.setCategories((List) object);
            oneAdapter.notifyDataSetChanged();
        } else if (type == categoryApi.skillCategorySuccessCode) {
            oneAdapter.setCategories((List) object);
            oneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int type, String value) {
        ToastUtil.show(this, value);
    }

    @OnClick({R.id.ll_arrow_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_arrow_back:
                finish();
                break;
            case R.id.tv_right:
                // Both paths must be non-empty, so even when the kind extra set categoryName, a
                // first-level pick is still needed to set categoryNumber.
                if (TextUtils.isEmpty(categoryNumber) || TextUtils.isEmpty(categoryName)) {
                    ToastUtil.show(this, "请选择分类");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("categoryNumber", categoryNumber);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCategorySelected(BuildingCategory category) {
        tvOne.setVisibility(View.VISIBLE);
        // Hiding the deeper labels keeps them from showing names from an earlier path.
        tvTwo.setVisibility(View.INVISIBLE);
        tvThree.setVisibility(View.INVISIBLE);
        recyclerViewThree.setVisibility(View.INVISIBLE);
        tvOne.setText(category.getName());
        // A first-level pick resets both paths to one element, discarding any deeper picks made
        // earlier, and hides the third column of the earlier path.
        categoryNumber = category.getId();
        categoryName = category.getName();
        List<BuildingSonCategory> sonList = category.getSonList();
        if (sonList != null && sonList.size() > 0) {
            recyclerViewTwo.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager replace the second column's previous ones on
            // every first-level pick.
            CompanyCategoryTwoAdapter twoAdapter = new CompanyCategoryTwoAdapter();
            twoAdapter.setCategoryListener(this);
            recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewTwo.setAdapter(twoAdapter);
            twoAdapter.setCategories(sonList);
            twoAdapter.notifyDataSetChanged();
        } else {
            recyclerViewTwo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCategorySelected(BuildingSonCategory category) {
        tvTwo.setVisibility(View.VISIBLE);
        tvThree.setVisibility(View.INVISIBLE);
        tvTwo.setText(category.getName());
        // Replaces all after the first-level part, so picking two second-level items in a row gives
        // "one,twoB".
        categoryNumber = categoryNumber.split(",")[0] + "," + category.getId();
        categoryName = categoryName.split(",")[0] + "," + category.getName();
        List<BuildingGrandSonCategory> grandSonList = category.getGrandSonList();
        if (grandSonList != null && grandSonList.size() > 0) {
            recyclerViewThree.setVisibility(View.VISIBLE);
            CompanyCategoryThreeAdapter threeAdapter = new CompanyCategoryThreeAdapter();
            threeAdapter.setCategoryListener(this);
            recyclerViewThree.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewThree.setAdapter(threeAdapter);
            threeAdapter.setCategories(grandSonList);
            threeAdapter.notifyDataSetChanged();
        } else {
            // The third column is hidden but keeps its old adapter.
            recyclerViewThree.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCategorySelected(BuildingGrandSonCategory category) {
        tvThree.setVisibility(View.VISIBLE);
        tvThree.setText(category.getName());
        // Replaces all after the first two parts, so repeated taps keep the path at "1,2,3".
        String[] numbers = categoryNumber.split(","), names = categoryName.split(",");
        // numbers[1] exists because the third column becomes visible only after a second-level
        // pick, which makes the path two parts long.
        categoryNumber = numbers[0] + "," + numbers[1] + "," + category.getId();
        categoryName = names[0] + "," + names[1] + "," + category.getName();
    }
}

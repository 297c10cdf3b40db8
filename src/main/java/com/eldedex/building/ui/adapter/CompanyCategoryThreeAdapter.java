/*
 * A RecyclerView adapter for the third level of categories. It shows each BuildingGrandSonCategory
 * name and reports a tapped row to the listener. It keeps no selection and sends no automatic
 * first report, unlike the other two category levels. The rows use the same category layout as
 * those levels.
 */
package com.eldedex.building.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.BuildingGrandSonCategory;

import java.util.ArrayList;
import java.util.List;

public class CompanyCategoryThreeAdapter extends RecyclerView.Adapter {

    private CategoryThreeListener categoryListener;
    private List<BuildingGrandSonCategory> categories = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryThreeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CategoryThreeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_category, parent, false);
        return new CategoryThreeViewHolder(view);
    }

    public void bindItem(CategoryThreeViewHolder holder, int position) {
        // position is within the list, because getItemCount returns its size.
        final BuildingGrandSonCategory category = categories.get(position);
        holder.label.setText(category.getName());
        // The listener is replaced on each bind, so a recycled holder reports the category it now
        // shows. With no listener set, taps do nothing.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    categoryListener.onCategorySelected(category);
                }
            }
        });
    }

    public void setCategories(List<BuildingGrandSonCategory> categories) {
        // The reference is stored as given and nothing is refreshed. The caller must notify the
        // adapter after it swaps the list.
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * May be set at any time, because each click reads the field when it happens.
     */
    public void setCategoryListener(CategoryThreeListener listener) {
        this.categoryListener = listener;
    }

    public interface CategoryThreeListener {
        void onCategorySelected(BuildingGrandSonCategory buildingGrandSonCategory);
    }

    class CategoryThreeViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView selectedIcon;

        public CategoryThreeViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}

/*
 * A RecyclerView adapter for the second category level. It lists BuildingSonCategory names and
 * reports taps to the listener. Binding row 0 reports the first subcategory once after each
 * setCategories, so the level below can fill without a tap. The rows use the shared category
 * layout.
 */
package com.eldedex.building.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.BuildingSonCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Second category level. Like level one it auto-reports its first row once, but it keeps no
 * selection highlight.
 */
public class CompanyCategoryTwoAdapter extends RecyclerView.Adapter {

    private CategoryTwoListener categoryListener;
    private List<BuildingSonCategory> categories = new ArrayList<>();
    /**
     * Set when row 0 is first reported and cleared by setCategories. If row 0 binds while no
     * listener is set, the flag stays false, so a later bind still reports.
     */
    private boolean firstReported;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryTwoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CategoryTwoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_category, parent, false);
        return new CategoryTwoViewHolder(view);
    }

    public void bindItem(CategoryTwoViewHolder holder, final int position) {
        // position is always below categories.size(), because that size is what getItemCount
        // returns.
        final BuildingSonCategory category = categories.get(position);
        // The first time row 0 is bound after setCategories, the first subcategory is reported as
        // selected, so the next level shows; rebinding it later reports nothing.
        if (position == 0 && !firstReported && categoryListener != null) {
            firstReported = true;
            categoryListener.onCategorySelected(categories.get(0));
        }
        holder.label.setText(category.getName());
        // A new listener is attached on each bind, so the tap reports whichever category the
        // reused holder shows now.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    categoryListener.onCategorySelected(category);
                }
            }
        });
    }

    public void setCategories(List<BuildingSonCategory> categories) {
        this.categories = categories;
        // Only the list and the report flag change. The caller must notify the adapter so the rows
        // rebind and row 0 can report again.
        firstReported = false;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Should be set before row 0 first binds, or the automatic report waits for the next bind of
     * row 0.
     */
    public void setCategoryListener(CategoryTwoListener listener) {
        this.categoryListener = listener;
    }

    public interface CategoryTwoListener {
        void onCategorySelected(BuildingSonCategory buildingSonCategory);
    }

    class CategoryTwoViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView selectedIcon;

        public CategoryTwoViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}

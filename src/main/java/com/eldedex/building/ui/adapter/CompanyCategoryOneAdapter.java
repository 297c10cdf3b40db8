/*
 * A RecyclerView adapter for a list of BuildingCategory rows with one highlighted selection.
 * Binding row 0 reports the first category to the listener once per setCategories call. A tap on
 * any row reports that category, moves the highlight and redraws every row.
 */
package com.eldedex.building.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.BuildingCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * First category level with single selection. The chosen position is highlighted, and the listener
 * hears about both selections and the first row of each list set.
 */
public class CompanyCategoryOneAdapter extends RecyclerView.Adapter {

    private CategoryOneListener categoryListener;
    private List<BuildingCategory> categories = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any tap. setCategories does not reset
     * it.
     */
    private int selectedPosition;
    /**
     * Cleared by setCategories and set by the first report of row 0. If no listener is set when
     * row 0 binds, it stays false and the report waits for a later bind of row 0.
     */
    private boolean firstReported;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryOneViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CategoryOneViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_category, parent, false);
        return new CategoryOneViewHolder(view);
    }

    public void bindItem(CategoryOneViewHolder holder, final int position) {
        final BuildingCategory category = categories.get(position);
        // The listener is notified with the first category the first time row 0 is bound after
        // setCategories, not again on scroll back or notifyDataSetChanged.
        if (position == 0 && !firstReported && categoryListener != null) {
            firstReported = true;
            categoryListener.onCategorySelected(categories.get(0));
        }
        holder.label.setText(category.getName());
        if (selectedPosition == position) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            // The selected row gets the blue text and visible icon. Every other row is set back to
            // black with the icon gone, because holders are reused.
            holder.label.setTextColor(Color.parseColor("#005faf"));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.label.setTextColor(Color.BLACK);
        }
        // The listener is set again on each bind, so it always holds the position of this bind.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryListener != null) {
                    categoryListener.onCategorySelected(category);
                }
                selectedPosition = position;
                // A full refresh is needed because both the old and the new highlighted rows must
                // be rebound. Changing only the clicked row would leave the old highlight in
                // place.
                notifyDataSetChanged();
            }
        });
    }

    public void setCategories(List<BuildingCategory> categories) {
        // The list is held as given and no refresh is made here, so the caller must call
        // notifyDataSetChanged for the new rows to show.
        this.categories = categories;
        firstReported = false;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategoryListener(CategoryOneListener listener) {
        this.categoryListener = listener;
    }

    public interface CategoryOneListener {
        void onCategorySelected(BuildingCategory buildingCategory);
    }

    class CategoryOneViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView selectedIcon;

        public CategoryOneViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}

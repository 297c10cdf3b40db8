/*
 * A RecyclerView adapter for the home row layout. Its holder finds the name container, the name
 * text and four icon views once when it is created. The bind step sets nothing, and getItemCount
 * reports no rows.
 */
package com.eldedex.building.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedex.building.R;

public class HomeRecyclerAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((HomeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public HomeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_adapter, parent, false);
        return new HomeViewHolder(view);
    }

    public void bindItemHolder(HomeViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Finds each child view once per holder, so the bind step can use the fields without looking
     * them up again.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameView;
        ImageView iconOne,iconTwo,iconThree,iconFour;
        public HomeViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_name);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            iconOne = (ImageView) itemView.findViewById(R.id.iv_one);
            iconTwo = (ImageView) itemView.findViewById(R.id.iv_two);
            iconThree = (ImageView) itemView.findViewById(R.id.iv_three);
            iconFour = (ImageView) itemView.findViewById(R.id.iv_four);
        }
    }
}

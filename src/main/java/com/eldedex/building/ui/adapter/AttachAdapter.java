/*
 * A RecyclerView adapter that inflates the attachment row layout and keeps its image and
 * description views in a holder. RecyclerView calls onCreateViewHolder and onBindViewHolder, and
 * these pass the work on to createItemHolder and bindItemHolder. The row count is the size of
 * attachList.
 */
package com.eldedex.building.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.UserAttachModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one row per entry of attachList. The list is never assigned in this class and starts
 * empty, so the adapter shows no rows.
 */
public class AttachAdapter extends RecyclerView.Adapter {
    private List<UserAttachModel> attachList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns AttachViewHolder instances.
        bindItemHolder((AttachViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public AttachViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself. The parent is still passed
        // so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attach, parent, false);
        return new AttachViewHolder(view);
    }

    public void bindItemHolder(AttachViewHolder holder, int position) {
        // position is always below attachList.size(), because getItemCount reports that size.
        UserAttachModel model = attachList.get(position);
    }

    @Override
    public int getItemCount() {
        return attachList.size();
    }

    /**
     * Looks up the image and description views once per holder, so binding does not search the
     * view tree again.
     */
    class AttachViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView descriptionView;

        public AttachViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }
}

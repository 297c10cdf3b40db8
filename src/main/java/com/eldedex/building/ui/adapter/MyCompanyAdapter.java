/*
 * A RecyclerView adapter that shows the enterprise name of each CompanyDetailBean in the shared
 * company row layout. RecyclerView creates holders through createItemHolder and binds them through
 * bindItemHolder. The row count is the size of companies, which starts empty.
 */
package com.eldedex.building.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedex.building.R;
import com.eldedex.building.model.net.bean.CompanyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyAdapter extends RecyclerView.Adapter {
    private List<CompanyDetailBean> companies = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((MyCompanyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MyCompanyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the company lists, but only its name view is read into the
        // holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_company, parent, false);
        return new MyCompanyViewHolder(view);
    }

    public void bindItemHolder(MyCompanyViewHolder holder, int position) {
        CompanyDetailBean detailBean = companies.get(position);
        // Passes the name to setText as given.
        holder.nameView.setText(detailBean.getEnterpriseName());
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    class MyCompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public MyCompanyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}

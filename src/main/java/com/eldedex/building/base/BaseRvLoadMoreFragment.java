/*
 * Wires a paged list into a fragment. setupAdapter gives mRv a vertical linear layout, a default
 * divider and the adapter, then registers this fragment as the adapter's load-more listener. It
 * needs mRv bound and activity set, so call it from initViews or later.
 */
package com.eldedex.building.base;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Fragment counterpart of BaseRvLoadMoreActivity: one paged list, mRv (R.id.rv).
 */
public abstract class BaseRvLoadMoreFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public int page = 1;
    public int pageSize = 10;
    public BaseQuickAdapter adapter;
    public RecyclerView mRv;

    public void setupAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        // Each call adds one more divider decoration, and any added earlier stay on the list.
        mRv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRv);
    }
}

package com.eldedex.building.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A screen with one paged list, mRv (R.id.rv). page is 1-based; subclasses load pageSize items per
 * page and page++ in onLoadMoreRequested, which the adapter calls when the list end is reached.
 */
public abstract class BaseRvLoadMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Page numbers start at 1. A subclass resets page to 1 when it reloads from the start.
     */
    public int page = 1;
    public int pageSize = 10;
    public BaseQuickAdapter adapter;
    public RecyclerView mRv;
    private DividerItemDecoration divider;

    /**
     * mRv must already be bound. Call this once per list, because each call adds another divider.
     */
    public void setLoadMoreAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        mRv.setLayoutManager(new LinearLayoutManager(this));
        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRv.addItemDecoration(divider);
        mRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRv);
    }

    /**
     * Only valid after setLoadMoreAdapter, which creates the divider.
     */
    public void setDividerDrawable(int drawableRes) {
        divider.setDrawable(ContextCompat.getDrawable(this, drawableRes));
    }
}

package com.eldedex.building.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Template base: onCreateView inflates getLayoutId() into rootView, binds it, then calls
 * initViews() and initData(). The host must be a BaseActivity.
 */
public abstract class BaseFragment extends RxFragment {
    public BaseActivity activity;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException when the host is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding goes against rootView because getView() is still null at this point.
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}

/*
 * Connects CheckPublishCategoryActivity to its layout. The constructor fills the activity's mRv,
 * level2 and level3 fields from the root view. Clicks on level2, level3, btn_true and level1 go
 * through debouncing listeners to the activity's onClick. Each clicked view is kept so unbind can
 * remove its listener; unbind also clears the activity's fields and works only once.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

/**
 * Same binding pattern as CheckCategoryActivity_ViewBinding. level1 gets a listener but no field,
 * since the activity declares none.
 */
public class CheckPublishCategoryActivity_ViewBinding implements Unbinder {
    private CheckPublishCategoryActivity target;
    private View viewLevel2;
    private View viewLevel3;
    /**
     * Kept only so unbind can detach its listener; no activity field receives this view.
     */
    private View viewLevel1;
    private View viewBtnTrue;

    @UiThread
    public CheckPublishCategoryActivity_ViewBinding(final CheckPublishCategoryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the described field or method if the
        // layout lacks the id, so the bindings below never hold null.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.level2, "field 'level2' and method 'onClick'");
        target.level2 = Utils.castView(view, R.id.level2, "field 'level2'", TextView.class);
        viewLevel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.level3, "field 'level3' and method 'onClick'");
        target.level3 = Utils.castView(view, R.id.level3, "field 'level3'", TextView.class);
        viewLevel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_true, "method 'onClick'");
        viewBtnTrue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Looked up after btn_true, so a layout missing both ids reports btn_true first.
        view = Utils.findRequiredView(source, R.id.level1, "method 'onClick'");
        viewLevel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPublishCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later unbind call throw IllegalStateException.
        this.target = null;

        target.mRv = null;
        target.level2 = null;
        target.level3 = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding references back to it.
        viewLevel2.setOnClickListener(null);
        viewLevel2 = null;
        viewLevel3.setOnClickListener(null);
        viewLevel3 = null;
        viewBtnTrue.setOnClickListener(null);
        viewBtnTrue = null;
        viewLevel1.setOnClickListener(null);
        viewLevel1 = null;
    }
}

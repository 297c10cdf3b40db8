/*
 * Binds CheckCategoryActivity's views for Butter Knife. The constructor looks up each view in the
 * given root by id and stores the RecyclerView and the three level TextViews in the activity's
 * fields. The three levels and the confirm button get listeners that forward taps to the
 * activity's onClick. Each clicked view is also kept here, so unbind can detach its listener after
 * clearing the activity's fields. unbind may run only once per binding.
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

public class CheckCategoryActivity_ViewBinding implements Unbinder {
    private CheckCategoryActivity target;
    /**
     * Held only so unbind can remove the click listener; the activity's own level1 field is
     * cleared separately.
     */
    private View viewLevel1;
    private View viewLevel2;
    private View viewLevel3;
    private View viewBtnTrue;

    @UiThread
    public CheckCategoryActivity_ViewBinding(final CheckCategoryActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description goes into the error Butter Knife raises when the id is missing
        // from the layout, so a wrong layout fails at bind time instead of leaving a null field.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.level1, "field 'level1' and method 'onClick'");
        target.level1 = Utils.castView(view, R.id.level1, "field 'level1'", TextView.class);
        viewLevel1 = view;
        // The debouncing listener drops rapid repeat taps. Every listener sends the tapped view to
        // the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        // The confirm button has no field in the activity; it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_true, "method 'onClick'");
        viewBtnTrue = view;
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
        // Reading and clearing target first makes a second unbind throw instead of nulling the
        // fields twice.
        CheckCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.level1 = null;
        target.level2 = null;
        target.level3 = null;

        viewLevel1.setOnClickListener(null);
        viewLevel1 = null;
        viewLevel2.setOnClickListener(null);
        viewLevel2 = null;
        viewLevel3.setOnClickListener(null);
        viewLevel3 = null;
        viewBtnTrue.setOnClickListener(null);
        viewBtnTrue = null;
    }
}

/*
 * Wires CompanyCategoryActivity's views and click handlers to the views found under the source
 * view, and takes them apart again in unbind. The constructor fills the activity's text and list
 * fields and sends clicks on the right-hand text and the back area to the activity's
 * onViewClicked. unbind clears those fields and listeners, and it may be called only once.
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

public class CompanyCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; unbind sets it to null, and that
     * null is how a second unbind is detected.
     */
    private CompanyCategoryActivity target;

    /**
     * The clickable views are kept here because the activity holds no field for the back area, and
     * unbind needs both views to remove their listeners.
     */
    private View tvRightView;
    private View arrowBackView;

    @UiThread
    public CompanyCategoryActivity_ViewBinding(CompanyCategoryActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_one, "field 'recyclerViewOne'", RecyclerView.class);
        target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerViewTwo'", RecyclerView.class);
        target.recyclerViewThree = Utils.findRequiredViewAsType(source, R.id.recyclerView_three, "field 'recyclerViewThree'", RecyclerView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        // A single lookup serves both the tvRight field and its click handler, so the description
        // names both uses in case the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive before the current
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back area is looked up only to take a click, so no field on the activity is set for
        // it.
        view = Utils.findRequiredView(source, R.id.ll_arrow_back, "method 'onViewClicked'");
        arrowBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyCategoryActivity target = this.target;
        // A second unbind fails here instead of reaching the listener views, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerViewOne = null;
        target.recyclerViewTwo = null;
        target.recyclerViewThree = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvRight = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        arrowBackView.setOnClickListener(null);
        arrowBackView = null;
    }
}

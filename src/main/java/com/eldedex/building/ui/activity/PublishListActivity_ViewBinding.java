/*
 * Binds PublishListActivity's two filter labels and the search area to their views and routes taps
 * on all three to onClick, on top of the bindings made by BaseRvLoadMoreActivity_ViewBinding.
 * unbind clears this class's fields and listeners and then hands over to the base unbind.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class PublishListActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
    private PublishListActivity target;

    private View kindView;
    private View areaView;
    private View searchView;

    @UiThread
    public PublishListActivity_ViewBinding(PublishListActivity target, View source) {
        // The base class binds its own views first, from the same source view.
        super(target, source);
        this.target = target;

        View view;
        // The required lookup throws if the layout lacks this id, naming the field and method in
        // the message.
        view = Utils.findRequiredView(source, R.id.tv_category_kind, "field 'tvKind' and method 'onClick'");
        target.tvKind = Utils.castView(view, R.id.tv_category_kind, "field 'tvKind'", TextView.class);
        kindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_category_area, "field 'tvArea'", TextView.class);
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search area has no field in the activity; only its listener is bound here and later
        // removed.
        searchView = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        PublishListActivity target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKind = null;
        target.tvArea = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        kindView.setOnClickListener(null);
        kindView = null;
        areaView.setOnClickListener(null);
        areaView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        // Called last, so the base class clears its own views after this class's references are
        // gone.
        super.unbind();
    }
}

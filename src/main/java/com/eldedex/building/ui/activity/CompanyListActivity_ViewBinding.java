/*
 * Wires CompanyListActivity's filter labels and search area to the views under the source view and
 * sends all three clicks to the activity's onClick. The base binding for the load-more list runs
 * first, and in unbind the base clears its own fields last.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.base.BaseRvLoadMoreActivity_ViewBinding;

public class CompanyListActivity_ViewBinding extends BaseRvLoadMoreActivity_ViewBinding {
    /**
     * Kept apart from the base binding's own target, so this class can tell on its own whether it
     * has already been cleared.
     */
    private CompanyListActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; the search area has
     * no field on the activity.
     */
    private View tvKindView;
    private View tvAreaView;
    private View searchLayoutView;

    @UiThread
    public CompanyListActivity_ViewBinding(CompanyListActivity target, View source) {
        // The base binding fills the inherited list views before the fields of this class are set.
        super(target, source);
        this.target = target;

        // A single lookup supplies the tvKind field and the click target, so a missing view names
        // both uses.
        View view = Utils.findRequiredView(source, R.id.tv_category_kind, "field 'tvKind' and method 'onClick'");
        target.tvKind = Utils.castView(view, R.id.tv_category_kind, "field 'tvKind'", TextView.class);
        tvKindView = view;
        // All three views share the activity's onClick, which tells them apart by view id, and a
        // repeat tap before the current click is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_category_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The search area gets only a click listener, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyListActivity target = this.target;
        // A second unbind fails here before it reaches the listener views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKind = null;
        target.tvArea = null;

        tvKindView.setOnClickListener(null);
        tvKindView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;

        // The base binding is cleared only after this class's fields and listeners are released.
        super.unbind();
    }
}

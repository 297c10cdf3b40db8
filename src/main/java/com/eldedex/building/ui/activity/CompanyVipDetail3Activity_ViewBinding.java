/*
 * Adds the scroll view and the title bar of CompanyVipDetail3Activity on top of the shared detail
 * bindings, and clears them before the base unbind runs.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.eldedex.building.R;
import com.eldedex.building.ui.views.MyScrollView;

public class CompanyVipDetail3Activity_ViewBinding extends BaseCompanyDetailActivity_ViewBinding {
    private CompanyVipDetail3Activity target;

    @UiThread
    public CompanyVipDetail3Activity_ViewBinding(CompanyVipDetail3Activity target, View source) {
        // The base binding fills the shared detail views before this class adds its own two.
        super(target, source);
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mScrollView'", MyScrollView.class);
        // The title bar is bound as a plain View because only its background color is set.
        target.titleLayout = Utils.findRequiredView(source, R.id.rl_title, "field 'titleLayout'");
    }

    @Override
    public void unbind() {
        CompanyVipDetail3Activity target = this.target;
        // A second unbind throws here, before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.titleLayout = null;

        // The base is cleared only after this class's own fields are set to null.
        super.unbind();

    }
}

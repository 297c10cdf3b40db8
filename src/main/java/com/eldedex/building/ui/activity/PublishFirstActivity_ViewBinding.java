/*
 * Wires PublishFirstActivity's fields and tap handlers to the views of its layout, and undoes that
 * in unbind. The constructor looks up each view by id, stores it in the activity's field, and
 * routes taps on the next button and the location line to onViewClicked. unbind clears those
 * fields and listeners and may run only once.
 */
package com.eldedex.building.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedex.building.R;

public class PublishFirstActivity_ViewBinding implements Unbinder {
    private PublishFirstActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity's own fields are cleared.
     */
    private View btnNextView;
    private View locationView;

    @UiThread
    public PublishFirstActivity_ViewBinding(PublishFirstActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view makes the lookup throw, and the quoted text names the field and
        // method in the message.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = view;
        btnNextView = view;
        // The debouncing listener collapses rapid repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source,
                R.id.et_company_name, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        // castView checks that the view already found is a TextView, so one lookup serves both the
        // field and the listener.
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.layoutIsBoss = Utils.findRequiredViewAsType(source, R.id.layout_isBoss, "field 'layoutIsBoss'", RadioGroup.class);
        target.lineIsBoss = Utils.findRequiredView(source, R.id.line_isBoss, "field 'lineIsBoss'");
        target.rbBoss = Utils.findRequiredViewAsType(source, R.id.rb_boss, "field 'rbBoss'", RadioButton.class);
        target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishFirstActivity target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.etTitle = null;
        target.tvLocation = null;
        target.etName = null;
        target.etPhone = null;
        target.layoutIsBoss = null;
        target.lineIsBoss = null;
        target.rbBoss = null;
        target.rbUser = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}

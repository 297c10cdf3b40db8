/*
 * Gives every screen that extends it one shared startup and teardown. A subclass supplies only its
 * layout id and its own view and data setup. onCreate runs these after the content view, view
 * binding, title bar lookup and progress dialog are ready. onDestroy dismisses the dialog and
 * clears input-method references before the platform teardown runs.
 */
package com.eldedex.building.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldedex.building.R;
import com.eldedex.building.util.InputMethodLeakFixer;
import com.eldedex.building.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Template base: onCreate sets getLayoutId(), binds the views, then calls initViews() and
 * initData(). The title bar (titleView, rightImageView) is optional in a layout.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    public BaseActivity activity;
    public TextView titleView;
    public ImageView rightImageView;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come first, because ButterKnife.bind and findViewById both search
        // this layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = this;
        // findViewById returns null when the layout lacks the view, so a subclass must know its
        // layout has a title bar before it uses these fields.
        titleView = findViewById(R.id.titleView);
        rightImageView = findViewById(R.id.rightImageView);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        // initViews runs before initData, so data callbacks can write to views that have already
        // been looked up.
        initViews();
        initData();
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        InputMethodLeakFixer.clearImeReferences(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();
}

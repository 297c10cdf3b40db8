/*
 * Base RxJava observer tied to a BaseActivity: it shows the activity's progress dialog on
 * subscribe and dismisses it on completion or error, where it also prints the stack trace and
 * shows a network-failure toast, leaving onNext to subclasses.
 */
package com.eldedex.building.service;

import com.eldedex.building.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ActivityObserver<T> implements Observer<T> {
    BaseActivity activity;
    /**
     * Defaults to true; the two-argument constructor can turn the dialog off.
     */
    boolean showLoading = true;
    public ActivityObserver(BaseActivity activity) {
        this.activity = activity;
    }
    public ActivityObserver(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(showLoading)
            activity.progressDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.showToast("请求数据失败,请检测网络");
        if(showLoading)
            activity.progressDialog.dismiss();
    }

    @Override
    public void onComplete() {
        if(showLoading)
            activity.progressDialog.dismiss();
    }
}

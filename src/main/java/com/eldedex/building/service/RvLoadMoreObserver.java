package com.eldedex.building.service;

import com.eldedex.building.base.BaseRvLoadMoreActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loading and error handling for paged lists: page 1 uses the progress dialog, and later pages use
 * the adapter's load-more state.
 */
public abstract class RvLoadMoreObserver<T> implements Observer<T> {
    BaseRvLoadMoreActivity activity;
    public RvLoadMoreObserver(BaseRvLoadMoreActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first page shows the dialog. Later pages rely on the adapter's load-more
        // footer.
        if(activity.page==1)
            activity.progressDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A first-page failure shows a toast and closes the dialog. A later page marks load-more
        // as failed and rolls the page back, so the user's retry asks for the same page again.
        if(activity.page==1){
            activity.showToast("请求数据失败,请检测网络");
            activity.progressDialog.dismiss();
        }else{
            activity.page--;
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onComplete() {
        if(activity.page==1)
            activity.progressDialog.dismiss();
    }
}

package com.eldedex.building.ui.activity;

import android.os.Bundle;

import com.eldedex.building.api.CategoryApi;
import com.eldedex.building.api.CollectApi;
import com.eldedex.building.api.LoginApi;
import com.eldedex.building.presenter.UploadApi;
import com.eldedex.building.ui.ResultListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the request screens that set their own content view and bind it themselves. The four
 * Api helpers report back to this activity through onResult / onError. No Dagger component
 * exists, so onCreate creates them (the fields BaseActivity_MembersInjector would set).
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ResultListener {
    LoginApi loginApi;
    UploadApi uploadApi;
    CategoryApi categoryApi;
    CollectApi collectApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each helper gets this activity as its ResultListener, so results come back through
        // onResult and onError. Subclasses can use the helpers only after calling super.onCreate.
        loginApi = new LoginApi(this);
        uploadApi = new UploadApi(this);
        categoryApi = new CategoryApi(this);
        collectApi = new CollectApi(this);
    }
}

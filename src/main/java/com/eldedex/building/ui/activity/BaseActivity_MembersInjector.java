package com.eldedex.building.ui.activity;

import com.eldedex.building.presenter.PageLoader;
import com.eldedex.building.api.CategoryApi;
import com.eldedex.building.api.CollectApi;
import com.eldedex.building.api.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<LoginApi> presenterProvider;
    private final Provider<PageLoader> apiServiceProvider;
    private final Provider<CategoryApi> userProvider;
    private final Provider<CollectApi> loginProvider;

    public BaseActivity_MembersInjector(Provider<LoginApi> presenterProvider,
                                        Provider<PageLoader> apiServiceProvider,
                                        Provider<CategoryApi> userProvider,
                                        Provider<CollectApi> loginProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert loginProvider != null;
        this.loginProvider = loginProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<LoginApi> presenterProvider,
                                                       Provider<PageLoader> apiServiceProvider,
                                                       Provider<CategoryApi> userProvider,
                                                       Provider<CollectApi> loginProvider) {
        return new BaseActivity_MembersInjector(presenterProvider, apiServiceProvider, userProvider, loginProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.lifecycleHelper = presenterProvider.get();
        instance.dataProvider = apiServiceProvider.get();
        instance.pageCallback = userProvider.get();
        instance.apiCache = loginProvider.get();
    }
}

package com.eldedex.building.ui.activity;

import com.eldedex.building.presenter.PageLoader;
import com.eldedex.building.api.CategoryApi;
import com.eldedex.building.api.CollectApi;
import com.eldedex.building.api.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<LoginApi> loginApiProvider;
    private final Provider<PageLoader> apiServiceProvider;
    private final Provider<CategoryApi> categoryApiProvider;
    private final Provider<CollectApi> collectApiProvider;

    public BaseActivity_MembersInjector(Provider<LoginApi> loginApiProvider,
                                        Provider<PageLoader> apiServiceProvider,
                                        Provider<CategoryApi> categoryApiProvider,
                                        Provider<CollectApi> collectApiProvider) {
        assert loginApiProvider != null;
        this.loginApiProvider = loginApiProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert categoryApiProvider != null;
        this.categoryApiProvider = categoryApiProvider;
        assert collectApiProvider != null;
        this.collectApiProvider = collectApiProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<LoginApi> loginApiProvider,
                                                       Provider<PageLoader> apiServiceProvider,
                                                       Provider<CategoryApi> categoryApiProvider,
                                                       Provider<CollectApi> collectApiProvider) {
        return new BaseActivity_MembersInjector(loginApiProvider, apiServiceProvider, categoryApiProvider, collectApiProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginApi = loginApiProvider.get();
        instance.dataProvider = apiServiceProvider.get();
        instance.categoryApi = categoryApiProvider.get();
        instance.collectApi = collectApiProvider.get();
    }
}

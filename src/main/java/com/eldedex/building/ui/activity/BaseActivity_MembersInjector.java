/*
 * Fills the four API fields of a BaseActivity from Dagger providers. The providers are handed in
 * once, through the constructor or the static create factory, and kept for the injector's life.
 * Each injectMembers call then asks every provider for a value and writes it straight into the
 * matching activity field.
 */
package com.eldedex.building.ui.activity;

import com.eldedex.building.presenter.UploadApi;
import com.eldedex.building.api.CategoryApi;
import com.eldedex.building.api.CollectApi;
import com.eldedex.building.api.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<LoginApi> loginApiProvider;
    private final Provider<UploadApi> uploadApiProvider;
    private final Provider<CategoryApi> categoryApiProvider;
    private final Provider<CollectApi> collectApiProvider;

    public BaseActivity_MembersInjector(Provider<LoginApi> loginApiProvider,
                                        Provider<UploadApi> uploadApiProvider,
                                        Provider<CategoryApi> categoryApiProvider,
                                        Provider<CollectApi> collectApiProvider) {
        // The asserts only run when assertions are enabled. Otherwise a null provider is only
        // found later, as a NullPointerException inside injectMembers.
        assert loginApiProvider != null;
        this.loginApiProvider = loginApiProvider;
        assert uploadApiProvider != null;
        this.uploadApiProvider = uploadApiProvider;
        assert categoryApiProvider != null;
        this.categoryApiProvider = categoryApiProvider;
        assert collectApiProvider != null;
        this.collectApiProvider = collectApiProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<LoginApi> loginApiProvider,
                                                       Provider<UploadApi> uploadApiProvider,
                                                       Provider<CategoryApi> categoryApiProvider,
                                                       Provider<CollectApi> collectApiProvider) {
        return new BaseActivity_MembersInjector(loginApiProvider, uploadApiProvider, categoryApiProvider, collectApiProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginApi = loginApiProvider.get();
        instance.uploadApi = uploadApiProvider.get();
        instance.categoryApi = categoryApiProvider.get();
        instance.collectApi = collectApiProvider.get();
    }
}

/*
 * Sets up app-wide state once per process: a global SmartRefreshLayout header, static handles to
 * the application, LeakCanary, the image loader, toast and session helpers, the Baidu map SDK,
 * sharing, the area database, Umeng and the default TLS socket factory. onCreate stores the
 * instance first and then runs these steps in a fixed order. Other code reaches the results
 * through the static getters.
 */
package com.eldedex.building;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.eldedex.building.model.dao.AreaInfoDaoUtil;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.util.ToastUtil;
import com.eldedex.building.util.image.ImageLoaderHelper;
import com.eldedex.building.wxapi.WxShareManager;
import com.umeng.commonsdk.UMConfigure;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import android.support.multidex.MultiDex;

public class BuildingApplication extends Application{
    private static BuildingApplication instance;
    private static Context appContext;
    private ImageLoaderHelper imageLoaderHelper = null;
    public static Context getAppContext() {
        return appContext;
    }

    public static BuildingApplication getInstance() {
        return instance;
    }
    static{
        //设置全局默认刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new DeliveryHeader(context);
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before installLeakCanary, which passes it to LeakCanary, and
        // appContext must be set before the helpers below that read it.
        instance=this;
        appContext=this;
        refWatcher = installLeakCanary();
        initImageLoaderHelper();
        //初始化全局上下文
        ToastUtil.init(appContext);
        SessionStore.init(appContext);
        //初始化百度地图
        SDKInitializer.initialize(appContext);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        //微信分享初始化
        WxShareManager.init(appContext);
        //数据库初始化
        initAreaDao();
        //友盟初始化
        UMConfigure.init(this, 1,"");
        initDefaultSsl();
    }

    private void initImageLoaderHelper(){
        imageLoaderHelper = ImageLoaderHelper.getInstance(this);
    }

    public ImageLoaderHelper getImageLoaderHelper(){
        if (imageLoaderHelper == null)
            initImageLoaderHelper();
        return imageLoaderHelper;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // any init code there loads classes from them.
        MultiDex.install(base);
    }

    private RefWatcher refWatcher;
    /*配置leakcannary内存检测环境*/
    private RefWatcher installLeakCanary() {
        // LeakCanary's analyzer runs in its own process, which also creates this Application; in
        // that process a disabled watcher is returned instead of installing LeakCanary again.
        if (LeakCanary.isInAnalyzerProcess(instance)) {
            return RefWatcher.DISABLED;
        }
        return LeakCanary.install(instance);
    }
    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException if the context's application is not this class, and returns
        // null if onCreate has not yet run.
        BuildingApplication application = (BuildingApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public void initAreaDao(){
        AreaInfoDaoUtil.init(appContext);
    }

    //使用系统默认的证书校验
    public static void  initDefaultSsl(){
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults; the
            // resulting factory applies to HttpsURLConnection instances opened afterwards.
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}

/*
 * Base for the Api classes: the constructor builds an OkHttp client and a Retrofit ApiService,
 * which subclasses call through the protected service field. Each request passes an application
 * interceptor that adds the X-Token header from the stored login, then a logging interceptor.
 * ResponseCallback turns each Retrofit result into one call on a ResultListener: onSuccess with
 * the data string or onError with a message.
 */
package com.eldedex.building.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.api.LoginApi;
import com.eldedex.building.service.ApiService;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApi {
    protected ApiService service;

    //服务配置
    public BaseApi() {
        //配置日志
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // HEADERS level logs request and response lines and headers, no bodies; the X-Token header
        // is redacted.
        interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        interceptor.redactHeader("X-Token");

        //配置网络
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Application interceptors run before network interceptors, so the logger
                        // sees the X-Token header added here and redacts it.
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        // The session is read on every request, so logging in or switching user
                        // type takes effect on the next call without rebuilding the client.
                        if (LoginApi.isLoggedIn()) {
                            LoginBean loginBean = LoginApi.currentUser();
                            String token = loginBean.getLoginToken();
                            requestBuilder.header("X-Token", token);
                        }
                        return chain.proceed(requestBuilder.build());
                    }
                })
                .retryOnConnectionFailure(true)
                .build();

        // Each instance builds its own client, with 10-second connect, write and read timeouts,
        // and its own service.
        if (service == null) {
            // The base URL comes from the system property building.server, with a built-in default
            // when the property is unset.
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("building.server", "https://service.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    // Callbacks run on the main thread, as on a device (Retrofit knows Android by the VM name).
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(ApiService.class);
        }
    }

    public class ResponseCallback implements Callback<ResponseInfo> {
        private ResultListener listener;

        public ResponseCallback(ResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResponseInfo> call, retrofit2.Response<ResponseInfo> response) {
            String msg;
            // Only HTTP 2xx responses reach the body check; any other status gets the fixed
            // network-error message.
            if (response != null && response.isSuccessful() ) {
                ResponseInfo info = response.body();
                // If the HTTP call succeeds but the body is null, info is null and this line
                // throws.
                // A success with empty data goes to onError with the server's message.
                if ("success".equals(info.state) && !TextUtils.isEmpty(info.data)) {
                    listener.onSuccess(info.data);
                    return;
                } else {
                    // For example, HTTP 200 with state "fail" and message "bad code" ends in
                    // onError("bad code").
                    msg = info.message;
                }
            } else {
                msg = "网络状态异常，请重试";
            }
            listener.onError(msg);
        }

        @Override
        public void onFailure(Call<ResponseInfo> call, Throwable t) {
            // Transport failures such as timeouts get the same fixed message as non-2xx responses.
            listener.onError("网络状态异常，请重试");
        }
    }
}

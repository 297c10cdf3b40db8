/*
 * Drives the SMS login flow and keeps the logged-in user in SessionStore. sendSmsCode asks for a
 * code, while loginByMessage and changeUserType post forms and, on success, parse a LoginBean,
 * store it through saveLogin and hand it to the view. The static isLoggedIn and currentUser read
 * that stored JSON back, and BaseApi uses them to decide whether to attach the X-Token header.
 * Each request reports to the view with its own pair of integer codes.
 */
package com.eldedex.building.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldedex.building.model.net.bean.LoginBean;
import com.eldedex.building.presenter.BaseApi;
import com.eldedex.building.presenter.ResultListener;
import com.eldedex.building.request.FormRequestBuilder;
import com.eldedex.building.util.JsonUtil;
import com.eldedex.building.util.SessionStore;

public class LoginApi extends BaseApi {
    public com.eldedex.building.ui.ResultListener view;

    public int mobileSuccessCode = 0x01;
    public int mobileErrorCode = 0x02;
    public int loginSuccessCode = 0x03;
    public int loginErrorCode = 0x04;

    public int smsSuccessCode = 0x05;
    public int smsErrorCode = 0x06;

    public int userTypeSuccessCode = 0x07;
    public int userTypeErrorCode = 0x08;
    public int sessionExpiredCode = 0x09;
    public int tokenErrorCode = 0x0a;

    public LoginApi(com.eldedex.building.ui.ResultListener view) {
        this.view = view;
    }

    /**
     * Sends the SMS code request. The code and codeToken arguments go out under the same names.
     */
    public void sendSmsCode(String mobile, String code, String codeToken) {
        FormRequestBuilder builder = FormRequestBuilder.create();
        // FormRequestBuilder.add drops null or empty values, so a blank code or codeToken is left
        // out of the form rather than sent empty.
        builder.add("mobile", mobile).add("code", code).add("codeToken", codeToken);
        service.sendMsgCode(builder.build()).enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                // Reports with the mobile code pair, not the sms pair, and passes the raw data
                // string on unparsed.
                view.onResult(mobileSuccessCode, data);
            }

            @Override
            public void onError(String msg) {
                view.onError(mobileErrorCode, msg);
            }
        }));
    }

    public void loginByMessage(String mobile, String msgCode, String msgToken) {
        FormRequestBuilder builder = FormRequestBuilder.create();
        // isApp always goes out as the string "true".
        builder.add("mobile", mobile).add("msgCode", msgCode)
                .add("msgToken", msgToken)
                .addBoolean("isApp", true);
        service.userRegAndLogin(builder.build()).enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                // saveLogin is called before onResult, so the session store is updated before the
                // view reacts.
                saveLogin(loginBean);
                view.onResult(loginSuccessCode, loginBean);
            }

            @Override
            public void onError(String msg) {
                view.onError(loginErrorCode, msg);
            }
        }));
    }

    public void changeUserType(int userType) {
        FormRequestBuilder builder = FormRequestBuilder.create();
        builder.addInt("userType", userType);
        service.changeUserTypeCall(builder.build()).enqueue(new ResponseCallback(new ResultListener() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(data, LoginBean.class);
                // Replaces the stored user the same way, so the X-Token that BaseApi sends
                // afterwards comes from the returned bean.
                saveLogin(loginBean);
                view.onResult(userTypeSuccessCode, loginBean);
            }

            @Override
            public void onError(String msg) {
                view.onError(userTypeErrorCode, msg);
            }
        }));
    }

    private void saveLogin(LoginBean loginBean) {
        // The bean is kept as JSON under "user_data"; isLoggedIn, currentUser and the BaseApi
        // interceptor all read this key, not the separately saved token.
        SessionStore.putString("user_data", JsonUtil.toJson(loginBean));
        SessionStore.saveToken(loginBean.getLoginToken());
    }

    public static boolean isLoggedIn() {
        LoginBean loginBean = JsonUtil.fromJson(SessionStore.getString("user_data"), LoginBean.class);
        // A missing session and a bean with a null or empty login token both count as logged out.
        if(loginBean == null || TextUtils.isEmpty(loginBean.getLoginToken())) {
            return false;
        } else {
            return true;
        }
    }

    public static LoginBean currentUser() {
        return JsonUtil.fromJson(SessionStore.getString("user_data"), LoginBean.class);
    }
}

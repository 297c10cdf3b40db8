/*
 * Receives WeChat's callback after a share. The SDK handle from WxShareManager parses the
 * launching intent and calls onResp. onResp logs the code, posts the integer 100 on RxBus for
 * success, shows a toast for cancellation or any other error, and then closes the activity.
 */
package com.eldedex.building.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldedex.building.service.RxBus;
import com.eldedex.building.util.LogUtil;
import com.eldedex.building.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends  AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handle is the static one created by WxShareManager.init, so that init must already
        // have run in this process.
        api = WxShareManager.getApi();
        try {
            // Parsing errors are printed and ignored; onResp is then not called for this intent.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step when an already running instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp resp) {
        LogUtil.logError("resp.errCod=" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Subscribers listening for the integer 100 treat it as a successful share.
                RxBus.getInstance().post(100);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("取消分享");
                break;
            default:
                ToastUtil.show("分享失败");
                break;
        }
        // Runs after every response code, so the activity never stays on screen once a result
        // arrives.
        finish();
    }
}

/*
 * Receives WeChat's payment result through the same SDK handle used for sharing. onResp only acts
 * on pay responses: code 0 posts an empty string on RxBus, and other codes show a long toast.
 * Every response then closes the activity.
 */
package com.eldedex.building.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.eldedex.building.service.RxBus;
import com.eldedex.building.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	api = WxShareManager.getApi();
        // Depends on WxShareManager.init having created the shared handle first.
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.logError("resp="+resp.errCode);
		// Responses of any other type skip both the bus post and the toast and only close the
		// activity.
		if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			if (resp.errCode == 0) {
				RxBus.getInstance().post("");
			} else {
				// Code -2 selects the cancel text; every other nonzero code selects the failure
				// text.
				Toast.makeText(this,resp.errCode == -2?"取消支付":"支付失败",Toast.LENGTH_LONG).show();
			}
		}
		finish();
	}
}

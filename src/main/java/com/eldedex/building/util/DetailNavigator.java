/*
 * Shared actions for detail screens: collecting, counters, messages, opening a detail page by data
 * type, and dialing. Each network call takes an observable from NetworkClient and composes it with
 * the activity's bindToLifecycle, so the subscription ends with the activity. Failures go to
 * networkError, which shows a toast. openByType maps the numeric dataType to a screen. For type 2
 * it first fetches the enterprise record and then picks a detail activity from its template id.
 */
package com.eldedex.building.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.model.EnterpriseInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.activity.BaseCompanyDetailActivity;
import com.eldedex.building.ui.activity.CompanyDetailActivity;
import com.eldedex.building.ui.activity.CompanyVipDetail1Activity;
import com.eldedex.building.ui.activity.CompanyVipDetail2Activity;
import com.eldedex.building.ui.activity.CompanyVipDetail3Activity;
import com.eldedex.building.ui.activity.PublishDetailActivity;
import com.eldedex.building.ui.activity.SkilledWorkerDetailActivity;
import com.eldedex.building.ui.activity.WebActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 职责：
 * 1、处理详情公用业务代码；
 * 2、处理跳转逻辑
 * 3、处理互动业务。
 */

public class DetailNavigator {

	/**
	 * The collect flag picks the endpoint: true sets the collection and false cancels it. Both
	 * send the same two parameters, the item id and its dataType.
	 */
	public static void setCollect(BaseActivity context, String itemId, int dataType, boolean collect, Consumer<ResponseInfo> consumer) {
		//收藏
		String apiName = collect ? "App/SetCollectInfo" : "App/CancelCollectInfo";
		Map<String,Object> params = new HashMap<>();
		params.put("collectEnterpriseInfoId", itemId);
		params.put("dataType", dataType);
		NetworkClient.getInstance().postCollect(apiName, params)
			.compose(context.bindToLifecycle())
			.subscribe(consumer, networkError(context));
	}

	/**
	 * isCall picks which counter the server increments for the item: the call counter when true,
	 * the share counter when false.
	 */
	public static void updateCount(BaseActivity context, String itemId, boolean isCall, int dataType, Consumer consumer) {
		String apiName = isCall?"App/UpdateCountForCall":"App/UpdateCountForShare";
		NetworkClient.getInstance().updateCount(apiName, itemId, dataType)
			.compose(context.bindToLifecycle())
			.subscribe(consumer, networkError(context));
	}
	/**
	 * Posts through the same leaveNewMessage call as sendChatMessage. This one addresses an
	 * enterprise record and its data type instead of an existing chat.
	 */
	public static void sendAnswerMessage(BaseActivity context, String enterpriseId, String content, int dataType, Consumer<ResponseInfo> consumer) {
		Map<String, Object> params = new HashMap<>();
		params.put("answersUserEnterpriseInfoId", enterpriseId);
		params.put("answersUserDataType", dataType);
		params.put("messageContent", content);
		NetworkClient.getInstance().leaveNewMessage(params)
			.compose(context.bindToLifecycle())
			.subscribe(consumer, networkError(context));
	}
	/**
	 * Replies inside an existing conversation by sending its id as parentChatId together with the
	 * text.
	 */
	public static void sendChatMessage(BaseActivity context, String chatId, String content, Consumer<ResponseInfo> consumer) {
		Map<String, Object> params = new HashMap<>();
		params.put("parentChatId", chatId);
		params.put("messageContent", content);
		NetworkClient.getInstance().leaveNewMessage(params)
			.compose(context.bindToLifecycle())
			.subscribe(consumer, networkError(context));
	}
	/**
	 * The error consumer of the calls above: a failed request shows the app's network toast.
	 */
	private static Consumer<Throwable> networkError(final BaseActivity context) {
		return new Consumer<Throwable>() {
			@Override
			public void accept(Throwable e) {
				context.showToast("请求数据失败,请检测网络");
			}
		};
	}
	/**
	 * dataType values 1 to 5 each open a screen. Types 1 and 4 both open WebActivity with the item
	 * id. Any other value does nothing.
	 */
	public static void openByType(BaseActivity context, int dataType, String itemId) {
		LogUtil.logError("paramId=="+itemId);
		switch(dataType) {
			case 1:
				WebActivity.start(context,itemId);
				break;
			case 2:
				NetworkClient.getInstance().getEnterpriseInfo(itemId)
					.compose(context.bindToLifecycle())
					.subscribe(new ActivityObserver(context) {
						@Override
						public void onNext(Object response) {
							handleResponse((ResponseInfo) response);
						}

						public void handleResponse(ResponseInfo responseInfo){
							// Only a "success" state opens a page. Any other state shows the
							// server's message as a toast.
							if(responseInfo.state.equals("success")){
								EnterpriseInfo enterpriseInfo = responseInfo.getDataInfo(EnterpriseInfo.class);
								Class detailPage;
								// The template id selects which company detail page is shown
								switch (enterpriseInfo.getTemplateId()) {
									case "7049e002-7db9-4fcc-93fe-f5e437f68ac3":
										detailPage = CompanyVipDetail1Activity.class;
										break;
									case "e5e6c436-888b-4cf0-8625-2b895b3d00ce":
										detailPage = CompanyVipDetail2Activity.class;
										break;
									case "f302a70a-ec12-43e1-8a4f-50aa4e3bede7":
										detailPage = CompanyVipDetail3Activity.class;
										break;
									default:
										detailPage = CompanyDetailActivity.class;
								}
								// Template ids not matched above open the standard
								// CompanyDetailActivity.
								BaseCompanyDetailActivity.open(context, enterpriseInfo, detailPage);
							}else{
								ToastUtil.show(responseInfo.message);
							}
						}
					});
				break;
			case 3:
				SkilledWorkerDetailActivity.start(context,itemId);
				break;
			case 4:
				WebActivity.start(context,itemId);
				break;
			case 5:
				PublishDetailActivity.start(context,itemId);
				break;
		}
	}
	/**
	 * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
	 * user, so it does not need the call permission.
	 */
	public static void dial(Context context, String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}
}

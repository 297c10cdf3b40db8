/*
 * Registers the app with WeChat and shares web pages to a chat or to Moments. init must run before
 * getApi or share, because it creates the static SDK handle used by sendWebpage and by both entry
 * activities. share picks a thumbnail, either the bundled icon or an image downloaded through
 * NetworkClient, and falls back to the icon if the download fails. sendWebpage then builds the
 * page URL from a type code plus path and sends the request. WeChat reports the outcome to
 * WXEntryActivity.
 */
package com.eldedex.building.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.eldedex.building.R;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.base.BaseActivity;
import com.eldedex.building.util.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class WxShareManager {
    /**
     * Each init call replaces both this instance and the static api handle.
     */
    public static WxShareManager instance;
    private static IWXAPI api;
    private WxShareManager(Context context) {
        // The application context is used so the handle does not keep the calling activity alive.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(),"YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void init(Context context){
        instance = new WxShareManager(context);
    }
    public static IWXAPI getApi(){
        return api;
    }

    //以分享网页格式分享
    public void share(final BaseActivity activity , final int type, final String path, final String title, final String description, String thumb, final boolean session){
        if (TextUtils.isEmpty(thumb)){
            //使用默认图标
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wechat_share);
            sendWebpage(type,path,title,description,session,bmp);
        }else {
            //使用网络图片
            NetworkClient.getInstance().downloadFile(thumb).compose(activity.<ResponseBody>bindToLifecycle()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }
                @Override
                public void onNext(Object o) {
                    // The raw Observer delivers Object, so the value is cast back to the
                    // ResponseBody produced by downloadFile.
                    ResponseBody responseBody = (ResponseBody) o;
                    InputStream inputStream = responseBody.byteStream();
                    Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                    sendWebpage(type,path,title,description,session,bmp);
                }
                @Override
                public void onError(Throwable e) {
                    // A failed download still shares, using the same bundled icon as the
                    // empty-thumb branch.
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.wechat_share);
                    sendWebpage(type,path,title,description,session,bmp);
                }
                @Override
                public void onComplete() {

                }
            });
        }

    }
    private void sendWebpage(int type,String path, String title, String description,boolean session,Bitmap bitmap){
        String webUrl = "";
        // Types 1 to 4 choose an H5 page base; for example, type 3 with path "42" gives the
        // msgDetailPage base followed by "42". Any other type leaves the base empty, so the URL is
        // the path alone.
        switch (type){
            case 1:
                webUrl = "https://h5.appserver.example/companyIndex/";
                break;
            case 2:
                webUrl = "https://h5.appserver.example/skillMenPage/";
                break;
            case 3:
                webUrl = "https://h5.appserver.example/msgDetailPage/";
                break;
            case 4:
                webUrl = "https://h5.appserver.example/publishPage/";
                break;
            default:
                webUrl = "";
                break;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl+path;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumbBmp = BitmapUtil.createThumb(bitmap, true);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes the transaction string differ between requests sent in
        // different milliseconds.
        req.transaction = "webpage"+System.currentTimeMillis();
        req.message = msg;
        // session true sends to a chat conversation; false posts to the Moments timeline.
        req.scene = session?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}

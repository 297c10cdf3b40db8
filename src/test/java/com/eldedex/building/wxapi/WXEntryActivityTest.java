/*
 * Robolectric tests of how the two WeChat entry screens handle the answers WeChat sends back. The
 * answer helper writes a response into a Bundle and sends it through the SDK's MMessageActV2
 * channel, as WeChat would. It then takes the started intent from the shadow application and
 * builds the named activity from it. While each test runs, every RxBus post is collected in a
 * list. A successful answer must post one value and close the screen, while cancel and failure
 * must post nothing and show a toast.
 */
package com.eldedex.building.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.service.RxBus;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: WeChat's answers to a share and to a payment, delivered through the SDK's own channel. */
public class WXEntryActivityTest extends AppTestCase {

    @Test
    public void shareAnswersPostOkOrToastCancelAndFailure() {
        List<Object> bus = new ArrayList<>();
        // RxBus.getInstance() is shared, so subscribing for Object collects every post made during
        // the test, and the dispose at the end stops the list from growing afterwards.
        Disposable d = RxBus.getInstance().toObservable(Object.class).subscribe(bus::add);
        // ERR_OK must close the screen and post exactly one value, the number 100.
        assertTrue(answer(WXEntryActivity.class, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals(1, bus.size());
        assertEquals(100, bus.get(0));
        answer(WXEntryActivity.class, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(WXEntryActivity.class, new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED).isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Still one post, so cancel and failure lead only to a toast.
        assertEquals(1, bus.size());
        d.dispose();
    }

    @Test
    public void payAnswersPostOkOrToastCancelAndFailure() {
        List<Object> bus = new ArrayList<>();
        Disposable d = RxBus.getInstance().toObservable(Object.class).subscribe(bus::add);
        // 0, -2 and -1 are the SDK's ERR_OK, ERR_USER_CANCEL and ERR_COMM codes.
        assertTrue(answer(WXPayEntryActivity.class, new PayResp(), 0).isFinishing());
        // A successful payment posts an empty string, not the number the share screen posts.
        assertEquals("", bus.get(0));
        answer(WXPayEntryActivity.class, new PayResp(), -2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        answer(WXPayEntryActivity.class, new PayResp(), -1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // an answer that is not a payment only closes the screen
        ShadowToast.reset();
        assertTrue(answer(WXPayEntryActivity.class, new SendAuth.Resp(), -1).isFinishing());
        // The toasts were reset just before, so null proves this answer showed no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The only post is the one from the successful payment.
        assertEquals(1, bus.size());
        d.dispose();
    }

    /** Sends resp to the entry screen as WeChat does, through the SDK's message channel, and opens it. */
    private static Activity answer(Class<? extends Activity> entry, BaseResp resp, int errCode) {
        // The code is set before toBundle, so it travels inside the bundle.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's handleIntent on the receiving screen checks this token before it reads the
        // answer.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric no activity starts here; the explicit intent built for the target
        // package and class is only recorded.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Each call takes the intent off the shadow application's queue, so every answer reads its
        // own intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume, so the screen has handled the answer before the
        // caller checks toasts, the bus or isFinishing.
        return Robolectric.buildActivity(entry, intent).setup().get();
    }
}

package com.eldedex.building.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.PopupWindow;

import com.eldedex.building.AppTestCase;
import com.eldedex.building.R;
import com.eldedex.building.util.SessionStore;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestCase {

    /** J25: an id loads the article page and its detail, which shows the share button; a URL loads as it is. */
    @Test
    public void loadsArticleByIdOrUrl() throws Exception {
        server();
        login("13800000001");
        WebActivity web = open("n-1");
        // An id becomes the article page address with the session token at its end, which is why a
        // login comes first.
        assertEquals("https://h5.app-host.example/msgDetailPage/n-1/app/" + SessionStore.getToken(), shadowOf(web.webView).getLastLoadedUrl());
        // the secure page, which carries the token, takes no plain-http content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());
        // The share button shows only after the article detail has loaded.
        await(() -> web.rightImageView.getVisibility() == View.VISIBLE);
        assertEquals("住建部发布建筑业发展新规划", web.article.getNewsTitle());

        // A full URL is loaded unchanged and fetches no article, so the share button stays hidden.
        WebActivity page = open("https://h5.portal.example/msgDetailPage/help/app");
        assertEquals("https://h5.portal.example/msgDetailPage/help/app", shadowOf(page.webView).getLastLoadedUrl());
        await(() -> !page.progressDialog.isShowing());
        assertEquals(View.GONE, page.rightImageView.getVisibility());
        // a link opens in the page (the engine keeps the history), its title shows, back goes back in the page and then closes it
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://h5.portal.example/about");
        assertEquals("https://h5.portal.example/about", shadowOf(page.webView).getLastLoadedUrl());
        // The web view here builds no history from loads, so both pages are pushed by hand; with
        // two entries, the first back goes back in the page.
        shadowOf(page.webView).pushEntryToHistory("https://h5.portal.example/msgDetailPage/help/app");
        shadowOf(page.webView).pushEntryToHistory("https://h5.portal.example/about");
        shadowOf(page.webView).getWebChromeClient().onReceivedTitle(page.webView, "关于我们");
        assertEquals("关于我们", page.titleView.getText().toString());
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back finds no earlier page and closes the screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** J39: the share popup sends the article link to a chat or to Moments through the WeChat SDK. */
    @Test
    public void sharesArticleToChatOrMoments() throws Exception {
        server();
        WebActivity web = open("n-1");
        await(() -> web.article != null);
        SendMessageToWX.Req chat = share(web, R.id.btn_wechat);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        // The shared link carries no session token, unlike the page that was loaded.
        assertEquals("https://h5.appserver.example/msgDetailPage/n-1", ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        assertEquals("住建部发布建筑业发展新规划", chat.message.title);
        assertEquals("推动建筑业高质量发展。", chat.message.description);
        assertThumb(48, 32, chat); // the article's picture from the stand-in

        // a picture that cannot be fetched falls back to the bundled one
        web.article.setNewsPic(System.getProperty("building.server") + "files/missing.png");
        SendMessageToWX.Req moments = share(web, R.id.btn_moments);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        // 48 by 48 is the size of the bundled picture.
        assertThumb(48, 48, moments);
    }

    private static void assertThumb(int width, int height, SendMessageToWX.Req req) {
        // thumbData holds encoded image bytes; the decoded size tells which picture was sent.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(width, thumb.getWidth());
        assertEquals(height, thumb.getHeight());
    }

    private static WebActivity open(String id) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Taps share and a popup button; returns the request the WeChat SDK hands to WeChat. */
    private static SendMessageToWX.Req share(WebActivity web, int button) throws Exception {
        web.rightImageView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup shows, the window is dimmed to alpha 0.3; closing the popup sets it back
        // to 1.
        assertEquals(0.3f, web.getWindow().getAttributes().alpha, 0);
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, web.getWindow().getAttributes().alpha, 0);
        await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent sent = shadowOf(web).getNextStartedActivity();
        // The SDK hands the request to WeChat as an intent to its package, and the extras rebuild
        // the request.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return new SendMessageToWX.Req(sent.getExtras());
    }
}

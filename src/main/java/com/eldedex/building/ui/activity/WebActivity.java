/*
 * Shows an article or any web page in a WebView and lets the user share the article. initData
 * treats the id extra as a full address when it starts with "http"; otherwise it builds a page
 * address from the id and the session token. It then fetches the article details, and only a
 * successful fetch shows the share button, whose popup passes the stored title, summary and
 * picture to a share manager. Network images stay blocked until the page reports full progress,
 * and onDestroy detaches and destroys the WebView.
 */
package com.eldedex.building.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldedex.building.R;
import com.eldedex.building.model.ArticleInfo;
import com.eldedex.building.model.net.ResponseInfo;
import com.eldedex.building.service.ActivityObserver;
import com.eldedex.building.service.NetworkClient;
import com.eldedex.building.ui.views.SharePopupWindow;
import com.eldedex.building.util.SessionStore;
import com.eldedex.building.wxapi.WxShareManager;

public class WebActivity extends com.eldedex.building.base.BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    String articleId;
    ArticleInfo article;
    /**
     * Created on the first share tap and reused for every later tap.
     */
    SharePopupWindow sharePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        rightImageView.setImageResource(R.mipmap.share);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharePopup == null) {
                    // The popup gets two listeners that differ only in the last share argument:
                    // false for the first, true for the second. Both dismiss the popup first.
                    sharePopup = new SharePopupWindow(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopup.dismiss();
                            // article comes from a successful loadArticle response, which is also
                            // what makes the share button visible.
                            WxShareManager.instance
                                    .share(activity, 3, articleId, article.getNewsTitle(), article.getNewsSummary(), article.getNewsPic(), false);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePopup.dismiss();
                            WxShareManager.instance
                                    .share(activity, 3, articleId, article.getNewsTitle(), article.getNewsSummary(), article.getNewsPic(), true);
                        }
                    });
                }
                // The popup is shown at the bottom, anchored to the view with id parent.
                sharePopup.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
                sharePopup.setBackgroundAlpha(0.3f);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Images are held back during the initial load and released in onProgressChanged when
        // progress reaches 100.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The mixed content setting only exists from Lollipop (API 21) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads in this same WebView, so onBackPressed can step back
                // through the pages.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the toolbar title.
                titleView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only an exact 100 unblocks images. The setting is never turned back on, so later
                // pages load their images straight away.
                if (newProgress == 100) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        articleId = getIntent().getStringExtra("id");
        // For example, an id beginning with http loads exactly as given, while an id such as 42
        // loads the page built from 42 and the current token.
        if (articleId.startsWith("http")) {
            webView.loadUrl(articleId);
        } else {
            webView.loadUrl("https://h5.app-host.example/msgDetailPage/" + articleId + "/app/" + SessionStore.getToken());
        }
        // The article request runs even when the id is a full address; that address is then sent
        // as the news id.
        loadArticle();
    }

    @Override
    public void onClick(View view) {

    }

    public static void start(Activity activity, String articleId) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("id", articleId);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and only closes the screen when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private void loadArticle() {
        NetworkClient.getInstance()
                .getNewsDetail(articleId)
                .compose(bindToLifecycle())
                .subscribe(new ActivityObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseInfo) o);
                    }

                    public void handleResponse(ResponseInfo responseInfo) {
                        if (responseInfo.state.equals("success")) {
                            article = responseInfo.getDataInfo(ArticleInfo.class);
                            rightImageView.setVisibility(View.VISIBLE);
                        } else {
                            // A failed fetch hides the share button.
                            rightImageView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent first, then stopped, cleared and destroyed.
            // super.onDestroy runs last.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}

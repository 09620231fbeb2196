/*
 * Shows a web page whose URL arrives in the "WebViewUrl" intent extra, with JavaScript, zoom and
 * fit-to-width rendering turned on. The page can call into this activity under the name
 * "qhteacher". When another screen returns RESULT_OK, the page is told about the login or
 * reloaded. The back key and the title's first button both step back through the page history
 * before they close the screen.
 */
package com.fentevio.gt.qhstudent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

/**
 * 加载指定url分页
 */
public class ActivityWebViewActivity extends BaseActivity implements
        TitleClickListener {

    // 标题
    CommonTitle titleBar;
    // 是否保持历史
    boolean keepHistory;
    // 显示内容用的WebView
    WebView webView;
    // 要显示的页面url
    private String pageUrl = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 77 passes the logged-in student's id to the page's webLoginCallback
        // JavaScript function. This works only because JavaScript was enabled in onCreate.
        if (resultCode == RESULT_OK && requestCode == 77) {
            webView.loadUrl("javascript:webLoginCallback('"
                    + getApplicationData().getmQhStudentInfo().getId() + "')");
        }
        // Request code 7 reloads the current page instead, so it shows state changed by the
        // returned screen.
        if (resultCode == RESULT_OK && requestCode == 7) {
            webView.reload();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setOnTitleClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        pageUrl = getIntent().getStringExtra("WebViewUrl");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Together with the wide viewport and overview mode set above, scale 1 makes the page open
        // fitted to the screen width.
        webView.setInitialScale(1);

        ActivityWebChromeClient mWebChromeClient = new ActivityWebChromeClient(
                this);
        webView.setWebChromeClient(mWebChromeClient);

        Log.w("WebViewUrl", pageUrl);
        webView.loadUrl(pageUrl);
        // Makes this activity's JavaScript-exposed methods callable from page scripts as
        // window.qhteacher.
        webView.addJavascriptInterface(this, "qhteacher");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back walks the WebView history unless keepHistory is set. With no history it
            // finishes the screen and still falls through to the default key handling below.
            if (webView.canGoBack() && !keepHistory) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 gives the title's first button the same rule as the back key, but it never falls
        // through to a default handler.
        if (index == 0) {
            if (webView.canGoBack() && !keepHistory) {// 如果有上一个页面并且不需要保持则返回上一页面
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}

/*
 * Keeps the app's own pages inside the teacher WebView and sends every other link to an outside
 * app. While a page loads, it shows the activity's progress dialog and cancels it when the page
 * finishes. On a load error it shows a toast, loads a bundled error page and sets the activity's
 * isPageError flag.
 */
package com.fentevio.gt.qhstudent.course;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.request.ApiUrls;

public class TeacherWebViewClient extends WebViewClient {

    final TeacherActivity activity;

    MessageDialog mProgressDialog =null;

    TeacherWebViewClient(TeacherActivity activity) {
        this.activity = activity;
    }

    private static boolean isPageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(String.valueOf(ApiUrls.pageBaseUrl));
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /** An app page stays in the WebView; any other link opens in the browser. */
    public static boolean openOutside(Context context, String url) {
        if (isPageUrl(url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True is returned even when no app can take the link, so the WebView never loads it
        // itself.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(activity, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is taken from the activity on the first page start and reused for every later
        // one.
        if(mProgressDialog == null) {
            mProgressDialog = activity.getProgressDialog();
        }
        mProgressDialog.show();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(activity,"服务器异常", Toast.LENGTH_SHORT).show();
        activity.mWebview.loadUrl("file:///android_asset/errorpage/error.html");
        activity.isPageError=true;
    }

}

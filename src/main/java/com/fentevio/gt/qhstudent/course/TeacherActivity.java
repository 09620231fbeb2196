/*
 * Hosts a web page for choosing a teacher for one instrument. The page address is built from the
 * extras sent by the reservation menus, the current service city and, if a student is logged in,
 * the student id. The activity registers itself with the page under the name "qhstudent". Its
 * public methods open address choice, login or payment for a result, each with its own request
 * code. onActivityResult sends each successful result back into the page by running a JavaScript
 * callback, or ends the booking after payment. Back from the title bar or the key first steps back
 * through the web history.
 */
package com.fentevio.gt.qhstudent.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fentevio.gt.qhstudent.FragmentHome;
import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.course.pay.ConfirmPayActivity;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.entity.ApplicationData;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TeacherActivity extends BaseActivity implements TitleClickListener {
    private static final String TAG = "WebViewUrl";
    /**
     * Key under which the chosen address id is read from the address screen's result data.
     */
    public static final String CHOOSE_ADDRESS = "choose_address";
    /**
     * The three request codes differ so that onActivityResult can tell which flow returned.
     */
    public static final int REQUEST_CODE_CHOOSE_ADDRESS = 7;
    public static final int REQUEST_CODE_LOGIN = 77;
    public static final int REQUEST_CODE_PAY = 777;
    private CommonTitle mCommonTitle;
    WebView mWebview;
    private String instrumentId, type;
    /**
     * Only read in the back handlers shown. When true, back closes the activity instead of going
     * back in web history.
     */
    boolean isPageError;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teacher);
        mCommonTitle = (CommonTitle) findViewById(R.id.tourscommontitle);
        mCommonTitle.setOnTitleClickListener(this);
        // The title comes from the instrumentName extra sent by the reservation menus.
        String title = getIntent().getStringExtra("instrumentName");
        mCommonTitle.setTitleText(title);
        mWebview = (WebView) findViewById(R.id.webView_teacher);
        instrumentId = getIntent().getStringExtra("instrumentId");
        type = getIntent().getStringExtra("type");
        ApplicationData applicationData = getApplicationData();
        // A null student info means no one is logged in, and the URL is built without studentId.
        QhStudentInfo qhStudentInfo = getApplicationData()
                .getmQhStudentInfo();
        WebSettings setting = mWebview.getSettings();
        setting.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new TeacherWebViewClient(this));
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        // Together with wide viewport and overview mode, this makes the page first appear zoomed
        // out to fit the screen width.
        mWebview.setInitialScale(1);
        mWebview.setWebChromeClient(new WebChromeClient());
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        String cityName = "";
        try {
            if (applicationData.getmServiceCity() != null&&applicationData.getmServiceCity().getName()!=null) {
                // The city name is URL-encoded twice. For example, "a b" becomes "a+b" and then
                // "a%2Bb", so the page has to decode it twice.
                cityName = URLEncoder.encode(applicationData
                        .getmServiceCity().getName(), "UTF-8");
                cityName = URLEncoder.encode(cityName, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // When no city is set, cityId stays empty but the parameter is still sent.
        String cityId = "";
        if(applicationData.getmServiceCity() != null&&applicationData.getmServiceCity().getId()!=null) {
            cityId = applicationData.getmServiceCity().getId();
        }
        StringBuilder url;
        // Both branches build the same query, except that the logged-in one inserts studentId
        // after type, e.g.
        // /student-selectTeacher?instrumentId=3&type=0&studentId=..&cityId=..&cityName=...
        // instrumentId and type are appended without encoding.
        if (qhStudentInfo != null) {
            url = new StringBuilder(String.valueOf(ApiUrls.pageBaseUrl))
                    .append("/student-selectTeacher?instrumentId=")
                    .append(instrumentId).append("&type=").append(type)
                    .append("&studentId=")
                    .append(qhStudentInfo.getId()).append("&cityId=")
                    .append(cityId).append("&cityName=")
                    .append(cityName);
        } else {
            url = new StringBuilder(String.valueOf(ApiUrls.pageBaseUrl))
                    .append("/student-selectTeacher?instrumentId=")
                    .append(instrumentId).append("&type=").append(type)
                    .append("&cityId=").append(cityId)
                    .append("&cityName=")
                    .append(cityName);
        }
        // Logs the full URL at warning level under the WebViewUrl tag before loading it.
        Log.w(TAG, url.toString());
        mWebview.loadUrl(url.toString());
        /**
         * 将类型为TeacherActivit对象通过qhstudent接口让js调用
         */
        mWebview.addJavascriptInterface(this, "qhstudent");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_ADDRESS) {
            // The address id is placed between single quotes in the script, so for id 12 the page
            // runs chooseAddressCallback('12').
            String adressId = data.getStringExtra(CHOOSE_ADDRESS);
            /**
             * 因为在TeacherActivity里面有js和javaClass的交互，
             * 在选择地址调用回调接口参数要经过js来传递javaClass的对象
             */
            mWebview.loadUrl("javascript:" + "chooseAddressCallback('"+adressId +"')");
        }
        // After login, the student id is read again from application data, where the login flow is
        // expected to have stored it, and passed to the page.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            /**
             * 登录成功后通过js回调把学生id传给页面
             */
            mWebview.loadUrl("javascript:" + "webLoginCallback('"+getApplicationData().getmQhStudentInfo().getId() +"')");
        }
        // A successful payment ends the booking. Every branch here needs RESULT_OK, so cancelled
        // results change nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAY) {
            goToCourse();
        }
    }

    /**
     * The is_choose_address flag opens the address list in selection mode. The pick comes back to
     * onActivityResult under request code 7.
     */
    public void chooseAddress() {
        Intent intent = new Intent(this, MyAddressActivity.class);
        intent.putExtra("is_choose_address", true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
    }

    public void webLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }
    /**
     * Passes the page's JSON string on unchanged under the key AlPayEntity_Json to
     * ConfirmPayActivity. Success returns with code 777.
     */
    public void aliPay(String aliPayEntity_Json){
        Intent intent = new Intent(this, ConfirmPayActivity.class);
        intent.putExtra("AlPayEntity_Json", aliPayEntity_Json);
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }
    /**
     * Setting needRefresh before finishing makes whichever reservation menu lies underneath close
     * itself in its onResume.
     */
    public void goToCourse(){
        FragmentHome.needRefresh = true;
        finish();
    }

    @Override
    public void onTitleClick(int id) {
        // Only title id 0 is handled; any other id is ignored.
        if (id == 0) {
            if (mWebview.canGoBack()&& isPageError == false) {
                mWebview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when the web view can step back. Otherwise finish is called and the
        // event still passes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebview.canGoBack()&& isPageError == false) {
                mWebview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}

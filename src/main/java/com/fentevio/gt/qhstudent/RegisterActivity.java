/*
 * Registration screen: it checks the phone number before asking the server for a verification
 * code, and checks all four fields before sending the registration. RegisterCodeCallback and
 * RegisterSuccessCallback set the static countdown to 60 and call startCountdown.
 * RegisterCountdown reads and decrements that value on each tick, rescheduling itself through
 * startCountdown while the value is positive. onDestroy removes any pending tick from the handler.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, TitleClickListener {
    /**
     * Title
     */
    private CommonTitle titleBar;
    /**
     * 获取验证码Button
     */
    Button sendCodeButton;
    /**
     * 注册的Button
     */
    private Button registerButton;
    /**
     * 点击后关闭页面的TextView
     */
    private TextView agreementText;
    /**
     * 手机号码的输入框
     */
    private EditText phoneEdit;
    /**
     * 验证码的输入框
     */
    private EditText codeEdit;
    /**
     * 密码的输入框
     */
    private EditText passwordEdit;
    /**
     * 确认密码的输入框
     */
    private EditText confirmPasswordEdit;
    /**
     * 验证码倒计时
     */
    static int countdown = 0;
    /**
     * 验证码倒计时任务
     */
    private RegisterCountdown countdownTask;
    /**
     * 定时器
     */
    private Handler handler = new Handler();

    /** 启动倒计时 */
    final synchronized void startCountdown() {
        // The task is created once and reused, so removeCallbacks in onDestroy matches every tick
        // that was posted.
        if (countdownTask == null) {
            countdownTask = new RegisterCountdown(RegisterActivity.this);
        }
        // Each call posts exactly one tick 1000 ms ahead; ticks already queued are not replaced.
        handler.postDelayed(countdownTask, 1000L);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.codeButton:
            sendCode();
            break;
        case R.id.registerButton:
            register();
            break;
        case R.id.statement:
            startActivity(new Intent(RegisterActivity.this, StatementActivity.class));
            break;
        case R.id.agreementText:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // An invalid number stops here, before any request is made.
        if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.phoneError), Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterCodeCallback callback = new RegisterCodeCallback(this, this);
        // The literal "1" is passed through unchanged as StudentApi's third argument.
        StudentApi.getInstance().sendVerificationCode(getApplicationData(),
                phoneEdit.getText().toString(), "1", callback);
    }

    /**
     * 注册
     */
    private void register() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // phone format, code present, password present, confirmation present, password at least 6
        // characters, then password equals confirmation. For example, password "abc12" with a
        // matching confirmation fails on length and never reaches the match check.
        if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.phoneError), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtils.isNullOrEmpty(codeEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.codeError), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtils.isNullOrEmpty(passwordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.passwordIsEmpty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (AppUtils.isNullOrEmpty(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.confirmIsEmpty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the password's length is checked; the equality check that follows makes the
        // confirmation meet the same minimum.
        if (passwordEdit.getText().toString().length() < 6) {
            Toast.makeText(RegisterActivity.this, getString(R.string.passwordLengthError), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.confirmNotMatch), Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterSuccessCallback callback = new RegisterSuccessCallback(this, this);
        StudentApi.getInstance().register(getApplicationData(), phoneEdit.getText().toString(),
                codeEdit.getText().toString(), passwordEdit.getText().toString(), callback);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound here before any click can arrive, because onClick and the checks
        // read these fields without null checks.
        setContentView(R.layout.activity_register);
        titleBar = (CommonTitle) findViewById(R.id.title_bar);
        titleBar.setOnTitleClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.codeButton);
        sendCodeButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        codeEdit = (EditText) findViewById(R.id.codeEdit);
        passwordEdit = (EditText) findViewById(R.id.passwordEdit);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirmPasswordEdit);
        agreementText = (TextView) findViewById(R.id.agreementText);
        agreementText.setOnClickListener(this);
        // The statement link is not kept in a field; clicking it opens StatementActivity.
        findViewById(R.id.statement).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removes any queued tick so RegisterCountdown cannot update the button of a destroyed
        // activity; the static countdown keeps its value.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onTitleClick(int btnId) {
        // Title button 0 closes the screen; every other button id is ignored.
        if (btnId == 0) {
            finish();
        }
    }
}

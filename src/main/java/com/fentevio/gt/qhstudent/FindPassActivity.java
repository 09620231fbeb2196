/*
 * Lets a user reset a forgotten password by phone. The first button validates the phone number and
 * asks the server for a verification code. The second button validates every field and sends the
 * phone, code and new password. Both requests go through the shared StudentApi singleton, with
 * result callbacks that hold this activity. A countdown runnable is posted on a main-thread
 * Handler and created only once per activity.
 */
package com.fentevio.gt.qhstudent;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class FindPassActivity extends BaseActivity implements View.OnClickListener,
        TitleClickListener {
    private CommonTitle titleBar;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    private FindPassCountdown startCountdown;

    /**
     * Created with the activity on the main thread, so the posted countdown runs on the UI thread.
     */
    private Handler handler = new Handler();

    Button sendCodeButton;
    private Button submitButton;

    static int instanceCount = 0;

    /**
     * Returns early with a toast when the phone is invalid, so no request goes out for a bad
     * number. The code request sends the type string "2" unchanged.
     */
    private void requestCode() {
        if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            Toast.makeText(this, getString(R.string.invalid_phone),
                    Toast.LENGTH_SHORT).show();
        } else {
            FindPassCodeCallback callback = new FindPassCodeCallback(this, this);
            StudentApi.getInstance().sendVerificationCode(getApplicationData(),
                    phoneEdit.getText().toString(), "2", callback);
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. For example, "abc12"
     * typed into both password fields reaches the length check (5 < 6) and shows
     * password_too_short, so it never reaches the mismatch check. Only input that passes every
     * check is sent to resetPassword.
     */
    private void submitReset() {
        if (!AppUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            Toast.makeText(this, getString(R.string.invalid_phone),
                    Toast.LENGTH_SHORT).show();
        } else if (AppUtils.isNullOrEmpty(codeEdit.getText().toString())) {
            Toast.makeText(this, getString(R.string.vertification_code_empty),
                    Toast.LENGTH_SHORT).show();
        } else if (AppUtils.isNullOrEmpty(newPasswordEdit.getText().toString())) {
            Toast.makeText(this, getString(R.string.empty_new_password_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (AppUtils.isNullOrEmpty(confirmPasswordEdit.getText()
                .toString())) {
            Toast.makeText(this,
                    getString(R.string.empty_confirm_password_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (newPasswordEdit.getText().toString().length() < 6) {
            Toast.makeText(this, getString(R.string.password_too_short),
                    Toast.LENGTH_SHORT).show();
        } else if (!newPasswordEdit.getText().toString()
                .equals(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(this, getString(R.string.password_not_matched),
                    Toast.LENGTH_SHORT).show();
        } else {
            FindPassResetCallback callback = new FindPassResetCallback(this,
                    this);
            StudentApi.getInstance().resetPassword(getApplicationData(),
                    phoneEdit.getText().toString(), codeEdit.getText()
                            .toString(), newPasswordEdit.getText().toString(),
                    callback);
        }
    }

    /**
     * Synchronized, so two concurrent calls cannot each create a countdown. Every call reuses the
     * single FindPassCountdown instance and posts it again to run after 1000 ms.
     */
    final synchronized void startCountdown() {
        if (null == startCountdown) {
            startCountdown = new FindPassCountdown(this);
        }
        handler.postDelayed(startCountdown, 1000);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id because both buttons share this activity as their click listener.
        switch (v.getId()) {
            case R.id.send_code_button:
                requestCode();
                break;
            case R.id.reset_button:
                submitReset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field and button must be looked up here before any click can reach requestCode or
        // submitReset, since those read the fields directly.
        setContentView(R.layout.find_pass_activity);
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setOnTitleClickListener(this);

        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.reset_button);
        submitButton.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.phone);

        codeEdit = (EditText) findViewById(R.id.verification_code);
        newPasswordEdit = (EditText) findViewById(R.id.new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
    }

    @Override
    public void onTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }
}

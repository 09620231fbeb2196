/*
 * Signs a student in with phone and password through StudentApi, and links to registration and
 * password recovery. A LoginCallback holding this activity handles the server reply. The back key
 * and the title's first button both close the screen with RESULT_CANCELED, so a caller started for
 * a result can tell a cancelled login apart.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        TitleClickListener {
    private CommonTitle titleBar;

    private EditText phoneEdit;
    private EditText passwordEdit;

    private TextView registerLink;
    private Button loginButton;

    private TextView findPassLink;

    /**
     * Sends the fields as typed, with no local validation. Empty or malformed input is left for
     * the server and callback to handle.
     */
    private void login() {
        LoginCallback callback = new LoginCallback(this, this);
        StudentApi.getInstance().login(getApplicationData(),
                phoneEdit.getText().toString(), passwordEdit.getText().toString(),
                callback);
    }

    /**
     * Sets the result with an empty Intent before finishing. The result must be set before
     * finish() for the caller's onActivityResult to receive it.
     */
    final void finishWithResult(int result) {
        setResult(result, new Intent());
        finish();
    }

    /**
     * Registration and recovery are started without a result, so this screen stays open underneath
     * them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_link:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.find_password_link:
                startActivity(new Intent(this, FindPassActivity.class));
                break;
            case R.id.login_button:
                login();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setOnTitleClickListener(this);

        findPassLink = (TextView) findViewById(R.id.find_password_link);
        findPassLink.setOnClickListener(this);

        registerLink = (TextView) findViewById(R.id.register_link);
        registerLink.setOnClickListener(this);

        phoneEdit = (EditText) findViewById(R.id.phone);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, with repeat count 0. It is consumed here so the
        // default handler does not finish without setting the cancel result. Key repeats from a
        // held key fall through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishWithResult(RESULT_CANCELED);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 cancels exactly as the back key does.
        if (index == 0) {
            finishWithResult(RESULT_CANCELED);
        }
    }
}

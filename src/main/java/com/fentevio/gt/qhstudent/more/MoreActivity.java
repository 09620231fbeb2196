/*
 * Activity form of the More screen: a title bar, a list of entries from AboutListAdapter and a
 * text view that switches between login and logout. Unlike FragmentMore, logout first shows a
 * confirmation dialog. Its confirm button runs MoreLogoutConfirmListener, which clears the login
 * data and calls back updateLoginState. Entry 0 starts a version check whose MoreVersionCallback
 * calls showVersionDialog, and the MoreUpdate listeners handle that dialog's buttons.
 */
package com.fentevio.gt.qhstudent.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.VersionInfo;
import com.fentevio.gt.qhstudent.more.adapter.AboutListAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

public class MoreActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TitleClickListener {

    private CommonTitle titleBar;

    private TextView statusText;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        titleBar = (CommonTitle) findViewById(R.id.common_title_bar);
        titleBar.setOnTitleClickListener(this);
        listView = (ListView) findViewById(R.id.more_list);
        listView.setAdapter(new AboutListAdapter(this));
        listView.setOnItemClickListener(this);
        statusText = (TextView) findViewById(R.id.more_text);
        statusText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLoginState();
    }

    /**
     * Also called by MoreLogoutConfirmListener after logout. It shows logout while logged in and
     * login otherwise.
     */
    final void updateLoginState() {
        if (isLogin()) {
            statusText.setText(getString(R.string.logout));
        } else {
            statusText.setText(getString(R.string.login));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.more_text:
            if (isLogin()) {
                // Nothing is cleared here. The dialog asks for confirmation, only its positive
                // button logs out, and the negative button's listener does nothing.
                CommonDialogBuilder builder = new CommonDialogBuilder(this)
                        .builder()
                        .setTitle(getResources().getString(R.string.info))
                        .setMessage("确定要退出吗？");
                builder.setNegativeButton(
                        getResources().getString(
                                R.string.dialog_update_cancel),
                        new MoreLogoutCancelListener(this));
                builder.setPositiveButton(
                        getResources().getString(
                                R.string.dialog_update_download),
                        new MoreLogoutConfirmListener(this));
                builder.show();
            } else {
                // The text is not changed here; onResume refreshes it on return from
                // LoginActivity.
                startActivity(new Intent(this, LoginActivity.class));
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // A null class means this entry starts no activity.
        Class<?> clazz = ((AboutListAdapter) listView.getAdapter())
                .getActivityClass(position);
        // the first entry checks for a newer app version
        if (position == 0) {
            // The activity is passed twice: once as the target of showVersionDialog and once as
            // the context for ResultCallback.
            MoreVersionCallback versionCallback = new MoreVersionCallback(
                    this, this);
            StudentApi.getInstance().requestVersionInfo(getApplicationData(),
                    UpdateService.getVersionCode(this), versionCallback);
        }
        if (clazz != null) {
            startActivity(new Intent(this, clazz));
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 finishes the activity; all other ids are ignored.
        switch (id) {
        case 0:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * When isLatest() is false, only a toast is shown. Otherwise a dialog shows the version
     * content with a cancel button and a download button that starts UpdateService with the
     * version's URL.
     */
    final void showVersionDialog(VersionInfo versionInfo) {

        if (!versionInfo.isLatest()) {
            Toast.makeText(this, "当前没有新版本呢", Toast.LENGTH_SHORT).show();
            return;
        }

        CommonDialogBuilder builder = new CommonDialogBuilder(this).builder()
                .setTitle(getResources().getString(R.string.info))
                .setMessage(versionInfo.getContent());
        builder.setNegativeButton(getResources().getString(R.string.dialog_update_cancel),
                new MoreUpdateCancelListener(this));
        builder.setPositiveButton(getResources().getString(R.string.dialog_update_download),
                new MoreUpdateDownloadListener(this, versionInfo));
        builder.show();

    }
}

/*
 * Hosts the home, course and profile tabs under a RadioGroup and asks the server for version info
 * on every create. The home fragment is added only on a fresh start; tab switches go through
 * HomeTabChangeListener. Back presses on the course tab go first to FragmentCourse. After that,
 * leaving the app takes two back presses within two seconds.
 */
package com.fentevio.gt.qhstudent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.course.FragmentCourse;
import com.fentevio.gt.qhstudent.profile.FragmentProfile;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.updateapp.UpdateService;

public class HomeActivity extends BaseFragmentActivity {

    Fragment homeFragment;
    Fragment courseFragment;
    Fragment profileFragment;

    private RadioGroup tabGroup = null;
    /**
     * Starts at -1 and is set to the home tab only on a fresh start. onBackPressed compares it
     * with the course tab id.
     */
    int currentTabId = -1;
    private long lastBackTime = 0;
    /**
     * Defaults to "0". FragmentHome sets it to "1" before checking the course tab. Other code
     * reads it through getTabId.
     */
    private String tabId = "0";

    public String getTabId() {
        return tabId;
    }

    private void checkUpdate() {
        VersionCheckCallback callback = new VersionCheckCallback(this, this);
        // Sends the installed version code so the server can answer with update info.
        StudentApi.getInstance().requestVersionInfo(getApplicationData(),
                UpdateService.getVersionCode(this), callback);
    }

    private void initTabs() {
        tabGroup.setOnCheckedChangeListener(new HomeTabChangeListener(this));
    }

    public void checkTab(int id) {
        tabGroup.check(id);
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // On the course tab, FragmentCourse.goBack() gets the press first, and the exit logic runs
        // only when it returns false.
        if (currentTabId == R.id.tab_radio_course) {
            if (!((FragmentCourse) courseFragment).goBack()) {
                // The && short-circuits, so the back stack is popped only when more than 2000 ms
                // have passed. Example: a press at t=10000 with lastBackTime 0 shows the toast and
                // stores 10000. A press at 11500 gives a gap of 1500, which is not above 2000, so
                // it falls to super.onBackPressed. Math.abs keeps a clock moved backwards from
                // blocking the exit.
                if ((Math.abs(System.currentTimeMillis() - lastBackTime) > 2000)
                        && !getFragmentManager().popBackStackImmediate()) {
                    lastBackTime = System.currentTimeMillis();
                    // The toast means "press back again to exit".
                    Toast.makeText(HomeActivity.this, "再按一次返回键退出滴滴学琴",
                            Toast.LENGTH_SHORT).show();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            if ((Math.abs(System.currentTimeMillis() - lastBackTime) > 2000)
                    && !getFragmentManager().popBackStackImmediate()) {
                lastBackTime = System.currentTimeMillis();
                Toast.makeText(HomeActivity.this, "再按一次返回键退出滴滴学琴",
                        Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        initTabs();

        homeFragment = new FragmentHome();
        courseFragment = new FragmentCourse();
        profileFragment = new FragmentProfile();

        // After a restore the framework re-adds the saved fragments, so adding homeFragment again
        // would duplicate it.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, homeFragment).commit();
            currentTabId = R.id.tab_radio_home;
        }

        checkUpdate();
    }
}

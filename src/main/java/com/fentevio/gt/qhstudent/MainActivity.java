/*
 * Serves as the start screen. It loads any saved student id and, if one exists, asks StudentApi
 * for that student's info through MainLoginCallback. It also schedules message 0 on a
 * SplashHandler one second later. initGuidePages can build a three-image guide pager whose last
 * page takes a SplashClickListener.
 */
package com.fentevio.gt.qhstudent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fentevio.gt.qhstudent.adapter.GuideViewPagerAdapter;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.prefs.IdPrefs;
import com.fentevio.gt.qhstudent.request.StudentApi;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    ViewPager guidePager;

    final void initGuidePages() {

        List<View> pages = new ArrayList<View>();
        int[] imageIds = { R.drawable.guide_page1, R.drawable.guide_page2,
                R.drawable.guide_page3, };
        for (int i = 0; i < imageIds.length; i++) {
            ImageView image = new ImageView(this);
            // Only the last guide page gets the click listener, so tapping earlier pages does
            // nothing.
            if (i == imageIds.length - 1) {
                image.setOnClickListener(new SplashClickListener(this));
            }
            image.setImageResource(imageIds[i]);
            // FIT_XY stretches each guide image to fill the page, without keeping its aspect
            // ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            pages.add(image);
        }

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(pages);
        guidePager.setAdapter(adapter);
    }

    private void loadData(long id) {
        MainLoginCallback callback = new MainLoginCallback(this, this);
        StudentApi.getInstance().requestStudentInfo(getApplicationData(), id,callback);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        guidePager = (ViewPager) findViewById(R.id.guide_pager);

        // IdPrefs must be initialised before getSavedId is read below.
        IdPrefs.init(this);
        // 有已保存的id时请求学生信息
        if (-1 != IdPrefs.getSavedId()) {
            loadData(IdPrefs.getSavedId());
        }

        // Runs whether or not an id was found, so the delayed message is always sent.
        new SplashHandler(this).sendEmptyMessageDelayed(0, 1000);
    }
}

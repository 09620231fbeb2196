/*
 * Same instrument menu as the plain reservation screen, but for booking on a teacher's behalf.
 * Each of the four tiles starts TeacherActivity with a fixed instrument id, type "1" and the
 * tile's name. The close icon finishes the screen. onCreate spins the close icon with a flip
 * animation and registers this class as listener for every id in mClickViewId. If
 * FragmentHome.needRefresh is set on resume, the screen closes.
 */
package com.fentevio.gt.qhstudent.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.FragmentHome;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.anim.FlipAnimation;
import com.fentevio.gt.qhstudent.base.BaseActivity;

/**
 * 代约老师-item
 */
public class ReservationMasterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * All five ids must be present in activity_reservation_master, or the binding loop in onCreate
     * fails on a null view.
     */
    private int[] mClickViewId = new int[]{R.id.kong_layout, R.id.drum_layout, R.id.guqin_layout, R.id.guzheng_layout, R.id.fork_icon};

    private TextView mForkIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_master);
        mForkIconView = (TextView) findViewById(R.id.fork_icon);
        // The pivot is half the declared width and height of the icon, e.g. (15, 15) for a 30 by
        // 30 icon.
        float x = mForkIconView.getLayoutParams().width / 2.0f;
        float y = mForkIconView.getLayoutParams().height / 2.0f;

        // 创建一个翻转动画呢对象
        FlipAnimation flipAnimation = new FlipAnimation(x, y, false);

        // 动画结束后保持最终状态
        flipAnimation.setFillAfter(true);
        mForkIconView.startAnimation(flipAnimation);

        for (int id : mClickViewId) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Type "1" marks this entry path to the teacher page. The ids and instrument names are the
        // same ones ReservationActivity uses with type "0".
        switch (v.getId()) {
            case R.id.kong_layout:
                intent = new Intent(getApplicationContext(), TeacherActivity.class);
                intent.putExtra("instrumentId", "3");
                intent.putExtra("type", "1");
                intent.putExtra("instrumentName", getString(R.string.reservation_item_kong_text));
                startActivity(intent);
                break;
            case R.id.drum_layout:
                intent = new Intent(getApplicationContext(), TeacherActivity.class);
                intent.putExtra("instrumentId", "2");
                intent.putExtra("type", "1");
                intent.putExtra("instrumentName", getString(R.string.reservation_item_drum_text));
                startActivity(intent);
                break;
            case R.id.guqin_layout:
                intent = new Intent(getApplicationContext(), TeacherActivity.class);
                intent.putExtra("instrumentId", "11");
                intent.putExtra("type", "1");
                intent.putExtra("instrumentName", getString(R.string.reservation_item_guqin_text));
                startActivity(intent);
                break;
            case R.id.guzheng_layout:
                intent = new Intent(getApplicationContext(), TeacherActivity.class);
                intent.putExtra("instrumentId", "1");
                intent.putExtra("type", "1");
                intent.putExtra("instrumentName", getString(R.string.reservation_item_guzheng_text));
                startActivity(intent);
                break;
            case R.id.fork_icon:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by TeacherActivity.goToCourse after a completed booking, so this menu does not stay
        // on the back stack.
        if(FragmentHome.needRefresh) {
            finish();
        }
    }

}

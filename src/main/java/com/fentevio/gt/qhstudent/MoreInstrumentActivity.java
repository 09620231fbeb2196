/*
 * Lists instruments fetched from StudentApi. Tapping one opens TeacherActivity filtered to that
 * instrument. The list and its adapter are created empty in onCreate before the request starts.
 * MoreInstrumentCallback receives this activity to handle the reply. Title button 0 closes the
 * screen.
 */
package com.fentevio.gt.qhstudent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentevio.gt.qhstudent.adapter.InstrumentAdapter;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.course.TeacherActivity;
import com.fentevio.gt.qhstudent.entity.QhInstrument;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MoreInstrumentActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, TitleClickListener {

    private CommonTitle titleBar;

    private ListView instrumentList;
    InstrumentAdapter adapter;
    /**
     * onCreate gives this same list object to the adapter, and onItemClick reads from it by row
     * position.
     */
    List<QhInstrument> instruments;

    private void loadInstruments() {
        MoreInstrumentCallback callback =  new MoreInstrumentCallback(this, this);
        StudentApi.getInstance().requestInstrumentList(getApplicationData(), callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_instrument);

        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.setOnTitleClickListener(this);

        instruments = new ArrayList<QhInstrument>();
        instrumentList = (ListView) findViewById(R.id.more_instrument_list);
        adapter = new InstrumentAdapter(this, instruments);

        instrumentList.setAdapter(adapter);
        instrumentList.setOnItemClickListener(this);
        // The fetch starts only after the adapter and click listener are attached to the ListView.
        loadInstruments();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row position indexes the instruments list directly, so row n opens
        // instruments.get(n).
        QhInstrument instrument = instruments.get(position);
        Intent intent = new Intent(this, TeacherActivity.class);
        // The numeric id is sent as a string through + "", matching the string ids FragmentHome
        // sends.
        intent.putExtra("instrumentId", instrument.getId() + "");
        intent.putExtra("type", "0");
        // The suffix "老师" means "teacher", so an instrument named 钢琴 shows as 钢琴老师.
        intent.putExtra("instrumentName",
                new StringBuilder().append(instrument.getName()).append("老师")
                        .toString());
        startActivity(intent);
    }

    @Override
    public void onTitleClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;

            // Title buttons other than index 0 are ignored.
            default:
                break;
        }
    }
}

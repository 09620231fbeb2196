/*
 * Shows the logged-in student's collected courses. Each onResume either requests the collect list
 * or, with no login, opens LoginActivity with request code 77 and closes this screen if that login
 * is cancelled. A tap opens CollectDetailActivity for the tapped entry; a long press opens a
 * confirm dialog whose button listeners hold this activity, the positive one also the row index.
 * removeCollect sends a cancel request for one collect id. The collects list is the one handed to
 * the adapter.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.course.CollectDetailActivity;
import com.fentevio.gt.qhstudent.entity.CollectInfo;
import com.fentevio.gt.qhstudent.profile.adapter.CollectListAdapter;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;

import java.util.ArrayList;
import java.util.List;

//我的收藏 
public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,TitleClickListener {
    ListView listView;
    CollectListAdapter adapter;
    /**
     * Created once in onCreate and shared with the adapter, so it must be changed in place, not
     * reassigned.
     */
    List<CollectInfo> collects;

    private CommonTitle titleBar;
    
    /**
     * Reads the id from the cached student info, so it must only run while logged in, which
     * onResume checks first.
     */
    final void loadCollects(){
        CollectListCallback callback = new CollectListCallback(this, this);
        StudentApi.getInstance().requestCollectList(this.getApplicationData(), 
        												this.getApplicationData().getmQhStudentInfo().getId(), 
        												callback);
    }
    
    final void removeCollect(int id){
    		CollectCancelCallback listener = new CollectCancelCallback(this,this);
    		StudentApi.getInstance().removeCollect(this.getApplicationData(), id, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int code, Intent data) {
        super.onActivityResult(requestCode, code, data);
        // Only a cancelled login (request 77) closes the screen; a successful one returns here and
        // the following onResume loads the list.
        if(code==RESULT_CANCELED&&requestCode==77){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_contact);
        
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        
        titleBar.setOnTitleClickListener(this);

        collects = new ArrayList<CollectInfo>();
        listView = (ListView) findViewById(R.id.confirm_contact_list);
        this.adapter = new CollectListAdapter(this,this.collects);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemLongClickListener(this);
        this.listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CollectDetailActivity.class);
        // Position indexes collects directly, which lines up because the adapter was built on that
        // same list.
        CollectInfo collect = collects.get(position);
        intent.putExtra("curriculumId", collect.getId());// 课程Id
        intent.putExtra("teacherid  ", collect.getTeacherId());// 教师Id
        intent.putExtra("instrumentName", collect.getInstrumentName());// 乐器名称
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int index,long id) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(this).builder().setTitle(getResources().getString(R.string.tip_collect_cancel)
        		).setMessage(getResources().getString(R.string.dialog_message_cancel));
        dialog.setNegativeButton(getResources().getString(R.string.cancel), 
                new CollectClickListener(this));
        dialog.setPositiveButton(getResources().getString(R.string.ok), 
                new CollectItemClickListener(this,index));
	     dialog.show();
         // Returning true consumes the long press, so the tap handler does not also open the
         // detail screen.
         return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLogin()){
            loadCollects();
        }
        else{
            startActivityForResult(new Intent(this, LoginActivity.class), 77);
        }
    }

    @Override
    public void onTitleClick(int index) {
        if(index == 0)
        {
            finish();
        }
    }
    
}

/*
 * Shows the profile tab, with a menu list below either an account header or a login prompt. When
 * logged in, the header shows the student's name, mobile and avatar; otherwise the login prompt
 * shows. onResume picks which one is visible from the hosting BaseFragmentActivity's login state
 * and fills the header from the student info in application data. Menu taps open whatever activity
 * MenuAdapter maps to the row. The header opens MyAccountActivity and the login button opens
 * LoginActivity.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.LoginActivity;
import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseFragment;
import com.fentevio.gt.qhstudent.base.BaseFragmentActivity;
import com.fentevio.gt.qhstudent.entity.QhStudentInfo;
import com.fentevio.gt.qhstudent.profile.adapter.MenuAdapter;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.util.ImageLoaderHelper;

public class FragmentProfile extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private RelativeLayout accountLayout;
	private View notLoginView;
	private TextView loginButton;
	private ListView menuList;
	private TextView nameView;
	private TextView mobileView;
	private ImageView avatarView;
	
	@Override 
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.account_button:
			startActivity(new Intent(getActivity(), MyAccountActivity.class));
			break;
		case R.id.login_button:
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		// Every view is looked up here, and onResume relies on these fields being set.
		View view = inflater.inflate(R.layout.fragment_profile, container, false);
		accountLayout = (RelativeLayout)view.findViewById(R.id.account_button);
		accountLayout.setOnClickListener(this);
		menuList = (ListView)view.findViewById(R.id.menu_list);
		menuList.setAdapter(new MenuAdapter(getActivity()));
		menuList.setOnItemClickListener(this);
		
		notLoginView = view.findViewById(R.id.not_login_view);
		loginButton = (TextView)view.findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		
		nameView = (TextView)view.findViewById(R.id.name);
		mobileView = (TextView)view.findViewById(R.id.mobile);
		avatarView = (ImageView)view.findViewById(R.id.avatar);
		return view;
	}
	
	@Override 
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		// MenuAdapter decides the target for each row; a null result means the row opens nothing.
		@SuppressWarnings("unchecked")
		Class<?> activityClass = 
				((MenuAdapter)menuList.getAdapter()).getTargetActivity(position);
		if (null != activityClass) {
			startActivity(new Intent(
					getActivity().getApplicationContext(), 
					activityClass));
		}
	}
	
	@Override 
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back from LoginActivity or MyAccountActivity shows
		// the current login state and header data.
		if (((BaseFragmentActivity)getActivity()).isLogin()) {
			accountLayout.setVisibility(View.VISIBLE);
			notLoginView.setVisibility(View.GONE);
			
			QhStudentInfo studentInfo = ((BaseFragmentActivity)getActivity()).getApplicationData().getmQhStudentInfo();
			// An empty name hides the name line rather than showing a blank one, while the mobile
			// is set in every case.
			if (!AppUtils.isNullOrEmpty(studentInfo.getName())) {
				nameView.setText(studentInfo.getName());
				nameView.setVisibility(View.VISIBLE);
			} else {
				nameView.setVisibility(View.GONE);
			}
			mobileView.setText(studentInfo.getMobile());
			String imageUrl = studentInfo.getIcon();
			// The avatar is loaded from the icon URL through ImageLoaderHelper.
			ImageLoaderHelper.displayImage(getActivity(), imageUrl, avatarView);
		} else {
			accountLayout.setVisibility(View.GONE);
			notLoginView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override 
	public void onStop() {
		super.onStop();
	}
}

/*
 * Shows and edits the logged-in student's avatar and name. Tapping the avatar row opens an action
 * sheet for camera or album, whose result returns through onActivityResult as 1002 or 1001. That
 * image goes to the system crop activity as 1003, and the cropped bitmap is saved to a temp file
 * and posted as multipart form data to ApiUrls.modifyPicUrl. On success the student info is
 * requested again, and any exception shows its text in a dialog. The progress dialog built in
 * onCreate is shown before the upload and cancelled on both paths.
 */
package com.fentevio.gt.qhstudent.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.net.MessageDialog;
import com.fentevio.gt.qhstudent.request.ApiUrls;
import com.fentevio.gt.qhstudent.request.StudentApi;
import com.fentevio.gt.qhstudent.util.AppUtils;
import com.fentevio.gt.qhstudent.util.ImageLoaderHelper;
import com.fentevio.gt.qhstudent.util.StoragePaths;
import com.fentevio.gt.qhstudent.widget.ActionSheetDialog;
import com.fentevio.gt.qhstudent.widget.CommonDialogBuilder;
import com.fentevio.gt.qhstudent.widget.CommonTitle;
import com.fentevio.gt.qhstudent.widget.TitleClickListener;
import com.fentevio.gt.qhstudent.widget.SheetItemColor;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener, TitleClickListener {

	private CommonTitle titleBar;
	private RelativeLayout photoLayout;
	private RelativeLayout nameLayout;
	
	/**
	 * Reads the icon URL and name from application data, so the screen shows whatever that data
	 * holds at the moment of the call.
	 */
	final void refreshInfo() {
		ImageView avatarView = (ImageView)findViewById(R.id.avatar);
		final String imageUrl = getApplicationData().getmQhStudentInfo().getIcon();
		ImageLoaderHelper.displayImage(MyAccountActivity.this, imageUrl, avatarView);
		TextView nameView = (TextView)findViewById(R.id.name);
		nameView.setText(getApplicationData().getmQhStudentInfo().getName());
	}
	
	/**
	 * Fixed when the activity is created. The camera branch of onActivityResult looks for a file
	 * with this name in StoragePaths.imagesDir, so the capture must write to that same name.
	 */
	String photoName = AppUtils.generateImageName(); 

	private String photoPath;
	
	private MessageDialog progressDialog;
	
	/**
	 * The bitmap is first written to a new file in the temp directory, with its path kept in
	 * photoPath, and that file is then streamed into the request body.
	 */
	private void uploadAvatar(Bitmap b) {
		AppUtils.createStorageDirs();
		photoPath = StoragePaths.tempDir + "/" + AppUtils.generateImageName();
		AppUtils.saveBitmap(b, photoPath);
		
		try {
			final String TWO_DASH = "--";
			final String NEW_LINE = "\r\n";
			final String BOUNDARY = "*****";  
            URL url = new URL(ApiUrls.modifyPicUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection(); 
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            // Each part below starts with -- plus this boundary and CRLF, then its headers, a
            // blank line and the body. Each body ends with CRLF, and the request ends with
            // --*****-- and CRLF.
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY); 
            DataOutputStream dos = new DataOutputStream(httpURLConnection.getOutputStream()); 
            dos.writeBytes(TWO_DASH + BOUNDARY + NEW_LINE); 
            dos.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"image.jpg\"" + NEW_LINE);  
            dos.writeBytes("Content-Type: image/jpeg" + NEW_LINE); 
            dos.writeBytes(NEW_LINE);  

            // Copies the saved file in 1024-byte chunks. read returns -1 at end of file, and a
            // short last read writes only length bytes.
            FileInputStream fileInputStream = new FileInputStream(photoPath);  
            byte[] buffer = new byte[1024];  
                
            int length = -1;  
            while ((length = fileInputStream.read(buffer)) != -1) {
                dos.write(buffer, 0, length);
            }
            
            dos.writeBytes(NEW_LINE);
            dos.writeBytes(TWO_DASH + BOUNDARY + NEW_LINE); 
            // The second part carries the student id from application data, as decimal text, under
            // the name studentId.
            dos.writeBytes("Content-Disposition: form-data; " + "name=\"studentId\"" + NEW_LINE); 
            dos.writeBytes(NEW_LINE);
            String id = String.valueOf(getApplicationData().getmQhStudentInfo().getId());
            dos.writeBytes(id);
            dos.writeBytes(NEW_LINE); 
            dos.writeBytes(TWO_DASH + BOUNDARY + TWO_DASH + NEW_LINE);  

            fileInputStream.close();  
                
            dos.flush();  
            // Getting the input stream completes the request and waits for the reply, so errors in
            // sending show up here as exceptions.
            InputStream is = httpURLConnection.getInputStream();
            
            int charTmp;  
            int ch;  
            char s;  
            StringBuffer sbu = new StringBuffer();  
            while ((ch = is.read()) != -1) {  
                charTmp = ch;  
                s = (char) charTmp;  
                sbu.append(s);  
            }
            
            dos.close();
            // The dialog is closed before updateAvatarInfo requests fresh student info through
            // MyAccountInfoCallback.
            progressDialog.cancel();
            updateAvatarInfo();
        } catch (Exception e) {  
        	progressDialog.cancel();
        	showErrorDialog(e.toString());
        }
	}
	
	private void showErrorDialog(String message) {
		CommonDialogBuilder builder = new CommonDialogBuilder(this).builder()
			.setTitle(getResources().getString(R.string.app_name))
			.setMessage(message);
		builder.setNegativeButton(getResources().getString(R.string.btn_cancel), new MyAccountEmptyClickListener(this));  
		builder.setPositiveButton(getResources().getString(R.string.btn_ok), new MyAccountPlaceholderClickListener(this));
		builder.show();  
	}
	
	private void showPhotoDialog() {
		new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
			.addSheetItem(getString(R.string.capture_avatar_title), SheetItemColor.Blue, new AvatarCaptureListener(this))
			.addSheetItem(getString(R.string.choose_from_photos), SheetItemColor.Blue, new PhotoAlbumListener(this))
			.show();
	}
	
	private void updateAvatarInfo() {
		MyAccountInfoCallback callback = new MyAccountInfoCallback(this, this);
		StudentApi.getInstance().requestStudentInfo(getApplicationData(), getApplicationData().getmQhStudentInfo().getId(), callback);
	}
	
	public void cropImage(Uri uri) {  
        // Asks the crop activity for a square 150x150 bitmap returned inline in the result extras,
        // which the 1003 branch reads back as data.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);   
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 150);   
        intent.putExtra("outputY", 150);  
        intent.putExtra("scale", true);  
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);  
        startActivityForResult(intent, 1003);
	} 
	
	@SuppressLint("HandlerLeak")
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Results other than RESULT_OK are ignored for all three request codes.
		if (Activity.RESULT_OK == resultCode) {
			if (1001 == requestCode) { // 图库
                if (intent != null && intent.getData() != null) {
                    cropImage(intent.getData());
                }
			} else if (1002 == requestCode) { // 相机
				File picture = new File(StoragePaths.imagesDir, photoName);
				if (picture != null && picture.exists()) {
                    cropImage(Uri.fromFile(picture));
                }
			} else if (1003 == requestCode) {
				// The progress dialog must be showing before uploadAvatar, which cancels it on
				// success and on failure.
				Bitmap bm = intent.getParcelableExtra("data");
				progressDialog.show();
				uploadAvatar(bm);
			}
		}
	}
	
	@Override 
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.name_button:
			startActivity(new Intent(this, ChangeNameActivity.class));
			break;
		case R.id.avatar_button:
			showPhotoDialog();
			break;
		default:
			break;
		}
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		titleBar = (CommonTitle)findViewById(R.id.title);
		titleBar.setOnTitleClickListener(this);
		photoLayout = (RelativeLayout)findViewById(R.id.avatar_button);
		photoLayout.setOnClickListener(this);
		nameLayout = (RelativeLayout)findViewById(R.id.name_button);
		nameLayout.setOnClickListener(this);
		
		// Must be set before any upload, since onActivityResult shows this dialog and uploadAvatar
		// cancels it.
		progressDialog = getProgressDialog();
	}
	
	@Override 
	public void onTitleClick(int index) {
		if (index == 0) {
			finish();
		}
	}
	
	@Override 
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so the screen follows the current application data, for example
		// after coming back from ChangeNameActivity.
		if (super.isLogin()) {
		    refreshInfo();
		}
	}
}

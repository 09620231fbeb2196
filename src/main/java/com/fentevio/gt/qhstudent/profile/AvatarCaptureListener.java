/*
 * Menu item handler that opens the camera app with the image capture action and asks it to save
 * the photo as the account activity's photoName inside the images directory; the chosen index is
 * ignored.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fentevio.gt.qhstudent.util.StoragePaths;
import com.fentevio.gt.qhstudent.widget.OnItemClickListener;

import java.io.File;

/**
 * Starts the camera to take a photo for my account
 *
 */
class AvatarCaptureListener implements OnItemClickListener {
	final MyAccountActivity activity;
	
	AvatarCaptureListener(MyAccountActivity activity){
		this.activity = activity;
	}

    @Override
    public void onItemSelected(int index) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File cacheFile = new File(StoragePaths.imagesDir, activity.photoName);
            if (cacheFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cacheFile));
                // The account activity sees request code 1002 in onActivityResult when this
                // capture returns.
                activity.startActivityForResult(intent, 1002);
            }
    }
}

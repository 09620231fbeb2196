/*
 * Menu item handler that opens a picker for any image in external storage, for the avatar on my
 * account.
 */
package com.fentevio.gt.qhstudent.profile;

import android.content.Intent;
import android.provider.MediaStore;

import com.fentevio.gt.qhstudent.widget.OnItemClickListener;

/**
 * Opens the photo album to pick an avatar for my account
 *
 */
class PhotoAlbumListener implements OnItemClickListener {
	final MyAccountActivity activity;
	
	PhotoAlbumListener(MyAccountActivity activity){
		this.activity = activity;
	}

    @Override
    public void onItemSelected(int index) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // 1001 is the request code that the picked image comes back under in the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1001);
    }
}

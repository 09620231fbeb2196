/*
 * Stand-in for the image loader's ImageLoadingListener under the obfuscated name the app uses
 * (a_2); only the load-complete call the app overrides.
 */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** onLoadingComplete */
    void a(String imageUri, View view, Bitmap loadedImage);
}

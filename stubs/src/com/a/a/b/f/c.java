/*
 * Stand-in for the image loader's SimpleImageLoadingListener under the obfuscated name the app
 * extends (c): does nothing until overridden.
 */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c implements a_2 {
    /** onLoadingComplete */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}

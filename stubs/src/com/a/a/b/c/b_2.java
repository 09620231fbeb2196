/*
 * Stand-in for the image loader's FadeInBitmapDisplayer under the obfuscated name the app calls
 * (b_2); hands on to universal-image-loader 1.9.5.
 */
package com.a.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 {
    /** animate */
    public static void a(View imageView, int durationMillis) {
        FadeInBitmapDisplayer.animate(imageView, durationMillis);
    }
}

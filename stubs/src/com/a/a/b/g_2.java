/*
 * Stand-in for the image loader's ImageLoader under the obfuscated name the app calls
 * (g_2); hands on to universal-image-loader 1.9.5.
 */
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 {
    private static g_2 instance;
    private final ImageLoader loader = ImageLoader.getInstance();

    /** getInstance */
    public static synchronized g_2 a() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** init */
    public void a(h configuration) {
        loader.init(configuration.configuration);
    }

    /** displayImage: the listener's a(String, View, Bitmap) is called on load complete. */
    public void a(String uri, ImageView imageView, d_2 options, final com.a.a.b.f.a_2 listener) {
        loader.displayImage(uri, imageView, options.options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.a(imageUri, view, loadedImage);
                }
            }
        });
    }
}

package com.fentevio.gt.qhstudent.util;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.h;
import com.fentevio.gt.qhstudent.R;

/**
 * Used through one static instance created on the first display call. The context from that first
 * call is the one kept.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance = null;
    private d_2 displayImageOptions;
    private g_2 imageLoader;

    public ImageLoaderHelper(Context context) {
        imageLoader = g_2.a();
        imageLoader.a(h.a(context));
        displayImageOptions =
                new f_2().a(R.drawable.share_default_image)
                        .b(R.drawable.share_default_image)
                        .c(R.drawable.share_default_image)
                        .a(true)
                        .b(true)
                        .c(true)
                        .a();
        // The static methods pass instance.listener, so it must be set before the constructor
        // returns.
        listener = new ImageDisplayListener(ImageLoaderHelper.this);
    }

    public static void displayImage(Context context, String uri, ImageView imageView) {

        if (instance == null)
            instance = new ImageLoaderHelper(context);
        // Options are rebuilt on every call. displayImageAlt differs only in using headpt for all
        // three drawables.
        d_2 displayImageOptions = new f_2().a(R.drawable.share_default_image)
                .b(R.drawable.share_default_image)
                .c(R.drawable.share_default_image)
                .a(true)
                .b(true)
                .c(true)
                .a();
        // All calls share one listener, so its record of shown URIs covers both display methods.
        instance.imageLoader.a(uri, imageView, displayImageOptions, instance.listener);
    }

    public static void displayImageAlt(Context context, String uri, ImageView imageView) {

        if (instance == null)
            instance = new ImageLoaderHelper(context);
        d_2 displayImageOptions = new f_2().a(R.drawable.headpt)
                .b(R.drawable.headpt)
                .c(R.drawable.headpt)
                .a(true)
                .b(true)
                .c(true)
                .a();
        instance.imageLoader.a(uri, imageView, displayImageOptions, instance.listener);
    }

    private com.a.a.b.f.a_2 listener;
}

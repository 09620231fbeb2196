/*
 * Displays images by URI in ImageViews through the Universal Image Loader singleton. The first
 * call to either static method creates one shared helper with that call's context, which
 * initializes the loader with its default configuration; later calls reuse it and ignore their
 * context. Each call builds options with placeholders for loading, empty URI and failure, plus
 * memory and disk caching and EXIF orientation. It also passes the shared ImageDisplayListener, so
 * an image fades in only the first time its URI is shown.
 */
package com.fentevio.gt.qhstudent.util;

import android.content.Context;
import android.widget.ImageView;

import com.fentevio.gt.qhstudent.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

    private static ImageLoaderHelper instance = null;
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;

    public ImageLoaderHelper(Context context) {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        displayImageOptions =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.share_default_image)
                        .showImageForEmptyUri(R.drawable.share_default_image)
                        .showImageOnFail(R.drawable.share_default_image)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .build();
        listener = new ImageDisplayListener(ImageLoaderHelper.this);
    }

    public static void displayImage(Context context, String uri, ImageView imageView) {

        if (instance == null)
            instance = new ImageLoaderHelper(context);
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.share_default_image)
                .showImageForEmptyUri(R.drawable.share_default_image)
                .showImageOnFail(R.drawable.share_default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        instance.imageLoader.displayImage(uri, imageView, displayImageOptions, instance.listener);
    }

    /**
     * Same as displayImage, but uses the headpt drawable for the loading, empty-URI and failure
     * images.
     */
    public static void displayImageAlt(Context context, String uri, ImageView imageView) {

        if (instance == null)
            instance = new ImageLoaderHelper(context);
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.headpt)
                .showImageForEmptyUri(R.drawable.headpt)
                .showImageOnFail(R.drawable.headpt)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        instance.imageLoader.displayImage(uri, imageView, displayImageOptions, instance.listener);
    }

    /**
     * Created once in the constructor and reused for every load, so both display methods share its
     * record of shown URIs.
     */
    private ImageLoadingListener listener;
}

/*
 * Image-loading listener that fades an image in for 500 ms the first time its URI is shown and
 * skips the fade afterwards. Shown URIs are kept in a synchronized list, and ImageLoaderHelper
 * shares one listener across all its loads.
 */
package com.fentevio.gt.qhstudent.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageDisplayListener extends SimpleImageLoadingListener {
    final ImageLoaderHelper helper;

    public ImageDisplayListener(ImageLoaderHelper helper) {
        this.helper = helper;
    }

    public final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

    // Fades the image in only the first time a given URI is shown
    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        // A null bitmap is neither animated nor recorded, so that URI can still fade in on a later
        // load.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUrls.contains(uri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUrls.add(uri);
            }
        }
    }

}

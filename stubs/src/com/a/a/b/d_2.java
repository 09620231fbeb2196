/*
 * Stand-in for the image loader's DisplayImageOptions under the obfuscated name the app uses
 * (d_2); wraps universal-image-loader 1.9.5's options.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}

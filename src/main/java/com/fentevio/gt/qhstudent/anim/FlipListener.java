/*
 * Callback that receives FlipAnimation's interpolated time on every animation frame.
 */
package com.fentevio.gt.qhstudent.anim;

public interface FlipListener {
	void onProgress(float progress);
}

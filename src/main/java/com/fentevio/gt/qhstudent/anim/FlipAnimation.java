/*
 * Rotates a view about the Y axis around a fixed pivot over 800 ms, using a Camera to give depth.
 * On each frame it first reports the progress to the listener, when one is set, and then builds
 * the transformation matrix. The Camera is created in initialize, which the animation framework
 * calls before applyTransformation.
 */
package com.fentevio.gt.qhstudent.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private Camera camera;
    private final float pivotX;
    private final float pivotY;
    private final boolean reverse;
    private FlipListener listener;

    public FlipAnimation(float pivotX, float pivotY, boolean needReverse) {
      this.pivotX = pivotX;
      this.pivotY = pivotY;
      this.reverse = needReverse;
      setDuration(800L);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
    	if (listener != null) {
    		listener.onProgress(interpolatedTime);
    	}
      float startAngle,endAngle;
      if(reverse)
      {
          startAngle= 0;
          endAngle = 180;
      }
      else if(!reverse)
      {
    	  startAngle= 360;
    	  endAngle = 180;
      }
      else
      {
          startAngle = 0;
          endAngle = 0;
      }

      // With reverse set, the angle goes from 0 to 180; otherwise it goes from 360 to 180. Past
      // the halfway point 180 is subtracted, so at 0.75 the reverse case gives 135-180=-45 and the
      // other case gives 225-180=45.
      float degrees= startAngle + ((endAngle - startAngle) * interpolatedTime);
      float realDegree=degrees;
      if (interpolatedTime > 0.5f) {
        realDegree=degrees-180;
      }
      // The depth peaks at the midpoint, where it is 0.5*310=155, and falls to 0 at both ends.
      float zPosition= (0.5f-Math.abs(interpolatedTime-0.5f))*310.0f;
      Matrix matrix = t.getMatrix();
      camera.save();
      camera.translate(0.0f, 0.0f, zPosition);
      camera.rotateY(realDegree);
      camera.getMatrix(matrix);
      camera.restore();
      // Shifting to the pivot before the rotation and back after it makes the view turn around
      // (pivotX, pivotY) instead of around its origin.
      matrix.preTranslate(-pivotX, -pivotY);
      matrix.postTranslate(pivotX, pivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      camera = new Camera();
    }
}

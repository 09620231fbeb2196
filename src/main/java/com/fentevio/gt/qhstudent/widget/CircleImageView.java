/*
 * Draws its drawable as a centered circular image with up to two optional rings around it. The
 * ring width and colors come from the circleimageview XML attributes, and a color left at the
 * opaque white default counts as unset. onDraw copies or renders the drawable into a bitmap and
 * works out the radius from the smaller view side minus the space the rings need. It then draws
 * the rings, asks cropToCircle for a circular bitmap twice that radius wide, and paints it
 * centered.
 */
package com.fentevio.gt.qhstudent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fentevio.gt.qhstudent.R;

/**
 * 一个可以显示圆形图片的ImageView
 */
public class CircleImageView extends ImageView {
  private Context context;
  private int borderWidth = 0;
  /**
   * Sentinel default for the color attributes; a color set explicitly to opaque white is treated
   * the same as one that is not set.
   */
  private int unsetColor = 0xffffffff;
  private int outerColor = 0;
  private int innerColor = 0;
  private int viewWidth = 0;
  private int viewHeight = 0;

  public CircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setCustomAttributes(attrs);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    setCustomAttributes(attrs);
  }

  /**
   * No attributes are read here, so both colors stay 0 rather than unsetColor; onDraw then takes
   * the two-ring branch and strokes both rings in the fully transparent color 0.
   */
  public CircleImageView(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * 画圆环
   */
  private void drawRing(Canvas canvas, int paddingSize, int ringColor) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    paint.setColor(ringColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);// 画笔宽度
    // The stroke is centered on the given radius, with half of borderWidth inside it and half
    // outside, which is why callers add borderWidth / 2.
    canvas.drawCircle(viewWidth / 2, viewHeight / 2, paddingSize, paint);
  }

  private void setCustomAttributes(AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);
    // borderWidth defaults to 0 pixels when the attribute is absent, and both colors default to
    // unsetColor.
    borderWidth = a.getDimensionPixelSize(R.styleable.circleimageview_borderWidth, 0);
    outerColor = a.getColor(R.styleable.circleimageview_outerColor, unsetColor);
    innerColor = a.getColor(R.styleable.circleimageview_innerColor, unsetColor);
    a.recycle();
  }

  /**
   * 裁剪成圆形图片
   */
  public Bitmap cropToCircle(Bitmap bitmap, int padding) {
    // padding is the target radius, so the output is a square with side 2 * padding; it must be
    // positive, because Bitmap.createScaledBitmap rejects a size of zero or less.
    int h = padding * 2;
    int w = h;
    int x = bitmap.getWidth();
    int y = bitmap.getHeight();

    Bitmap tempBitmap;
    // The longer side is trimmed equally from both ends to get a centered square; for example, a
    // 100x160 bitmap yields the 100x100 region starting at y = 30.
    if (y > x) {
      tempBitmap = Bitmap.createBitmap(bitmap, 0, (y - x) / 2, x, x);
    } else if (y < x) {
      tempBitmap = Bitmap.createBitmap(bitmap, (x - y) / 2, 0, y, y);
    } else {
      tempBitmap = bitmap;
    }

    Bitmap scaledBitmap;
    // Scaling is skipped when the square already has the target size.
    if (tempBitmap.getWidth() == w && tempBitmap.getHeight() == h) {
      scaledBitmap = tempBitmap;
    } else {
      scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, w, h, true);
    }
    Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    // The output starts fully transparent, and the filled circle becomes a mask: with SRC_IN,
    // bitmap pixels are kept only where the circle was drawn.
    canvas.drawARGB(0, 0, 0, 0);
    canvas.drawCircle(scaledBitmap.getWidth() / 2, scaledBitmap.getHeight() / 2, scaledBitmap.getWidth() / 2, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    canvas.drawBitmap(scaledBitmap, rect, rect, paint);
    // The input bitmap is recycled here, so callers must pass a bitmap they no longer need.
    bitmap.recycle();
    tempBitmap.recycle();
    scaledBitmap.recycle();
    return output;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // super.onDraw is never called, so this method replaces ImageView's normal drawing.
    Drawable drawable = getDrawable();

    // Nothing is drawn without a drawable, and nine-patch drawables are skipped too.
    if (null == drawable) {
      return;
    }

    if (drawable instanceof NinePatchDrawable) {
      return;
    }

    if (getWidth() == 0 || getHeight() == 0) {
      return;
    }

    measure(0, 0);

    if (drawable.getClass() == NinePatchDrawable.class) {
      return;
    }

    Bitmap bitmap;
    if (drawable instanceof BitmapDrawable) {
      // A mutable copy is used because cropToCircle recycles the bitmap it receives, and that must
      // not be the drawable's own bitmap.
      bitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
    } else {
      // Shape, vector and colour drawables are drawn onto a bitmap of the view's size first.
      bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      drawable.setBounds(0, 0, getWidth(), getHeight());
      drawable.draw(new Canvas(bitmap));
    }

    // Read on every draw, so a resized view draws its circle at the new size.
    viewWidth = getWidth();
    viewHeight = getHeight();

    int radius = 0;
    if (innerColor != unsetColor && outerColor != unsetColor) {
      // Example with a 200x300 view and borderWidth 10: radius = 100 - 20 = 80, the inner ring at
      // 85 covers 80..90, and the outer ring at 95 covers 90..100, touching the image and the view
      // edge.
      radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - (borderWidth * 2);
      drawRing(canvas, radius + borderWidth / 2, innerColor);
      drawRing(canvas, radius + borderWidth + borderWidth / 2, outerColor);
    } else if (innerColor != unsetColor && outerColor == unsetColor) {
      // With one ring, the same example gives radius = 100 - 10 = 90, and the ring at 95 covers
      // 90..100.
      radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
      drawRing(canvas, radius + borderWidth / 2, innerColor);
    } else if (innerColor == unsetColor && outerColor != unsetColor) {
      radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
      drawRing(canvas, radius + borderWidth / 2, outerColor);
    } else {
      radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
    }

    Bitmap output = cropToCircle(bitmap, radius);
    // The circle's top-left corner sits one radius up and left of the view center.
    canvas.drawBitmap(output, viewWidth / 2 - radius, viewHeight / 2 - radius, null);

  }

}

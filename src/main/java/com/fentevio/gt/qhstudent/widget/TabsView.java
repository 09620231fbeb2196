/*
 * A two-tab header with a sliding cursor image, built from tabs_layout and the tabs_view title
 * attributes. The constructor positions the cursor first and then wires the tabs. Tab 0 starts
 * with the selected color and tab 1 with the unselected color. Each tab click goes to a
 * TabClickListener that carries that tab's index.
 */
package com.fentevio.gt.qhstudent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;

public class TabsView extends LinearLayout {

  TextView tab1;
  TextView tab2;
  ImageView cursor;
  ViewPager viewPager;
  /**
   * Starts at 0, matching setupTabs, which colors tab1 as selected.
   */
  int currentPage = 0;
  int selectedColor;
  int unselectedColor;
  private String tabTitle1;
  private String tabTitle2;
  private int cursorOffset = 0;
  private int cursorWidth;
  private Context context;

  public TabsView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.context = context;

    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.tabs_view);
    this.tabTitle1 = typedArray.getString(R.styleable.tabs_view_tabTitle1);
    this.tabTitle2 = typedArray.getString(R.styleable.tabs_view_tabTitle2);
    selectedColor = getResources().getColor(R.color.orange);
    unselectedColor = getResources().getColor(R.color.gray_light);

    LayoutInflater.from(context).inflate(R.layout.tabs_layout, this, true);

    setupCursor();
    setupTabs();

    typedArray.recycle();
  }

  /**
   * 获取标签文字
   */
  private void setupTabs() {
    this.tab1 = ((TextView) findViewById(R.id.tab1));
    this.tab2 = ((TextView) findViewById(R.id.tab2));
    this.tab1.setTextColor(selectedColor);
    this.tab2.setTextColor(unselectedColor);
    this.tab1.setText(this.tabTitle1);
    this.tab2.setText(this.tabTitle2);

    tab1.setOnClickListener(new TabClickListener(this, 0));
    tab2.setOnClickListener(new TabClickListener(this, 1));
  }

  /**
   * 初始化指示条
   */
  private void setupCursor() {
    cursor = ((ImageView) findViewById(R.id.cursor));
    // The image is decoded only to read its width, which sets the cursor's size in the offset
    // calculation.
    cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_left_on).getWidth();
    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    // Centers the cursor within the first half of the screen; for example, a width of 1080 and a
    // 120-pixel image give (540 - 120) / 2 = 210 pixels.
    cursorOffset = ((metrics.widthPixels / 2 - cursorWidth) / 2);
    Matrix matrix = new Matrix();
    matrix.postTranslate(cursorOffset, 0);
    // An image matrix takes effect only when the ImageView's scale type is MATRIX.
    cursor.setImageMatrix(matrix);
  }

}

/*
 * A title bar with title text and optional left and right buttons, configured from the
 * common_title XML attributes in the two-argument constructor. Button clicks go to a
 * TitleClickListener held through a WeakReference, as 0 for the left button and 1 for the right.
 * If no listener was set, or it has been garbage-collected, clicks do nothing. The setters change
 * the inflated views afterwards.
 */
package com.fentevio.gt.qhstudent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;

import java.lang.ref.WeakReference;

public class CommonTitle extends RelativeLayout implements View.OnClickListener {
  /**
   * Held weakly, so the caller must keep its own strong reference; otherwise clicks stop being
   * delivered once the listener is collected.
   */
  private WeakReference<TitleClickListener> listener;
  private int titleTextSize;
  private int sideTextSize;
  private int leftBackgroundRes;
  private int rightBackgroundRes;
  private String titleText;
  private String leftTextValue;
  private String rightTextValue;
  private boolean leftVisible;
  private boolean rightVisible;
  private TextView titleView;
  private View leftButton;
  private TextView leftText;
  private View rightButton;
  private TextView rightText;

  public CommonTitle(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // 获取自定义属性和默认值
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.common_title);
    // Sizes are read as plain integers and passed to setTextSize, which treats them as scaled
    // pixels; the defaults are 22 for the title and 16 for the side texts.
    this.titleTextSize = typedArray.getInt(R.styleable.common_title_titleSize, 22);
    this.sideTextSize = typedArray.getInt(R.styleable.common_title_sideTextSize, 16);
    // -1 means no background, and only positive resource ids are applied below.
    this.leftBackgroundRes = typedArray.getResourceId(R.styleable.common_title_leftBackground, -1);
    this.rightBackgroundRes = typedArray.getResourceId(R.styleable.common_title_rightBackground, -1);
    this.titleText = typedArray.getString(R.styleable.common_title_titleText);
    this.leftTextValue = typedArray.getString(R.styleable.common_title_leftText);
    this.rightTextValue = typedArray.getString(R.styleable.common_title_rightText);
    this.leftVisible = typedArray.getBoolean(R.styleable.common_title_leftVisible, true);
    this.rightVisible = typedArray.getBoolean(R.styleable.common_title_rightVisible, true);

    LayoutInflater.from(context).inflate(R.layout.common_title_layout, this, true);

    titleView = ((TextView) findViewById(R.id.title_text));
    titleView.setTextSize(this.titleTextSize);
    titleView.setText(this.titleText);

    leftButton = findViewById(R.id.title_left_button);
    // Hidden buttons use INVISIBLE rather than GONE, so they still take up their layout space.
    leftButton.setVisibility(this.leftVisible ? View.VISIBLE : View.INVISIBLE);
    leftText = ((TextView) findViewById(R.id.title_left));
    // Text, size and background are applied only to a visible side, and a missing text becomes an
    // empty string.
    if (this.leftVisible) {
      String text = this.leftTextValue != null ? this.leftTextValue : "";
      leftText.setText(text);
      leftText.setTextSize(this.sideTextSize);
      if (this.leftBackgroundRes > 0) {
        leftText.setBackgroundResource(this.leftBackgroundRes);
      }
    }

    rightButton = findViewById(R.id.title_right_button);
    rightButton.setVisibility(this.rightVisible ? View.VISIBLE : View.INVISIBLE);
    rightText = ((TextView) findViewById(R.id.title_right));
    if (this.rightVisible) {
      String text = this.rightTextValue != null ? this.rightTextValue : "";
      rightText.setText(text);
      rightText.setTextSize(this.sideTextSize);
      if (this.rightBackgroundRes > 0) {
        rightText.setBackgroundResource(this.rightBackgroundRes);
      }
    }

    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    typedArray.recycle();
  }

  /**
   * Nothing is inflated here, so titleView, leftText and rightText stay null; the setters below
   * need the views created by the two-argument constructor.
   */
  public CommonTitle(Context context) {
    super(context);
  }

  public void onClick(View v) {
    // listener is null until setOnTitleClickListener runs, and get() returns null once the
    // referent is collected; in either case the click is ignored.
    if (listener != null && listener.get() != null) {
      if (R.id.title_left_button == v.getId()) {// 点击了左边按钮
        listener.get().onTitleClick(0);
      } else if (R.id.title_right_button == v.getId()) {// 点击右边按钮
        listener.get().onTitleClick(1);
      }
    }
  }

  /**
   * id is a string resource id, not literal text.
   */
  public void setLeftText(int id) {
    leftText.setText(id);
  }

  public void setOnTitleClickListener(TitleClickListener titleClickListener) {
    listener = new WeakReference<TitleClickListener>(titleClickListener);
  }

  public void setRightText(int id) {
    rightText.setText(id);
  }

  /**
   * Changes only the right text view; the right button container keeps its own visibility.
   */
  public void setRightVisibility(int visibility) {
    rightText.setVisibility(visibility);
  }

  public void setTitleText(int id) {
    titleView.setText(id);
  }

  public void setTitleText(String titleText) {
    titleView.setText(titleText);
  }
}

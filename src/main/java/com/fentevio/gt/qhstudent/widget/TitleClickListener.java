package com.fentevio.gt.qhstudent.widget;

/**
 * 标题栏按钮点击监听：index 0 左边按钮，1 右边按钮
 */
public interface TitleClickListener {
  void onTitleClick(int index);
}

/*
 * Callback for a chosen action sheet row; position is the row's 1-based index.
 */
package com.fentevio.gt.qhstudent.widget;

/**
 * 菜单项点击监听
 *
 */
public interface OnItemClickListener {
  void onItemSelected(int position);
}

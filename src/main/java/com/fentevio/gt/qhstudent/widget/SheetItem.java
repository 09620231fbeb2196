/*
 * A plain holder for one ActionSheetDialog row. Its fields are package-private and mutable, and
 * sheet points back to the owning dialog.
 */
package com.fentevio.gt.qhstudent.widget;

/**
 * 菜单项：文字、颜色和点击监听
 */
class SheetItem {
  final ActionSheetDialog sheet;
  String name;
  SheetItemColor color;
  OnItemClickListener listener;

  SheetItem(ActionSheetDialog sheet, String name, SheetItemColor color, OnItemClickListener listener) {
    this.sheet = sheet;
    this.name = name;
    this.color = color;
    this.listener = listener;
  }
}

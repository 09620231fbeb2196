/*
 * Has one constant, Blue, whose color is kept as a "#RRGGBB" hex string.
 */
package com.fentevio.gt.qhstudent.widget;

/**
 * 菜单项文字颜色
 */
public enum SheetItemColor {
  Blue("#037BFF");

  private String colorString;

  SheetItemColor(String colorString) {
    this.colorString = colorString;
  }

  public String getColorString() {
    return colorString;
  }
}

package com.fentevio.gt.qhstudent.widget;

/**
 * The name six profile screens implement; the same listener CommonTitle takes.
 */
public interface OnTitleClickListener extends TitleClickListener {
}

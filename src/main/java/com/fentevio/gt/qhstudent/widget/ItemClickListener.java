/*
 * Per-row click handler for the action sheet: it passes the row's position to the item's listener,
 * then dismisses the sheet's dialog.
 */
package com.fentevio.gt.qhstudent.widget;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
  private final OnItemClickListener listener;
  /**
   * The row's 1-based index, as numbered in ActionSheetDialog.addItemViews.
   */
  private final int position;
  final ActionSheetDialog sheet;

  ItemClickListener(ActionSheetDialog sheet, OnItemClickListener listener, int position) {
    this.sheet = sheet;
    this.listener = listener;
    this.position = position;
  }

  public void onClick(View v) {
    this.listener.onItemSelected(this.position);
    this.sheet.dialog.dismiss();
  }
}

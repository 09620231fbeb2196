/*
 * Builds an action sheet dialog. builder() inflates the layout and creates the Dialog,
 * addSheetItem() queues items, and show() turns the queued items into text rows before showing the
 * dialog. builder() must run before setCancelable, setCanceledOnTouchOutside or show, because
 * those use the dialog and views it creates. Each row gets an ItemClickListener that reports the
 * row's 1-based position and then dismisses the dialog; the cancel button only dismisses it.
 */
package com.fentevio.gt.qhstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框
 *
 */
public class ActionSheetDialog {

  /**
   * Package-visible so that CancelClickListener and ItemClickListener can dismiss it.
   */
  Dialog dialog;
  private TextView titleView;
  private TextView cancelButton;
  private LinearLayout itemsLayout;
  private List<SheetItem> items;
  private ScrollView scrollView;
  private Context context;
  /**
   * When true, rows use only the middle and bottom backgrounds with no top one, and a single row
   * uses the bottom background.
   */
  private boolean roundCorners = false;
  private Display display;

  public ActionSheetDialog(Context context) {
    this.context = context;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = windowManager.getDefaultDisplay();
  }

  private void addItemViews() {
    // With no items, nothing is added or cleared, so any earlier rows stay in the layout.
    if (this.items == null || this.items.size() <= 0) {
      return;
    }

    // show() may run more than once; the items are laid out afresh each time.
    this.itemsLayout.removeAllViews();
    int itemCount = this.items.size();
    // Seven or more items cap the scroll area at half the display height so the rows scroll
    // instead of growing the sheet.
    if (itemCount >= 7) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.scrollView.getLayoutParams();
      params.height = (this.display.getHeight() / 2);
      this.scrollView.setLayoutParams(params);
    }

    // index is 1-based, and this number is what the item listener receives; for example, the third
    // item reports 3.
    for (int index = 1; index <= itemCount; index++) {
      SheetItem actionSheetItem = this.items.get(index - 1);
      String itemText = actionSheetItem.name;
      SheetItemColor style = actionSheetItem.color;
      OnItemClickListener onItemClickListener = actionSheetItem.listener;

      TextView textView = new TextView(context);
      textView.setText(itemText);
      textView.setTextSize(18.0F);
      textView.setGravity(17);
      // Without rounded corners, three items get the top, middle and bottom backgrounds in order,
      // and a lone item gets the single background.
      if (itemCount == 1) {
        if (roundCorners) {
          textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        } else {
          textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
        }
      } else {
        if (roundCorners) {
          if (index >= 1 && index < itemCount) {
            textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
          } else {
            textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
          }
        } else if (index == 1) {
          textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
        } else if (index < itemCount) {
          textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
        } else {
          textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        }
      }

      // Items added with a null color fall back to the blue color string.
      if (style == null) {
        textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getColorString()));
      } else {
        textView.setTextColor(Color.parseColor(style.getColorString()));
      }

      float scale = context.getResources().getDisplayMetrics().density;
      // Converts 45dp to pixels with rounding; at density 2.0 this gives (int)(90.5) = 90 pixels.
      int height = (int) (45.0F * scale + 0.5F);

      textView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));

      textView.setOnClickListener(new ItemClickListener(this, onItemClickListener, index));

      this.itemsLayout.addView(textView);
    }
  }

  public ActionSheetDialog builder() {
    // 获取自定义Dialog布局
    View view = LayoutInflater.from(this.context).inflate(R.layout.actionsheet_dialog, null);
    // A minimum width equal to the display width stretches the sheet across the screen.
    view.setMinimumWidth(this.display.getWidth());

    // 获取自定义Dialog布局中的控件
    this.scrollView = ((ScrollView) view.findViewById(R.id.sLayout_content));
    this.itemsLayout = ((LinearLayout) view.findViewById(R.id.lLayout_content));
    this.titleView = ((TextView) view.findViewById(R.id.sheet_title_txv));
    this.cancelButton = ((TextView) view.findViewById(R.id.sheet_cancel_btn));

    // 定义Dialog布局和参数
    this.dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);

    this.cancelButton.setOnClickListener(new CancelClickListener(this));

    // 设置Dialog内容和位置
    this.dialog.setContentView(view);
    Window window = this.dialog.getWindow();
    window.setGravity(83);
    WindowManager.LayoutParams lp = window.getAttributes();
    // Offsets of zero place the window exactly where its gravity puts it.
    lp.x = 0;
    lp.y = 0;
    window.setAttributes(lp);

    return this;
  }

  /**
   * 添加菜单项
   */
  public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnItemClickListener
      listener) {
    // The list is created on the first add, so a sheet that never had items leaves it null.
    if (this.items == null) {
      this.items = new ArrayList<SheetItem>();
    }
    this.items.add(new SheetItem(this, strItem, color, listener));
    return this;
  }

  /**
   * 设置Dialog是否可取消
   */
  public ActionSheetDialog setCancelable(boolean cancelable) {
    this.dialog.setCancelable(cancelable);
    return this;
  }

  /**
   * 设置点击外部区域是否取消对话框
   */
  public ActionSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    this.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    return this;
  }

  /**
   * 添加菜单项并显示对话框
   */
  public void show() {
    // Items must be added before this call, because addItemViews reads the list at this point.
    addItemViews();
    this.dialog.show();
  }

}

/*
 * Holds the four text views of one profile row, plus the RechargeRecordAdapter passed in when it
 * is constructed.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.widget.TextView;

class ProfileViewHolder {
  public TextView classView;
  public TextView genderView;
  public TextView nameView;
  public TextView schoolView;
  final RechargeRecordAdapter adapter;

  ProfileViewHolder(RechargeRecordAdapter adapter) {
    this.adapter = adapter;
  }
}

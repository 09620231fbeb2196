package com.fentevio.gt.qhstudent.profile.adapter;

import android.widget.TextView;

class ProfileViewHolder {
  public TextView classView;
  public TextView genderView;
  public TextView nameView;
  public TextView schoolView;
  final ProfileAdapter adapter;

  ProfileViewHolder(ProfileAdapter adapter) {
    this.adapter = adapter;
  }
}

/*
 * Replaces the contents of MoreInstrumentActivity's instrument list with the loaded result and
 * notifies the adapter. The existing list is cleared and refilled rather than reassigned, so any
 * reference the adapter holds stays valid.
 */
package com.fentevio.gt.qhstudent;

import com.fentevio.gt.qhstudent.base.BaseActivity;
import com.fentevio.gt.qhstudent.entity.QhInstrument;
import com.fentevio.gt.qhstudent.net.ResultCallback;

import java.util.List;

/**
 * 更多Instrument的回调
 */
class MoreInstrumentCallback extends ResultCallback {
	final MoreInstrumentActivity activity;

	MoreInstrumentCallback(MoreInstrumentActivity activity, BaseActivity base) {
		super(base);
		this.activity = activity;
	}

	public void onInstrumentsLoaded(List<QhInstrument> instruments) {
		activity.instruments.clear();
		activity.instruments.addAll(instruments);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Object o) {
		onInstrumentsLoaded((List) o);
	}
}

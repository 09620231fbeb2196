/*
 * Backs a ListView with QhInstrument entries, showing each instrument's name in a row inflated
 * from list_item_instrument_name. A new row gets an InstrumentViewHolder stored as its view tag,
 * and a recycled row reuses that holder. As a result, the name TextView is looked up once per
 * inflated row.
 */
package com.fentevio.gt.qhstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.entity.QhInstrument;

import java.util.List;

public class InstrumentAdapter extends BaseAdapter {

	private Context context;
	private List<QhInstrument> instruments;
	
	public InstrumentAdapter(Context context, List<QhInstrument> instruments) {
		this.context = context;
		this.instruments = instruments;
	}
	
	@Override
	public int getCount() {
		return instruments.size();
	}

	@Override
	public Object getItem(int position) {
		return instruments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InstrumentViewHolder holder = null;
		// A null convertView means there is no row to recycle. The row is inflated without being
		// attached to the parent, because the ListView adds it itself.
		if (convertView == null) {
			holder = new InstrumentViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_instrument_name, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.instrument_name);
			convertView.setTag(holder);
		} else {
			holder = (InstrumentViewHolder) convertView.getTag();
		}
		
		if (null != holder) {
			QhInstrument instrument = instruments.get(position);
			holder.nameView.setText(instrument.getName());
		}
		return convertView;
	}
}

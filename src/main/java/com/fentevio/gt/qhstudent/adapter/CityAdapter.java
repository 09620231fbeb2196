/*
 * Feeds a list of CityInfo entries to a ListView, inflating one row per city and reusing recycled
 * rows through a CityViewHolder kept in each row's tag. Each row shows the city name. A selection
 * mark appears only on rows whose name equals the current service city held in
 * SelectCityActivity's application data.
 */
package com.fentevio.gt.qhstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.SelectCityActivity;
import com.fentevio.gt.qhstudent.entity.CityInfo;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context context;
	private List<CityInfo> cities;
	
	public CityAdapter(Context context, List<CityInfo> cities) {
		this.context = context;
		this.cities = cities;
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_city, parent, false);
			holder.selectedMark = (TextView) convertView.findViewById(R.id.selectedMark);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_city);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		
		CityInfo item = cities.get(position);
		
		// The context must be a SelectCityActivity or this cast throws. A null service city or a
		// null name hides the mark. Both branches set the visibility because a recycled row keeps
		// whatever state it had last.
		if (null != ((SelectCityActivity)context).getApplicationData().getmServiceCity() &&
				null != ((SelectCityActivity)context).getApplicationData().getmServiceCity().getName() &&
				((SelectCityActivity)context).getApplicationData().getmServiceCity().getName().equals(item.getName())) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		holder.nameView.setText(item.getName());
		return convertView;
	}
}

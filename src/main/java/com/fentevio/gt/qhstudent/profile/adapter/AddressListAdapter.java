/*
 * Builds the rows of the address list from the list passed in. Each row shows the address text, a
 * default label and an edit button. Rows are recycled through an AddressViewHolder stored as the
 * view's tag.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.entity.AddressInfo;

import java.util.List;

public class AddressListAdapter extends BaseAdapter
{
	Context context;
	
	/**
	 * The adapter reads this list directly and keeps no copy, so changes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<AddressInfo> addresses;
	
	public AddressListAdapter(Context context, List<AddressInfo> addresses)
	{
		this.context = context;
		this.addresses = addresses;
	}

	@Override
	public int getCount()
	{
		return addresses.size();
	}

	@Override
	public Object getItem(int position)
	{
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the row position, not the address id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AddressViewHolder viewHolder;
		
		View view = convertView;
		
		// A new row is inflated and its child views are looked up only once; a recycled row reuses
		// the holder from its tag.
		if (convertView == null)
		{
			viewHolder = new AddressViewHolder(this);
			
			view = LayoutInflater.from(context)
            		.inflate(R.layout.address_list_item, parent, false);
			
			viewHolder.addressText = (TextView)view.findViewById(R.id.addressDetailText);
			viewHolder.defaultLabel = (TextView)view.findViewById(R.id.defaultAddressLabel);
			viewHolder.editButton = view.findViewById(R.id.addressEditButton);
			
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (AddressViewHolder)view.getTag();
		}
		
		AddressInfo address = addresses.get(position);
		
		viewHolder.addressText.setText(address.getAddress());
		// A new listener is set on every bind, so a recycled row edits its current address and not
		// the one it showed before.
		viewHolder.editButton.setOnClickListener(new AddressEditClickListener(this, address));
		
		// Only isdefault 1 shows the label. INVISIBLE keeps the label's space, so rows with and
		// without the label have the same layout.
		if (1 == address.getIsdefault())
		{
			viewHolder.defaultLabel.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.defaultLabel.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}
}

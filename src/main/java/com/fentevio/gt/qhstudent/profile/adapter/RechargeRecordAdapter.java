/*
 * Builds the recharge history rows. Each row shows a record's creation time, amount, state and
 * type as text. Rows are recycled through a ProfileViewHolder stored in the view's tag.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.entity.QhRechargeRecord;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter
{
	private Context context;
	
	/**
	 * The adapter reads the list passed in directly, so changes show after notifyDataSetChanged.
	 */
	private List<QhRechargeRecord> records;
	
	public RechargeRecordAdapter(Context context, List<QhRechargeRecord> records)
	{
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount()
	{
		return records.size();
	}

	@Override
	public Object getItem(int position)
	{
		return records.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProfileViewHolder viewHolder;
		
		View view = convertView;
		
		// Child views are looked up only when a row is inflated; after that the holder in the tag
		// is reused.
		if (convertView == null)
		{
			viewHolder = new ProfileViewHolder(this);
			
			view = LayoutInflater.from(context)
            		.inflate(R.layout.my_wallet_history_list_item, parent, false);
			
			// These fields are bound in this order: nameView to time, genderView to amount,
			// schoolView to state, and classView to type.
			viewHolder.nameView = (TextView)view.findViewById(R.id.RechargeTimeText);
			viewHolder.genderView = (TextView)view.findViewById(R.id.RechargeMoneyText);
			viewHolder.schoolView = (TextView)view.findViewById(R.id.RechargeStateText);
			viewHolder.classView = (TextView)view.findViewById(R.id.MyWalletHistoryType);
			
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ProfileViewHolder)view.getTag();
		}
		
		// The holder would be null only when a reused view has no tag; then the row is returned
		// unfilled.
		if (viewHolder != null)
		{
			QhRechargeRecord record = records.get(position);
					
			viewHolder.nameView.setText(record.getCreateTimeStr());
			// The amount is the money-flag string followed by the recharge value joined as text.
			viewHolder.genderView.setText(context.getString(R.string.label_money_flag)	+ record.getRecharge());
			viewHolder.schoolView.setText(record.getStateStr());
			viewHolder.classView.setText(record.getTypeStr());
		}
		
		return view;
	}
}

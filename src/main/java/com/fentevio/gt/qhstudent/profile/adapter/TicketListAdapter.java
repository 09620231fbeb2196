/*
 * Builds the ticket rows, with the date range, price, type and a state. The state decides the
 * text, the price colour and the background. An expiry check comes first and takes priority over
 * the ticket's own state. Rows are recycled through a TicketViewHolder stored in the tag.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.entity.QhStudentTicket;
import com.fentevio.gt.qhstudent.util.AppUtils;

import java.util.List;

public class TicketListAdapter extends BaseAdapter
{
	private Context context;
	
	private ColorStateList highlightColor;
	private ColorStateList normalColor;
	private ColorStateList disabledColor;
	
	private List<QhStudentTicket> tickets;
	
	public TicketListAdapter(Context context, List<QhStudentTicket> tickets)
	{
		this.context = context;
		this.tickets = tickets;
		
		// The three colour lists are loaded once in the constructor and shared by every row.
		highlightColor = context.getResources().getColorStateList(R.color.ticket_text_highlight);
		normalColor = context.getResources().getColorStateList(R.color.ticket_text_normal);
		disabledColor = context.getResources().getColorStateList(R.color.ticket_text_disable);
	}

	@Override
	public int getCount()
	{
		return tickets.size();
	}

	@Override
	public Object getItem(int position)
	{
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TicketViewHolder viewHolder;
		
		View view = convertView;
		
		// Child views are looked up only for a new row; a recycled row reuses the holder from its
		// tag.
		if (convertView == null)
		{
			viewHolder = new TicketViewHolder(this);
			
			view = LayoutInflater.from(context)
            		.inflate(R.layout.my_ticket_list_item, parent, false);
			
			viewHolder.priceText = (TextView)view.findViewById(R.id.ticketPriceText);
			viewHolder.dateText = (TextView)view.findViewById(R.id.ticketDateText);
			viewHolder.stateText = (TextView)view.findViewById(R.id.ticketStateText);
			viewHolder.typeText = (TextView)view.findViewById(R.id.ticketTypeText);
			viewHolder.container = (RelativeLayout)view.findViewById(R.id.ticketItemContainer);
			
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (TicketViewHolder)view.getTag();
		}
		
		QhStudentTicket ticket = tickets.get(position);
		
		// If either date string is null or empty according to AppUtils.isNullOrEmpty, the date
		// text is cleared; otherwise both dates are formatted as yyyy-MM-dd and joined with " - ".
		if (AppUtils.isNullOrEmpty(ticket.getStartTimeStr()) || AppUtils.isNullOrEmpty(ticket.getExpiryTimeStr()))
			viewHolder.dateText.setText("");
		else
			viewHolder.dateText.setText(AppUtils.formatDate(ticket.getStartTimeStr(), "yyyy-MM-dd") +
				" - " + AppUtils.formatDate(ticket.getExpiryTimeStr(), "yyyy-MM-dd"));
		
		// The price is the money-flag string followed by the price value.
		viewHolder.priceText.setText(context.getString(R.string.label_money_flag) + ticket.getPrice());
		viewHolder.typeText.setText(ticket.getTypeStr());
		
		// When AppUtils.compareDateTimes returns 1 for now against the expiry time, the ticket is
		// shown as expired with the disabled colour, whatever its state.
		if (1 == AppUtils.compareDateTimes(AppUtils.currentDateTime(), ticket.getExpiryTimeStr()))
		{
			viewHolder.stateText.setText("已过期");
			viewHolder.priceText.setTextColor(disabledColor);
			viewHolder.container.setBackgroundResource(R.drawable.my_ticket_unvalid);
		}
		else
		{
			// A state outside 0 to 2 leaves this empty and sets no colour or background, so a
			// recycled row keeps the look of the row it showed before.
			String stateStr = "";
			
			switch (ticket.getState())
			{
			case 0:
			{
				stateStr = "未领取";
				viewHolder.priceText.setTextColor(normalColor);
				viewHolder.container.setBackgroundResource(R.drawable.my_ticket_normal);
				break;
			}
			case 1:
			{
				// A claimed ticket is highlighted from a price of 500 up. For example, 500 gets
				// the highlight look and 499 gets the normal look.
				if (ticket.getPrice() >= 500)
				{
					viewHolder.priceText.setTextColor(highlightColor);
					viewHolder.container.setBackgroundResource(R.drawable.my_ticket_highlight);
				}
				else
				{
					viewHolder.priceText.setTextColor(normalColor);
					viewHolder.container.setBackgroundResource(R.drawable.my_ticket_normal);
				}
				
				stateStr = "已领取";
				
				break;
			}
			case 2:
			{
				stateStr = "已使用";
				viewHolder.priceText.setTextColor(disabledColor);
				viewHolder.container.setBackgroundResource(R.drawable.my_ticket_unvalid);
				break;
			}
			}
			
			// Set after the switch so that each of the three cases only has to choose the text.
			viewHolder.stateText.setText(stateStr);
		}

		return view;
	}
}

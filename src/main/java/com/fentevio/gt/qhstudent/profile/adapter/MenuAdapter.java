/*
 * Builds the profile menu from three parallel arrays. Each index gives an icon, a label and the
 * activity to open. An index whose icon is 0 becomes a plain block layout instead of a menu row,
 * and recycled views are reused only when their kind matches the position.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.more.MoreActivity;
import com.fentevio.gt.qhstudent.profile.DiDiJuanActivity;
import com.fentevio.gt.qhstudent.profile.MyAddressActivity;
import com.fentevio.gt.qhstudent.profile.MyCollectActivity;
import com.fentevio.gt.qhstudent.profile.MyWalletActivity;

public class MenuAdapter extends BaseAdapter
{
	// an entry with icon 0 is shown as a separator block
	private int[] iconIds = { R.drawable.ProfileIcon1, R.drawable.ProfileIcon2, R.drawable.ProfileIcon3, R.drawable.ProfileIcon4, 0, R.drawable.ProfileIcon6 };
	/**
	 * The three arrays must stay the same length and in the same order; getCount uses labelIds,
	 * and getView indexes iconIds with the same position.
	 */
	private int[] labelIds = { R.string.text_my_collect, R.string.text_my_address, R.string.text_my_didi, R.string.text_my_wallet, 0, R.string.text_profile_more };
	/**
	 * Index 4 is null, matching the block entry, so a caller gets no activity for the separator.
	 */
	private Class<?>[] targetActivities = new Class<?>[] { MyCollectActivity.class, MyAddressActivity.class, DiDiJuanActivity.class, MyWalletActivity.class, null, MoreActivity.class };

	private Context context;

	public MenuAdapter(Context context)
	{
		this.context = context;
	}

	public Class<?> getTargetActivity(int position)
	{
		// Returns the entry for a position. For example, position 1 gives MyAddressActivity and
		// position 4 gives null.
		return position > targetActivities.length ? null : targetActivities[position];
	}

	@Override
	public int getCount()
	{
		return labelIds.length;
	}

	@Override
	public Object getItem(int position)
	{
		// No item objects or stable ids are provided; callers use getTargetActivity by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;

		if (convertView != null)
		{
			// A menu row carries a holder tag and a block has none. For example, a block view
			// reused at position 0 (icon above 0, no holder) is dropped and a new row is inflated.
			MenuViewHolder vh = (MenuViewHolder) convertView.getTag();

			// reuse only a view of the same kind (menu item with holder, or block without)
			if ((iconIds[position] <= 0 || vh != null) && (iconIds[position] != 0 || vh == null))
			{
				view = convertView;
			}
		}

		MenuViewHolder viewHolder;

		if (view == null)
		{
			// A holder is created even for a block, but it is not attached as a tag and is never
			// filled.
			viewHolder = new MenuViewHolder(this);

			if (iconIds[position] > 0)
			{
				view = LayoutInflater.from(context).inflate(R.layout.myprofile_menu_item, parent, false);
				viewHolder.icon = (TextView) view.findViewById(R.id.iconText);
				viewHolder.label = (TextView) view.findViewById(R.id.profileMenuText);

				view.setTag(viewHolder);
			}
			else
			{
				view = LayoutInflater.from(context).inflate(R.layout.myprofile_menu_block, parent, false);
			}
		}
		else
		{
			// For a reused block this tag is null. It is not used, because the fill step below
			// runs only for icons above 0.
			viewHolder = (MenuViewHolder) view.getTag();
		}

		// Block positions have nothing to fill and are returned as inflated.
		if (iconIds[position] > 0)
		{
			viewHolder.icon.setBackgroundResource(iconIds[position]);
			viewHolder.label.setText(labelIds[position]);
		}

		return view;
	}
}

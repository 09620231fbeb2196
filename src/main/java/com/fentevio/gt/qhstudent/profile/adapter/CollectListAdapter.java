/*
 * Builds the rows of the favourite-teacher list. Each row shows a photo, name, instrument, lesson
 * count and, for type 0 only, a grade icon chosen from the grade's type and level. Rows are
 * recycled through a CollectViewHolder stored in the view's tag.
 */
package com.fentevio.gt.qhstudent.profile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.gt.qhstudent.R;
import com.fentevio.gt.qhstudent.entity.CollectInfo;
import com.fentevio.gt.qhstudent.entity.GradeVo;
import com.fentevio.gt.qhstudent.util.ImageLoaderHelper;

import java.util.List;

public class CollectListAdapter extends BaseAdapter
{
	private Context context;
	
	private List<CollectInfo> collects;
	
	public CollectListAdapter(Context context, List<CollectInfo> collects)
	{
		this.context = context;
		this.collects = collects;
	}
	
	/**
	 * Picks the grade drawable from type and level. Type 1 maps levels 2 to 5 to the star icons,
	 * and any other level keeps the one-star icon. Types 2 to 5 each map levels 1 to 5 to their
	 * own icon, and any other level falls back to that type's level-1 icon. For example, type 3
	 * with level 7 gives LevelIconDanceLevel1, and type 1 with level 1 gives LevelIcon1Star.
	 */
	@SuppressLint("NewApi")
	private void setGradeIcon(GradeVo gradeVo, ImageView gradeIcon)
	{
		// one-star icon is used when type or level does not match
		int imgId = R.drawable.LevelIcon1Star;
		
		// When gradeVo is null, setImageResource is not called, so the view keeps the image it
		// already has.
		if (gradeVo != null)
		{
			switch (gradeVo.getType())
			{
			// Inside type 1, level 1 and unknown levels leave imgId at its one-star start value.
			case 1:
			{
				switch (gradeVo.getLevel())
				{
				case 2:
					imgId = R.drawable.LevelIcon2Star;
					break;
				case 3:
					imgId = R.drawable.LevelIcon3Star;
					break;
				case 4:
					imgId = R.drawable.LevelIcon4Star;
					break;
				case 5:
					imgId = R.drawable.LevelIcon5Star;
					break;
				default:
					break;
				}
			}
				break;
			case 2:
			{
				switch (gradeVo.getLevel())
				{
				case 1:
					imgId = R.drawable.LevelIconPianoLevel1;
					break;
				case 2:
					imgId = R.drawable.LevelIconPianoLevel2;
					break;
				case 3:
					imgId = R.drawable.LevelIconPianoLevel3;
					break;
				case 4:
					imgId = R.drawable.LevelIconPianoLevel4;
					break;
				case 5:
					imgId = R.drawable.LevelIconPianoLevel5;
					break;
				default:
					imgId = R.drawable.LevelIconPianoLevel1;
					break;
				}
			}
				break;
			case 3:
			{
				switch (gradeVo.getLevel())
				{
				case 1:
					imgId = R.drawable.LevelIconDanceLevel1;
					break;
				case 2:
					imgId = R.drawable.LevelIconDanceLevel2;
					break;
				case 3:
					imgId = R.drawable.LevelIconDanceLevel3;
					break;
				case 4:
					imgId = R.drawable.LevelIconDanceLevel4;
					break;
				case 5:
					imgId = R.drawable.LevelIconDanceLevel5;
					break;
				default:
					imgId = R.drawable.LevelIconDanceLevel1;
					break;
				}
			}
				break;
			case 4:
			{
				switch (gradeVo.getLevel())
				{
				case 1:
					imgId = R.drawable.LevelIconDraftLevel1;
					break;
				case 2:
					imgId = R.drawable.LevelIconDraftLevel2;
					break;
				case 3:
					imgId = R.drawable.LevelIconDraftLevel3;
					break;
				case 4:
					imgId = R.drawable.LevelIconDraftLevel4;
					break;
				case 5:
					imgId = R.drawable.LevelIconDraftLevel5;
					break;
				default:
					imgId = R.drawable.LevelIconDraftLevel1;
					break;
				}
			}
				break;
			case 5:
			{
				switch (gradeVo.getLevel())
				{
				case 1:
					imgId = R.drawable.LevelIconStringLevel1;
					break;
				case 2:
					imgId = R.drawable.LevelIconStringLevel2;
					break;
				case 3:
					imgId = R.drawable.LevelIconStringLevel3;
					break;
				case 4:
					imgId = R.drawable.LevelIconStringLevel4;
					break;
				case 5:
					imgId = R.drawable.LevelIconStringLevel5;
					break;
				default:
					imgId = R.drawable.LevelIconStringLevel1;
					break;
				}
			}
				break;
			// Any type outside 1 to 5 also ends with the one-star icon.
			default:
				break;
			}
			
			// The image is set only here, inside the null check.
			gradeIcon.setImageResource(imgId);
		}
	}

	@Override
	public int getCount()
	{
		return collects.size();
	}

	@Override
	public Object getItem(int position)
	{
		return collects.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CollectViewHolder viewHolder;
		
		View view = convertView;
		
		if (convertView == null)
		{
			// The holder and its child views are set up once per new row and then carried in the
			// view tag.
			viewHolder = new CollectViewHolder(this);
			
			view = LayoutInflater.from(context)
            		.inflate(R.layout.collect_list_item, parent, false);
			
			viewHolder.photo = (ImageView)view.findViewById(R.id.TeacherPhotoView);
			viewHolder.teacherName = (TextView)view.findViewById(R.id.TeacherNameText);
			viewHolder.instrumentName = (TextView)view.findViewById(R.id.InstrumentNameText);
			viewHolder.gradeIcon = (ImageView)view.findViewById(R.id.CollectGradeIcon);
			viewHolder.lessonCount = (TextView)view.findViewById(R.id.TeacherLessonCountText);
			
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (CollectViewHolder)view.getTag();
		}
		
		// The holder would be null only when a reused view carries no tag; then the row is
		// returned unfilled.
		if (viewHolder != null)
		{
			CollectInfo collect = collects.get(position);
					
			ImageLoaderHelper.displayImage(context, collect.getPhoto(), viewHolder.photo);
			viewHolder.teacherName.setText(collect.getTeacherName());
			// The instrument and lesson-count labels are built from fixed text joined with the
			// values; for example, a lesson total of 12 gives "已经教学12节课".
			viewHolder.instrumentName.setText("授课乐器：" + collect.getInstrumentName());
			viewHolder.lessonCount.setText("已经教学" + collect.getLessonTotal() + "节课");

			// Only type 0 shows a grade. Any other type hides the icon with GONE, which also frees
			// its space; a recycled row shows it again for type 0.
			if (collect.getType() == 0)
			{
				viewHolder.gradeIcon.setVisibility(View.VISIBLE);
				setGradeIcon(collect.getGradeVo(), viewHolder.gradeIcon);
			}
			else
			{
				viewHolder.gradeIcon.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
}

/*
 * List adapter for the fifteen-row prize ladder, plus static helpers that map a question number to
 * its prize text. Row i shows DOLLAR[i], so row 0 is the top prize and row 14 the lowest.
 * setHighLight marks the current step and alphaItem picks a row to animate; both call
 * notifyDataSetChanged, and getView rebuilds each row's background from these fields on every
 * draw.
 */
package com.mb.millionaire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mb.millionaire.R;

import java.util.ArrayList;

public class CauHoiApdater extends BaseAdapter {
	static int COUNT = 15;
	static String[] DOLLAR = { "1000000", "500000", "250000", "125000",
			 "64000", "32000", "16000", "8000", "4000", "2000", "1000",
			"500", "300", "200", "100" };

	/**
	 * Maps a question number to its prize, counting from the bottom: 15 gives index 0 and
	 * "1000000", 1 gives index 14 and "100", and 0 or anything outside 1..15 gives "0".
	 */
	public static String getReadDollar(int position) {
		int index = COUNT - position;
		if (index >= 0 && index < DOLLAR.length) {
			return DOLLAR[index];
		}
		return "0";
	}
	/**
	 * Offset by one from getReadDollar, so it reports the prize of the previous question: 2 gives
	 * index 14 and "100", 16 gives "1000000", and 1 or below falls through to the closing message.
	 */
	public static String getDollar(int position) {
		int index = COUNT - (position - 1);
		if (index >= 0 && index < DOLLAR.length) {
			return "You got the money is " + DOLLAR[index] + " $";
		}
		return "Wishing you success in life !";
	}

	private int mHighlight = -1;
	private int pos;
	private Animation animation;

	private LayoutInflater mLayoutInflater;
	ArrayList<Integer> arrayList=new ArrayList<Integer>();

	public void setHighLight(int hl) {
		// Converts a 0-based step into a row: step 0 gives row 14, the "100" row, and step 14
		// gives row 0.
		mHighlight = COUNT - hl - 1;
		notifyDataSetChanged();
	}

	public CauHoiApdater(Context ctx, int pos, Animation animation) {
		this.pos = pos;
		this.animation = animation;
		mLayoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {		
		return COUNT;
	}

	@Override
	public Object getItem(int position) {		
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void alphaItem(int pos){
		this.pos = pos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_moc_cauhoi,
					null);
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tvQuestionIndex.setText(DOLLAR[position]);
		// A recycled row starts plain, as the layout gives it.
		viewHolder.tvQuestionIndex.setBackgroundResource(0);

		// Every call appends the current highlight, and a row matching any earlier entry (all but
		// the one just added) gets money_4, marking rows highlighted in earlier draws.
		final int stt = mHighlight;
		arrayList.add(mHighlight);
		for (int i = 0; i < arrayList.size()-1; i++) {
			if(arrayList.get(i) == position){
				viewHolder.tvQuestionIndex
				.setBackgroundResource(R.drawable.money_4);
				break;
			}
		}
		
		// Set after the money_4 check so the current row's money_2 takes its place.
		if (stt == position) {
			viewHolder.tvQuestionIndex
					.setBackgroundResource(R.drawable.money_2);
		}
		// Rows 0, 5 and 10 always take money_3, overwriting both earlier backgrounds, and only
		// these rows run the animation when pos points at them.
		if (position == 0) {
			viewHolder.tvQuestionIndex
					.setBackgroundResource(R.drawable.money_3);
			if (pos == position) {
				viewHolder.tvQuestionIndex.startAnimation(animation);
			}
		} else if (position == 5) {
			viewHolder.tvQuestionIndex
					.setBackgroundResource(R.drawable.money_3);
			if (pos == position) {
				viewHolder.tvQuestionIndex.startAnimation(animation);
			}
		} else if (position == 10) {
			viewHolder.tvQuestionIndex
					.setBackgroundResource(R.drawable.money_3);
			if (pos == position) {
				viewHolder.tvQuestionIndex.startAnimation(animation);
			}
		} 
		// Puts money_2 back when the current row is one of those three, since the block above just
		// replaced it.
		if (stt == 0 && position == stt) {
			viewHolder.tvQuestionIndex
			.setBackgroundResource(R.drawable.money_2);
		} else if (stt == 5 && position == stt) {
			viewHolder.tvQuestionIndex
			.setBackgroundResource(R.drawable.money_2);
		} else if (stt == 10 && position == stt) {
			viewHolder.tvQuestionIndex
			.setBackgroundResource(R.drawable.money_2);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tvQuestionIndex;

		public ViewHolder(View v) {
			tvQuestionIndex = (TextView) v.findViewById(R.id.tvQuestionIndex);
			v.setTag(this);
			
		}
	}

}

package com.ixnora.YogaTips.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixnora.YogaTips.item.ItemAllPos;

import java.util.List;

/**
 * Shows each pose title in the row layout, a single TextView.
 */
public class AllPosListAdapter extends ArrayAdapter<ItemAllPos> {

	public AllPosListAdapter(Context context, int resource, List<ItemAllPos> items) {
		super(context, resource, items);
	}
}

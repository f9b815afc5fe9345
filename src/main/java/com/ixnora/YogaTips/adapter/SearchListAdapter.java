package com.ixnora.YogaTips.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixnora.YogaTips.item.ItemSearch;

import java.util.List;

/**
 * Shows each matching title in the row layout, a single TextView.
 */
public class SearchListAdapter extends ArrayAdapter<ItemSearch> {

	public SearchListAdapter(Context context, int resource, List<ItemSearch> items) {
		super(context, resource, items);
	}
}

package com.ixnora.YogaTips.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.ixnora.YogaTips.R;
import com.ixnora.YogaTips.item.ItemFavorites;

import java.util.List;

/**
 * Shows each favorite's title with the CheckBox that marks it for deletion.
 */
public class FavoriteListAdapter extends ArrayAdapter<ItemFavorites> {

	public FavoriteListAdapter(Context context, int resource, List<ItemFavorites> items) {
		super(context, resource, R.id.txt_fav_title, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// A reused row must not carry the check of the favorite it showed before.
		((CheckBox) row.findViewById(R.id.cb_delete_fav)).setChecked(false);
		return row;
	}
}

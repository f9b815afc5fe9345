/*
 * Lists the favorites saved in DatabaseHandler, opens a tapped one in ContentActivity, and deletes
 * the rows whose checkboxes are ticked when the delete bar is pressed. setAdapterToListview
 * reloads favoriteItems from the database and rebinds the list. It runs both on view creation and
 * on every resume, so the list follows changes made in ContentActivity. The public static isCheck
 * flag decides whether the delete bar starts visible. Stored positions are 0-based, so a tap adds
 * one before sending xmlPos.
 */
package com.ixnora.YogaTips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnora.YogaTips.adapter.FavoriteListAdapter;
import com.ixnora.YogaTips.item.ItemFavorites;
import com.ixnora.YogaTips.util.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {
	TextView tv1;
	TextView tv2;
	ListView lsv_fav_pos;
	FavoriteListAdapter favoriteListAdapter;
	/**
	 * Static, so it refers to the bar of the most recently created view.
	 */
	public static RelativeLayout rlDeleteFavorites;
	public DatabaseHandler db;
	/**
	 * Read only when the view is created: true shows the delete bar, false hides it.
	 */
	public static boolean isCheck = false;
	public static boolean isDeleteBtnPress = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_favorites,
				container, false);
		// The delete item of delete_fav_menu; the hosting activity answers it.
		setHasOptionsMenu(true);
		tv1 = rootView.findViewById(R.id.textView1);
		tv2 = rootView.findViewById(R.id.textView2);

		tv1.setVisibility(TextView.VISIBLE);
		tv2.setVisibility(TextView.VISIBLE);

		rlDeleteFavorites = rootView
				.findViewById(R.id.rl_delete_favs);
		
		if (isCheck) {
			rlDeleteFavorites.setVisibility(RelativeLayout.VISIBLE);
		} else {
			rlDeleteFavorites.setVisibility(RelativeLayout.INVISIBLE);
		}

		rlDeleteFavorites.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				deleteChecked();
				// The bar is hidden after every press, whether any rows were deleted or none were.
				rlDeleteFavorites.setVisibility(RelativeLayout.INVISIBLE);
			}
		});

		favoriteItems = new ArrayList<ItemFavorites>();
		lsv_fav_pos = rootView.findViewById(R.id.lsv_favorite);
		setAdapterToListview();
		lsv_fav_pos.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

				Intent intent = new Intent(getActivity(),
						ContentActivity.class);

				// Example: stored position 2 becomes xmlPos 3, which opens Yoga3.html.
				intent.putExtra("xmlPos", favoriteItems.get(position).getPos() + 1);
				intent.putExtra("titlePos", favoriteItems.get(position).getTitle());

				startActivity(intent);

			}
		});
		
		
		return rootView;
	}

	private void deleteChecked() {

		// Each delete opens its own handler and keeps it in db.
		db = new DatabaseHandler(getActivity().getApplicationContext());

		// Child views only cover the visible rows, so offset by the first visible position
		int firstVisible = lsv_fav_pos.getFirstVisiblePosition();

		// Walking the children from last to first means removing an entry never shifts the index
		// of a row still to be checked; with rows 1 and 3 ticked, removing 3 first leaves 1 in
		// place.
		for (int i = (lsv_fav_pos.getChildCount() - 1); i >= 0; i--) {
			View rawView = lsv_fav_pos.getChildAt(i);

			CheckBox cb = rawView.findViewById(R.id.cb_delete_fav);

			if (cb.isChecked()) {

				// Example: with the first visible position at 5, child 2 maps to entry 7.
				int index = firstVisible + i;
				String title = favoriteItems.get(index).getTitle();
				int pos = favoriteItems.get(index).getPos();

				db.RemoveFav(new ItemFavorites(title, pos));
				// Removing the same entry from the database and from the list keeps the two in
				// step.
				favoriteItems.remove(index);

			}

		}

		// Redraws the list so removed rows vanish and the remaining child views are rebound.
		favoriteListAdapter.notifyDataSetChanged();
	}

	/**
	 * The list the adapter shows; every setAdapterToListview call replaces it, together with the
	 * adapter that wraps it.
	 */
	private List<ItemFavorites> favoriteItems;
	

	private void setAdapterToListview() {
		DatabaseHandler mDbFav = new DatabaseHandler(getActivity()
				.getApplicationContext());

		favoriteItems = mDbFav.getAllData();
		

		// The rows are already read into favoriteItems, so the handler is closed right away.
		mDbFav.close();
		// The list always shows the database as it is; the empty-state texts show only when there
		// are no favorites.
		if (favoriteItems.size() != 0) {
			tv1.setVisibility(TextView.INVISIBLE);
			tv2.setVisibility(TextView.INVISIBLE);
		} else {
			tv1.setVisibility(TextView.VISIBLE);
			tv2.setVisibility(TextView.VISIBLE);
		}
		favoriteListAdapter = new FavoriteListAdapter(getActivity(),
				R.layout.fav_positions_item, favoriteItems);
		lsv_fav_pos.setAdapter(favoriteListAdapter);

	}

	@Override
	public void onResume() {

		// Reloads before the superclass resume, so favorites added or removed in ContentActivity
		// show on return.
		setAdapterToListview();

		super.onResume();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.delete_fav_menu, menu);
	}
}

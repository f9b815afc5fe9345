/*
 * Hosts a two-page ViewPager, with the pose list and the favorites, plus the action bar's search
 * and delete items. The pager's adapter builds each page fragment from its position and takes the
 * tab titles from PAGE_TITLES. The search view hands submitted queries to SearchResultActivity.
 * The delete item reaches into FavoritesFragment's static state to open its delete bar.
 */
package com.ixnora.YogaTips;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.SearchView;

/**
 * The launcher: pages through all poses and the favorites, and holds the search action.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Sets both the page count and the tab titles, so a third entry would also need its own case
	 * in getItem.
	 */
	private static final String[] PAGE_TITLES = { "All", "Favorites" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 gives the favorites page; with two titles, that is
				// only position 1.
				return position == 0 ? new AllFragment() : new FavoritesFragment();
			}

			@Override
			public int getCount() {
				return PAGE_TITLES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return PAGE_TITLES[position];
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);

		// A submitted query starts SearchResultActivity with ACTION_SEARCH.
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(
				new ComponentName(this, SearchResultActivity.class)));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_delete) {
			// FavoritesFragment's delete item shows its delete bar.
			FavoritesFragment.isCheck = true;
			// rlDeleteFavorites is a static field, so it must already hold the favorites page's
			// bar before this item is chosen.
			FavoritesFragment.rlDeleteFavorites.setVisibility(RelativeLayout.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

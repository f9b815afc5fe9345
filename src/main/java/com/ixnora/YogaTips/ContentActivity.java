/*
 * Displays one pose page from the app's assets in a WebView and lets the user mark it as a
 * favorite. The caller's xmlPos extra, a 1-based index, selects the page Yoga<xmlPos>.html, while
 * favorites are stored in DatabaseHandler under xmlPos - 1. Once the menu is inflated, FirstFav
 * sets the icon of the first menu item from the database. Each press of the favorite item then
 * toggles the row through AddtoFav or RemoveFavorite, which also swap that icon.
 */
package com.ixnora.YogaTips;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.ixnora.YogaTips.item.ItemFavorites;
import com.ixnora.YogaTips.util.Constants;
import com.ixnora.YogaTips.util.DatabaseHandler;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ContentActivity extends Activity {

	WebView wvContent = null;

	/**
	 * Title passed by the caller; it is stored with the favorite row when one is added or removed.
	 */
	String titlePos;

	/**
	 * 1-based page index from the intent; 0 when the extra is absent.
	 */
	private int xmlPos;

	/**
	 * Kept from onCreateOptionsMenu; the favorite methods set the icon of item 0, so they need
	 * this set first.
	 */
	Menu menu;

	public DatabaseHandler db;

	private String uriAsset = "";

	InterstitialAd mInterstitialAd;

	int count;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_content);
		// Shared static counter, raised once for each page opened.
		Constants.countToShowInterstitial++;
		db = new DatabaseHandler(this);

		ActionBar actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);

		xmlPos = getIntent().getIntExtra("xmlPos", 0);
		titlePos = getIntent().getStringExtra("titlePos");

		 uriAsset = "file:///android_asset/YogaTips/Yoga"
				+ xmlPos  + ".html";
		
		wvContent = findViewById(R.id.wv_content);
		
		wvContent.loadUrl(uriAsset);

		wvContent.getSettings().setJavaScriptEnabled(false);

		wvContent.getSettings().setSupportZoom(true);

		// Built-in zoom turns on pinch zoom; on API 11 and up the block below hides the on-screen
		// buttons, so only gestures remain.
		wvContent.getSettings().setBuiltInZoomControls(true);

		wvContent.getSettings().setLoadWithOverviewMode(true);

		wvContent.setBackgroundColor(Color.TRANSPARENT);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			wvContent.getSettings()
					.setDisplayZoomControls(false);
			
			
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView's own state into the same bundle as the activity's state.
		wvContent.saveState(outState);
		
		
	}
	
	@Override
	protected void onResume() {	
		super.onResume();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.content_menu, menu);

		FirstFav();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;

		switch (item.getItemId()) {
		case R.id.action_favorite:

			// Looks up the 0-based row, for example row 4 for Yoga5.html. No row means add; a row
			// with the same position means remove, so each press flips the state.
			List<ItemFavorites> obj = db.getFavRow(xmlPos - 1);

			if (obj.size() == 0) {

				AddtoFav(xmlPos - 1);
			} else if (obj.get(0).getPos() == xmlPos - 1) {

				RemoveFavorite(xmlPos - 1);
			}

			returnValue = true;
			break;
        
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		
		
		}

		return returnValue;
	}

	/**
	 * Expects the 0-based position; the menu must already exist because the icon is updated here.
	 */
	public void AddtoFav(int position) {
		db.AddtoFavorite(new ItemFavorites(titlePos, position));

		Toast.makeText(getApplicationContext(), "Added to Favorite",
				Toast.LENGTH_SHORT).show();

		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.favorite));
		

	}

	public void RemoveFavorite(int position) {
		db.RemoveFav(new ItemFavorites(titlePos, position));

		Toast.makeText(getApplicationContext(), "Removed from Favorite",
				Toast.LENGTH_SHORT).show();

		
		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.not_favorite));
		
	}

	/**
	 * An empty lookup gives the outline icon and a matching row the filled one; any other result
	 * leaves the icon as the menu resource sets it.
	 */
	public void FirstFav() {
		List<ItemFavorites> favlist = db.getFavRow(xmlPos - 1);
		if (favlist.size() == 0) {

			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.not_favorite));
			

		} else if (favlist.get(0).getPos() == xmlPos - 1) {

			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.favorite));
			
		}

	}

}

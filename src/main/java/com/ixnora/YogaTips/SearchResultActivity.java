/*
 * Searches pose names for a typed query and lists the matches, which open in ContentActivity.
 * onCreate parses posnames.xml into itemListAllPos, so each name carries its 1-based position, and
 * then handles the launching intent. onNewIntent handles later searches sent to the running
 * activity. handleIntent acts only on ACTION_SEARCH: it fills itemListSearch through
 * compareString, shows the no-results text when nothing matched, and binds a new adapter.
 * Positions are already 1-based, so a tapped match is sent as xmlPos unchanged.
 */
package com.ixnora.YogaTips;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnora.YogaTips.adapter.SearchListAdapter;
import com.ixnora.YogaTips.item.ItemAllPos;
import com.ixnora.YogaTips.item.ItemSearch;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchResultActivity extends Activity {
	
	private List<ItemAllPos> itemListAllPos;
	private List<ItemSearch> itemListSearch;
	/**
	 * Holds the text of the latest TEXT event while getItemList runs.
	 */
	String title = "";
	private TextView txtQuery;
	ListView lsv_search;
	SearchListAdapter searchAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_results);

		itemListSearch = new ArrayList<ItemSearch>();
		itemListAllPos = new ArrayList<ItemAllPos>();
		
		lsv_search=findViewById(R.id.lsv_search);
		
		

		// Parsing has to finish before handleIntent at the end of onCreate, because compareString
		// filters itemListAllPos; a failure is only printed.
		try (InputStream is = getAssets().open("posnames.xml")) {
			getItemList(is);
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		
		lsv_search.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View v,
					int pos, long id) {
				
				Intent intent=new Intent(SearchResultActivity.this,ContentActivity.class);
				// Example: a match with pos 7 opens Yoga7.html.
				intent.putExtra("xmlPos", itemListSearch.get(pos).getPos());
				intent.putExtra("titlePos",itemListSearch.get(pos).getTitle());
				startActivity(intent);
				

			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(true);
		txtQuery = findViewById(R.id.txtQuery);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent, so later getIntent calls return the latest search.
		setIntent(intent);
		handleIntent(intent);

	}

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// Each search lists its own matches only.
			itemListSearch.clear();
			// Filters the titles by the query
			compareString(query);
			if (itemListSearch.size() == 0) {
				txtQuery.setVisibility(TextView.VISIBLE);
			} else {
				txtQuery.setVisibility(TextView.INVISIBLE);
			}
			
			searchAdapter = new SearchListAdapter(SearchResultActivity.this,
					R.layout.search_item, itemListSearch);

			lsv_search.setAdapter(searchAdapter);
		}
	}
	
	/**
	 * Compares without spaces or case: title "Tree Pose" becomes "treepose", query "tree p"
	 * becomes "treep", and the title matches. A query that is empty after stripping matches every
	 * title. Matches keep the order of posnames.xml.
	 */
	private void compareString(String query) {
		String plainTitle;
		for (int i = 0; i < itemListAllPos.size(); i++) {
			plainTitle = itemListAllPos.get(i).getTitle().replace(" ", "").toLowerCase();
			// Normalizing again on each pass leaves the query unchanged after the first pass.
			query=query.replace(" ", "").toLowerCase();
			
			
			if (plainTitle.contains(query)) {
				
				String title=itemListAllPos.get(i).getTitle();
				int pos=itemListAllPos.get(i).getPos();
				
				// Stores the title as written rather than the stripped form, so results display
				// normally.
				itemListSearch.add(new ItemSearch(title, pos));
				
				

			}
		}

	}
	/**
	 * Counts closing say tags from 1 and pairs each count with the latest text, so positions match
	 * those of the all-poses list.
	 */
	private List<ItemAllPos> getItemList(InputStream is)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		int pos = 0;
		xpp.setInput(is, null);

		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagname = xpp.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (tagname.equalsIgnoreCase("say")) {

				}
				break;
			case XmlPullParser.TEXT:
				title = xpp.getText();
				break;

			case XmlPullParser.END_TAG:

				if (tagname.equalsIgnoreCase("say")) {
					pos++;
					itemListAllPos.add(new ItemAllPos(title, pos));

				}
				break;
			}
			eventType = xpp.next();
		}
		return itemListAllPos;
	}
}

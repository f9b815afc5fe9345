/*
 * Shows every pose name from the bundled posnames.xml in a list under a banner ad, and opens the
 * tapped pose in ContentActivity. onCreateView loads the ad, then parses the asset into
 * itemListAllPos with getItemList, and only then binds that list through setAdapterToListview, so
 * the adapter starts with the parsed names. A parse or read failure is only printed, and the list
 * keeps whatever entries were added before it. A tap sends its list index plus one as xmlPos,
 * which matches the 1-based position getItemList gives each name in document order.
 */
package com.ixnora.YogaTips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.ixnora.YogaTips.adapter.AllPosListAdapter;
import com.ixnora.YogaTips.item.ItemAllPos;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AllFragment extends Fragment {
	
	/**
	 * Holds the text of the latest TEXT event; getItemList reads it when a closing say tag
	 * arrives.
	 */
	String title="";
	private List<ItemAllPos> itemListAllPos;
	
	ListView lsv_all_pos;
	
	AllPosListAdapter objAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_all, container, false);
		final AdView adView = rootView.findViewById(R.id.adView);
        // Create an ad request
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
  	  // A fresh list on each view creation keeps a recreated view from listing the names twice.
  	  itemListAllPos = new ArrayList<ItemAllPos>();
	 lsv_all_pos = rootView.findViewById(R.id.lsv_allpositions);

	        // try-with-resources closes the asset stream whether parsing ends normally or throws.
	        try (InputStream is = getActivity().getAssets().open("posnames.xml")) {
				getItemList(is);
			} catch (XmlPullParserException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
			
				e.printStackTrace();
			}
	      
	        setAdapterToListview();
	        
	        lsv_all_pos.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					Intent intent=new Intent(getActivity(), ContentActivity.class);
					// Example: the first row has position 0, so xmlPos is 1, which ContentActivity
					// turns into Yoga1.html.
					intent.putExtra("xmlPos", position+1);
					intent.putExtra("titlePos",itemListAllPos.get(position).getTitle());
					startActivity(intent);					
				}
			});
		return rootView;
	}
	

	private void setAdapterToListview() {
        objAdapter = new AllPosListAdapter(getActivity(), R.layout.all_positions_item, itemListAllPos);
        lsv_all_pos.setAdapter(objAdapter);
    }	
	
	/**
	 * Walks the parser events: each TEXT event overwrites title, and each closing say tag appends
	 * the current title with a counter that starts at 1, so the third say element gets pos 3.
	 * Returns the same field list it fills.
	 */
	private List<ItemAllPos> getItemList(InputStream is) throws XmlPullParserException, IOException {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			int pos=0;
			// A null encoding lets the parser detect the encoding from the document itself.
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

/*
 * Runs several searches through one SearchResultActivity, delivering each later query with
 * newIntent. It checks that the list and the no-results text follow the latest query, then taps a
 * match.
 */
package com.ixnora.YogaTips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

	private static Intent search(String query) {
		// Builds the same ACTION_SEARCH intent, with the query under SearchManager.QUERY, that the
		// search view sends.
		return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
	}

	@Test
	public void eachSearchListsItsOwnMatchesAndOpensOne() {
		// Spaces and case are ignored on both sides.
		ActivityController<SearchResultActivity> controller = Robolectric
				.buildActivity(SearchResultActivity.class, search("LOTUS pose")).setup();
		SearchResultActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.lsv_search);
		View noResults = activity.findViewById(R.id.txtQuery);
		assertEquals(1, list.getCount());
		assertEquals("Lotus Pose", list.getItemAtPosition(0).toString());
		assertEquals(View.INVISIBLE, noResults.getVisibility());

		// A second intent to the running activity must replace the earlier results, not add to
		// them.
		controller.newIntent(search("headstand"));
		assertEquals(0, list.getCount());
		assertTrue(noResults.isShown());

		// With spaces dropped and case ignored, "treep" is contained in "treepose", so a partial
		// query matches Tree Pose.
		controller.newIntent(search("treep"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals(View.INVISIBLE, noResults.getVisibility());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Tree Pose is the second pose, so it opens with xmlPos 2.
		assertEquals(2, intent.getIntExtra("xmlPos", 0));
		assertEquals("Tree Pose", intent.getStringExtra("titlePos"));
	}
}

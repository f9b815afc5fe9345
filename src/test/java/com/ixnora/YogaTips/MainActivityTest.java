/*
 * Checks MainActivity's pager and search item, then follows a tap on the All page through to the
 * asset page that ContentActivity loads. startMain is shared with FavoritesTest, which needs the
 * pages built the same way.
 */
package com.ixnora.YogaTips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity startMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Idling lets the pager attach its fragments, whose lists the tests look up by id.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void startsWithAllAndFavoritesPagesAndSearch() {
		MainActivity main = startMain();

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("All", pager.getAdapter().getPageTitle(0));
		assertEquals("Favorites", pager.getAdapter().getPageTitle(1));
		assertTrue(main.findViewById(R.id.lsv_allpositions).isShown());
		assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_search)
				.getActionView() instanceof SearchView);
	}

	@Test
	public void allPageListsPosesAndOpensTheTappedOne() throws Exception {
		MainActivity main = startMain();
		ListView list = (ListView) main.findViewById(R.id.lsv_allpositions);
		String[] titles = { "Mountain Pose", "Tree Pose", "Downward-Facing Dog", "Lotus Pose",
				"Child's Pose" };
		// The All page lists the five poses in their posnames.xml order.
		assertEquals(titles.length, list.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], list.getAdapter().getItem(i).toString());
		}

		// Row 3 is the fourth pose, so the started intent carries the 1-based xmlPos 4.
		list.performItemClick(list.getChildAt(3), 3, 3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("xmlPos", 0));
		assertEquals("Lotus Pose", intent.getStringExtra("titlePos"));

		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup()
				.get();
		String url = shadowOf(content.wvContent).getLastLoadedUrl();
		// The page file is named after xmlPos: Yoga4.html for xmlPos 4.
		assertEquals("file:///android_asset/YogaTips/Yoga4.html", url);
		// Opening the asset throws if the file is missing, which is why the test declares throws
		// Exception.
		content.getAssets().open(url.substring("file:///android_asset/".length())).close();
	}
}

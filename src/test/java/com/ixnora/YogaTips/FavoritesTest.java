/*
 * Drives the favorite star on a pose page, MainActivity's favorites page and its delete bar under
 * Robolectric, checking each step against the database as well as the views. The helpers open a
 * pose page with the same extras the lists send, tap the star through its menu and read the star's
 * drawable. They also open a DatabaseHandler on the application context, which reaches the same
 * yogatips.db the activities write.
 */
package com.ixnora.YogaTips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ixnora.YogaTips.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	private static ContentActivity openPose(int xmlPos, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
				.putExtra("xmlPos", xmlPos).putExtra("titlePos", title);
		// Idling the main looper runs anything the activity posted during setup before the test
		// looks at it.
		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup()
				.get();
		shadowOf(Looper.getMainLooper()).idle();
		return content;
	}

	private static void tapStar(ContentActivity content) {
		assertTrue(content.menu.performIdentifierAction(R.id.action_favorite, 0));
	}

	private static int starIcon(ContentActivity content) {
		// The star is the menu's first item; its drawable's source resource tells favorite from
		// not_favorite.
		return shadowOf(content.menu.getItem(0).getIcon()).getCreatedFromResId();
	}

	private static DatabaseHandler db() {
		return new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	@Test
	public void starAddsThenRemovesAndReopeningShowsIt() {
		ContentActivity content = openPose(2, "Tree Pose");
		assertEquals(R.drawable.not_favorite, starIcon(content));

		tapStar(content);
		assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favorite, starIcon(content));
		// The pose opened as xmlPos 2 is stored under pos 1, one less.
		assertEquals("Tree Pose", db().getFavRow(1).get(0).getTitle());
		// A fresh page for the same pose reads its star from the database, not from the first
		// page.
		assertEquals(R.drawable.favorite, starIcon(openPose(2, "Tree Pose")));

		tapStar(content);
		assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.not_favorite, starIcon(content));
		assertEquals(0, db().getAllData().size());
	}

	@Test
	public void favoritesPageFollowsTheStarsAndOpensAFavorite() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.setup();
		MainActivity main = controller.get();
		ListView list = (ListView) main.findViewById(R.id.lsv_favorite);
		assertTrue(main.findViewById(R.id.textView1).isShown());

		ContentActivity content = openPose(4, "Lotus Pose");
		tapStar(content);
		// Pausing and resuming MainActivity is what makes the favorites page reload from the
		// database.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.textView1).getVisibility());

		// Row 0 holds pos 3, and the page adds 1 back to send xmlPos 4.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("xmlPos", 0));
		assertEquals("Lotus Pose", intent.getStringExtra("titlePos"));

		// Removing the last favorite empties the page when the user comes back.
		tapStar(content);
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
		assertTrue(main.findViewById(R.id.textView1).isShown());
		assertTrue(main.findViewById(R.id.textView2).isShown());
	}

	@Test
	public void deleteBarRemovesTheCheckedFavoritesOnly() {
		tapStar(openPose(1, "Mountain Pose"));
		tapStar(openPose(3, "Downward-Facing Dog"));
		tapStar(openPose(5, "Child's Pose"));
		// Poses 1, 3 and 5 are stored as pos 0, 2 and 4 and are listed in that order.
		MainActivity main = MainActivityTest.startMain();
		ListView list = (ListView) main.findViewById(R.id.lsv_favorite);
		View bar = main.findViewById(R.id.rl_delete_favs);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.action_delete, 0));
		assertTrue(bar.isShown());

		((CheckBox) list.getChildAt(1).findViewById(R.id.cb_delete_fav)).setChecked(true);
		bar.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.INVISIBLE, bar.getVisibility());
		assertEquals(2, list.getCount());
		assertEquals("Mountain Pose", list.getItemAtPosition(0).toString());
		assertEquals("Child's Pose", list.getItemAtPosition(1).toString());
		assertEquals(2, db().getAllData().size());
		// Only pos 2 is gone, while pos 0 and pos 4 stay in the database.
		assertEquals(0, db().getFavRow(2).size());
		// The row that moved up is not left checked.
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cb_delete_fav)).isChecked());
	}
}

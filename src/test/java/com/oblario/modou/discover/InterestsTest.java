/*
 * Drives the app from the discover tab to the 育儿 category page and on to its interest grid, then
 * checks which tags the grid marks as followed. parentingPage and interests each wait for the view
 * the next step needs, so a test calls them in that order. followed reads each cell's background,
 * and tapTag clicks cells by their text. The one test swaps the followed tag, then restarts the
 * app repeatedly until the grid shows the server's follows.
 */
package com.oblario.modou.discover;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.oblario.modou.R;
import com.oblario.modou.activity.discover.moreattention.MoreAttentionActivity;
import com.oblario.modou.activity.home.HomeActivity;

/** Following and unfollowing interest categories from a category page's "更多关注". */
public class InterestsTest extends DiscoverSteps {

	/** The category page of 育儿, opened from the discover tab. */
	private Activity parentingPage(HomeActivity home) {
		tapRow(discoverTab(home).xlist_discover, "育儿");
		Activity page = opened();
		// Waits for the more-attention link to show, because interests taps it next.
		waitUntil(() -> page.findViewById(R.id.tv_more_attention).getVisibility() == View.VISIBLE);
		return page;
	}

	private MoreAttentionActivity interests(Activity page) {
		tap(page, R.id.tv_more_attention);
		MoreAttentionActivity interests = next();
		GridView grid = (GridView) interests.findViewById(R.id.gv_attention);
		// The grid fills in later. Eight cells is the count this category shows, matching the
		// eight names asserted in the test.
		waitUntil(() -> grid.getChildCount() == 8);
		return interests;
	}

	private static GridView grid(Activity interests) {
		return (GridView) interests.findViewById(R.id.gv_attention);
	}

	/** The tags the grid draws as followed, by their background. */
	private static List<String> followed(Activity interests) {
		GridView grid = grid(interests);
		List<Integer> on = asList(R.drawable.gridview_item_foused, R.drawable.gridview_hot_foused,
				R.drawable.gridview_new_foused);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			for (int res : on) {
				// A cell counts as followed when its status background shares a ConstantState with
				// any of the three followed drawables. Drawables loaded from the same resource
				// share that state even when the Drawable objects differ.
				if (cell.findViewById(R.id.rel_status).getBackground().getConstantState() == interests.getDrawable(res)
						.getConstantState()) {
					out.add(texts(cell).get(0));
				}
			}
		}
		return out;
	}

	private void tapTag(Activity interests, String name) {
		GridView grid = grid(interests);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (texts(grid.getChildAt(i)).contains(name)) {
				// contains on the list of texts matches whole strings, so tapping 孕期 does not also
				// tap 孕期营养. Every matching cell is clicked, not only the first.
				grid.getChildAt(i).findViewById(R.id.tv_item).performClick();
			}
		}
	}

	@Test
	public void aMemberSwapsAFollowedCategoryForAnotherAndTheServerKeepsIt() {
		Activity page = parentingPage(launchAs("13800000001"));
		MoreAttentionActivity interests = interests(page);
		assertEquals("兴趣分类", text(interests, R.id.tv_title_view_title));
		assertEquals(asList("备孕", "孕期", "育儿", "孕期营养", "产检", "早教", "辅食", "备孕调理"), texts(grid(interests)));
		assertEquals(asList("孕期"), followed(interests));
		// Tapping the followed 孕期 unfollows it and tapping 早教 follows it, which leaves only 早教
		// marked.
		tapTag(interests, "孕期");
		tapTag(interests, "早教");
		assertEquals(asList("早教"), followed(interests));

		// the grid ignores the answer: the app started again shows the server's follows once it has them
		waitUntil(() -> {
			// Each retry starts the app fresh and reopens the grid from the page captured before
			// the loop. The check therefore reads follows loaded again rather than the grid's
			// earlier state.
			freshInstall();
			return followed(interests(page)).equals(asList("早教"));
		});
	}
}

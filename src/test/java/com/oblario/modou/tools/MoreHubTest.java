/*
 * Exercises the More hub reached from Home's title-left button: the user's name, the interest-tag
 * grid and the four calculator icons. `tags` waits for the grid to fill, `tag` finds a cell by its
 * text, and `followed` reads the background of that cell's view, so the follow state is judged by
 * which drawable is set. After the toggles the app is restarted from a fresh install inside
 * `waitUntil`, so the follow state it shows must come from the server.
 */
package com.oblario.modou.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.oblario.modou.R;
import com.oblario.modou.activity.home.HomeActivity;
import com.oblario.modou.activity.home.more.HomeMoreActivity;
import com.oblario.modou.activity.home.more.bmi.BMICalculatorActivity;
import com.oblario.modou.activity.home.more.edc.EDCCalculatorActivity;
import com.oblario.modou.activity.home.more.ovulation.OvulationDateActivity;
import com.oblario.modou.activity.home.more.quickening.QuickeningNumberActivity;
import com.oblario.modou.activity.user.login.LoginActivity;

/** The More hub: the user card, following and unfollowing interest tags, and the tool grid. */
public class MoreHubTest extends ToolSteps {

	/** The hub's tag grid once the server's answer shows. */
	private GridView tags(Activity more) {
		GridView grid = (GridView) more.findViewById(R.id.gv_attention);
		// Both the adapter and the laid-out children are needed, because `tag` and `followed` walk
		// the child views, and there are none until the reply is bound.
		waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		return grid;
	}

	private View tag(GridView grid, String name) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Matches on any text inside the cell, then returns its `tv_item` view, so clicks and
			// background checks go to that view rather than to the cell.
			if (texts(grid.getChildAt(i)).contains(name)) {
				return grid.getChildAt(i).findViewById(R.id.tv_item);
			}
		}
		throw new AssertionError("no tag " + name);
	}

	private boolean followed(GridView grid, String name) {
		// The background sits on the parent of `tv_item`. Any of the three focused drawables
		// counts as followed; any other drawable counts as not followed.
		int bg = shadowOf(((View) tag(grid, name).getParent()).getBackground()).getCreatedFromResId();
		return bg == R.drawable.gridview_item_foused || bg == R.drawable.gridview_hot_foused
				|| bg == R.drawable.gridview_new_foused;
	}

	@Test
	public void theHubShowsTheUserFollowsAndUnfollowsTagsAndOpensTheTools() {
		Activity home = launchAs("13800000001");
		tap(home, R.id.btn_title_view_left);
		Activity more = next();
		GridView grid = tags(more);
		assertEquals("小米妈妈", text(more, R.id.tv_more_user_name));
		assertEquals(Arrays.asList("备孕", "孕期", "育儿", "孕期营养", "产检", "早教", "辅食", "备孕调理"), texts(grid));
		assertTrue(followed(grid, "孕期"));
		assertTrue(!followed(grid, "育儿"));

		// Each tap toggles its tag: 育儿 goes from unfollowed to followed, and 孕期 from followed to
		// unfollowed.
		tag(grid, "育儿").performClick();
		tag(grid, "孕期").performClick();
		assertTrue(followed(grid, "育儿") && !followed(grid, "孕期"));
		// the follows are the server's: the app started again shows them once it has them
		waitUntil(() -> {
			// Each retry wipes local state and opens a new hub, so the check passes only once the
			// server returns the changed follows. 辅食 is checked to confirm that an untouched tag
			// stays unfollowed.
			freshInstall();
			GridView again = tags(start(HomeMoreActivity.class));
			return followed(again, "育儿") && !followed(again, "孕期") && !followed(again, "辅食");
		});

		int[] icons = { R.id.iv_ovulation_datetest, R.id.iv_quickening_number, R.id.iv_edc_test, R.id.iv_BMIweight_number };
		List<Class<?>> tools = Arrays.asList(OvulationDateActivity.class, QuickeningNumberActivity.class,
				EDCCalculatorActivity.class, BMICalculatorActivity.class);
		// `icons` and `tools` are parallel lists. Each icon is tapped on the first hub and must
		// open the calculator class at the same index.
		for (int i = 0; i < icons.length; i++) {
			tap(more, icons[i]);
			assertEquals(tools.get(i), next().getClass());
		}
	}

	@Test
	public void withoutALoginHomeOpensTheLoginInsteadOfTheHub() {
		Activity home = start(HomeActivity.class);
		// `pass(300)` gives Home time before the tap. With no account logged in, the title-left
		// button must lead to the login screen instead of the hub.
		pass(300);
		tap(home, R.id.btn_title_view_left);
		assertEquals(LoginActivity.class, next().getClass());
	}
}

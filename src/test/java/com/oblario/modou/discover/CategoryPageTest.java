/*
 * Opens the 育儿 category page from the discover tab and reads what it shows. shown turns a section
 * into one line of text, or "(hidden)" when the section is not visible. The first part checks the
 * sub-category buttons, the three-slide banner, the two related topics with their counts, the two
 * newest posts, and where the related topic and the "more" link lead. Tapping the first
 * sub-category then reloads the same page object. So the banner found before the tap is checked
 * again, and sections the sub-category lacks must turn hidden.
 */
package com.oblario.modou.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.discover.classifydetails.ClassDetailsActivity;
import com.oblario.modou.activity.discover.more.DiscoverDetailsMoreActivity;

/** A category's page: banner, related topics, sub-category buttons that reload it, latest posts. */
public class CategoryPageTest extends DiscoverSteps {

	private static String shown(Activity page, int id) {
		View v = page.findViewById(id);
		// Only this view's own visibility is checked. Whitespace runs collapse to single spaces,
		// so the texts "早教绘本套装团购" and "52" read "早教绘本套装团购 52".
		return v.getVisibility() == View.VISIBLE ? String.join(" ", texts(v)).replaceAll("\\s+", " ").trim() : "(hidden)";
	}

	@Test
	public void theParentingPageShowsItsTopTopicsAndPostsAndASubCategoryReloadsIt() {
		tapRow(discoverTab(launchAs("13800000001")).xlist_discover, "育儿");
		ClassDetailsActivity page = opened();
		// The "more" link turns visible once the page's data has been shown, so the wait ends only
		// after loading.
		waitUntil(() -> page.findViewById(R.id.rel_classify_hint_more).getVisibility() == View.VISIBLE);
		assertEquals("早教", text(page, R.id.bt_classify1));
		assertEquals("辅食", text(page, R.id.bt_classify2));
		// 育儿 has two sub-categories, so the third button is removed from layout.
		assertEquals(View.GONE, page.findViewById(R.id.bt_classify3).getVisibility());
		// pinned topics 1-3 of 育儿 in the banner, 4-5 as related topics with their views
		ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.slideshowView)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals("早教绘本套装团购 52", shown(page, R.id.rel_related_commodity01));
		assertEquals("宝宝夜里总醒怎么办？ 70", shown(page, R.id.rel_related_commodity02));
		// the two newest posts: a question with its latest answer, an activity
		assertEquals("宝宝夜里总醒怎么办？ 0 睡前一小时别太兴奋，固定作息会好很多。 来自育儿", shown(page, R.id.first_linearLayout));
		assertTrue(shown(page, R.id.second_linearLayout).startsWith("早教绘本套装团购 1 评分"));

		tap(page, R.id.rel_related_commodity01);
		CommodityActionDetailsActivity related = next();
		waitUntil(() -> screen(related).contains("一套十二本"));
		assertEquals("早教绘本套装团购", text(related, R.id.tv_title_view_title));
		tap(page, R.id.rel_classify_hint_more);
		DiscoverDetailsMoreActivity feed = next();
		// The "more" link hands the feed the category id, and here that is 4.
		assertEquals("4", feed.getIntent().getStringExtra("classifyId"));
		assertEquals("育儿", text(feed, R.id.tv_title_view_title));

		// 早教 has no sub-categories, one pinned topic and one post: the page is rebuilt without the rest
		tap(page, R.id.bt_classify1);
		// Reloading is done once the second post slot turns hidden. 早教 has only one post.
		waitUntil(() -> shown(page, R.id.second_linearLayout).equals("(hidden)"));
		assertEquals("早教", text(page, R.id.tv_title_view_title));
		// The same banner object from before the tap now holds one slide, so the page was refilled
		// rather than replaced.
		assertEquals(1, banner.getAdapter().getCount());
		assertEquals("(hidden)", shown(page, R.id.ll_discover_classify));
		assertEquals("(hidden)", shown(page, R.id.rel_related_commodity));
		assertEquals("(hidden)", shown(page, R.id.rel_classify_hint_more));
		assertTrue(shown(page, R.id.topics_layout).startsWith("早教绘本套装团购 1 评分"));
	}
}

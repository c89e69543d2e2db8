package com.oblario.modou.discover;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblario.modou.R;
import com.oblario.modou.activity.details.actiondetails.CommodityActionDetailsActivity;
import com.oblario.modou.activity.discover.classifydetails.ClassDetailsActivity;
import com.oblario.modou.fragment.discover.DiscoverFragment;

/** The discover tab, its slideshow of top topics and its paged category list. */
public class CategoriesTest extends DiscoverSteps {

	@Test
	public void theTabListsTheCategoriesUnderTheTopTopicsAndACategoryWithFiveOpensItsPage() {
		DiscoverFragment tab = discoverTab(launchAs("13800000001"));
		ListView list = tab.xlist_discover;
		// row 0 is the slideshow header
		assertEquals(asList("备孕 备孕知识与经验", "孕期 怀孕期间的大事小事", "育儿 宝宝成长与养育"),
				rows(list).subList(1, 4));
		loadMore(list);
		waitUntil(() -> footer(list).equals("没有更多数据了"));
		assertEquals(4, rows(list).size());

		// the three pinned topics, the first of them an activity
		assertEquals(3, ((ViewGroup) list.findViewById(R.id.ll_dot)).getChildCount());
		ViewGroup pager = (ViewGroup) ((ViewGroup) list.findViewById(R.id.slideshowView)).getChildAt(0);
		pager.getChildAt(0).performClick();
		CommodityActionDetailsActivity slide = next();
		waitUntil(() -> screen(slide).contains("每周六上午"));
		assertEquals("孕妇瑜伽体验课", text(slide, R.id.tv_title_view_title));

		// 育儿 has five pinned topics: its category page
		tapRow(list, "育儿 宝宝成长与养育");
		Activity page = opened();
		assertEquals(ClassDetailsActivity.class, page.getClass());
		assertEquals("育儿", text(page, R.id.tv_title_view_title));
	}
}
